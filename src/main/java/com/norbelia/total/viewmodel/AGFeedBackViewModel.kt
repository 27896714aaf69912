/*
 * Backs the feedback screens: it pages the user's feedback list and the conversation for one
 * chosen feedback, and sends new feedback, conversation messages and deletions through the
 * repository. Each pager's factory stores the paging source it creates in a lateinit field, so the
 * refresh methods can invalidate that source later. Selecting a feedback sets the id that the next
 * conversation source is built with, then invalidates the current source so the conversation list
 * reloads for that id. Network calls go through launchNetRequest, which passes success or an error
 * message to the caller's callbacks.
 */
package com.norbelia.total.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norbelia.total.bean.ConversationCreateRequest
import com.norbelia.total.bean.ConversationDto
import com.norbelia.total.bean.FeedbackDto
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.bean.FeedbackRequestBody
import com.norbelia.total.pagesource.ConversionListSource
import com.norbelia.total.pagesource.FeedBackListSource
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.PackageMappingUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.toast.Toaster
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AGFeedBackViewModel @Inject constructor(
    val repository: AGFeedBackRepository,
) : BaseNetViewModel() {
    /**
     * Set only by the pager factories below, so these stay unset until a pager is first collected.
     */
    lateinit var feedBackSource: FeedBackListSource
    lateinit var conversionListSource: ConversionListSource

    /**
     * Built once and cached in viewModelScope; Paging calls the factory again after each
     * invalidate, so feedBackSource always holds the newest source.
     */
    val feedBackListPager: Flow<PagingData<FeedbackDto>> =
        Pager(config = PagingConfig(pageSize = 20)) {
            feedBackSource = FeedBackListSource(repository)
            feedBackSource
        }.flow.cachedIn(viewModelScope)

    private val TAG = "AGFeedBackViewModel"

    private val _selectedFeedback = mutableStateOf<FeedbackDto?>(null)
    val selectedFeedback: FeedbackDto?
        get() { return _selectedFeedback.value }

    /**
     * Sets the id before invalidating, so the rebuilt ConversionListSource reads the newly
     * selected feedback.
     */
    fun selectFeedback(feedback: FeedbackDto) {
        _selectedFeedback.value = feedback
        refreshConversionList()
    }

    fun refreshFeedbackList() {
        LL.e(TAG, "刷新列表！")
        // Reading an unset lateinit throws, so a refresh before the list has loaded does nothing.
        if (!::feedBackSource.isInitialized) return
        feedBackSource.invalidate()
    }

    fun refreshConversionList() {
        LL.e(TAG, "刷新对话列表！")
        if (!::conversionListSource.isInitialized) return
        conversionListSource.invalidate()
    }

    /**
     * Each read of this getter builds a new Pager and cache, so callers should read it once and
     * keep the flow; with nothing selected the id falls back to 0.
     */
    val conversionPager: Flow<PagingData<ConversationDto>>
        get() {
            return Pager(config = PagingConfig(pageSize = 20)) {
                ConversionListSource(
                    selectedFeedback?.id?:0,
                    repository
                ).also { conversionListSource = it }
            }.flow.cachedIn(viewModelScope)
        }

    fun feedBack(
        packageName: String,
        content: String,
        contact: String,
        appName: String,
        model: String,
        appVersion: String,
        osType: String,
        osVersion: String,
        deviceUniqueId: String,
        category: String,
        files: List<FeedbackFilesType>,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit,
    ) {
        val key = PackageMappingUtils.getAppKey()
        val platform = PackageMappingUtils.getPlatform()
        // An empty contact is sent as null; for example "" becomes null and "a@b" is kept.
        val contactInformation = contact.takeIf { !it.isNullOrEmpty() }
        val umChannel = UmUtils.umChannel
        // Each file goes into filesInfo as a map holding only its qiniuKey and isVideo.
        val requestBody =
            FeedbackRequestBody(
                packageName = packageName,
                appKey = key,
                platform = platform,
                content = content,
                contact = contactInformation,
                appName = appName,
                model = model,
                appVersion = appVersion,
                osType = osType,
                osVersion = osVersion,
                deviceUniqueId = deviceUniqueId,
                category = category,
                channel = umChannel,
                filesInfo = files.map { mapOf("key" to it.qiniuKey, "isVideo" to it.isVideo) },
            )
        LL.e(TAG, "requestBody = $requestBody")
        launchNetRequest(
            requestBlock = { repository.feedBack(requestBody) },
            successBlock = { onSuccess() },
            errBlock = { _, msg -> onFailed(msg) },
        )
    }

    fun createFeedbackConversation(
        body: ConversationCreateRequest,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit,
    ) {
        launchNetRequest(
            requestBlock = { repository.createConversation(body) },
            successBlock = { onSuccess() },
            errBlock = { _, msg -> onFailed(msg) }
        )
    }

    // 删除
    fun deleteFeedback(id: Int, onDeleteSuccess: () -> Unit) {
        // On success the feedback list is refreshed before onDeleteSuccess runs; on error the
        // message is shown as a toast, not returned to the caller.
        launchNetRequest(
            requestBlock = { repository.deleteFeedback(id = id) },
            successBlock = {
                refreshFeedbackList()
                onDeleteSuccess()
            },
            errBlock = { _, msg -> Toaster.show(msg) }
        )
    }

}

/*
 * Uploads files to Qiniu cloud storage and reports progress as a text status. A caller first
 * fetches an upload token with getQiniuToken, then passes it to uploadFile. uploadFile sends the
 * file through the single UploadManager built in init and writes uploading, progress, success or
 * failure messages into uploadStatus. deleteFile asks the repository to remove a stored key and
 * runs onFinish whether that succeeds or fails.
 */
package com.norbelia.total.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.norbelia.total.R
import com.norbelia.total.repository.AGFeedBackRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetAndroidViewModel
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject

@HiltViewModel
class QiNiuServiceViewModel @Inject constructor(
    val mRepository: AGFeedBackRepository,
    val context: Application
) : BaseNetAndroidViewModel(context) {


    private val _uploadStatus = MutableLiveData<String>()
    val uploadStatus: MutableLiveData<String> get() = _uploadStatus

    /**
     * Built once in init and shared by every upload: HTTPS, concurrent resumable chunk upload with
     * up to 30 tasks, 90-second connect and response timeouts, and the fixed zone0.
     */
    private val uploadManager: UploadManager

    init {
        // 使用配置设置 UploadManager
        val configuration = Configuration.Builder()
            .connectTimeout(90) // 使用 connectTimeout （单位：秒）
            .useHttps(true) // 使用 https
            .useConcurrentResumeUpload(true) // 使用并发分片上传
            .concurrentTaskCount(30) // 并发任务数量
            .responseTimeout(90) // 服务器响应超时（单位：秒）
            .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。Zone 类已罗列常用区域
            .build()
        uploadManager = UploadManager(configuration)

    }

    // 获取七牛的Token
    fun getQiniuToken(bucketName: String, onGetToken: (String) -> Unit) {
        // onGetToken runs only from the success path, and no error handler is passed here, so a
        // failed token request never calls it.
        launchNetRequest(
            requestBlock = { mRepository.getQiniuToken(bucketName) },
            successBlock = {
                onGetToken(it.data.uptoken)
            },
        )
    }

    // 上传文件
    fun uploadFile(
        filePath: File,
        qiNiuToken: String,
        key: String? = null,
        onSuccess: (key: String) -> Unit
    ) {
        // Shown as soon as the upload is queued; the progress callback then overwrites it with a
        // percentage.
        _uploadStatus.value = context.getString(R.string.uploading)
        // Progress arrives as a fraction that is turned into a whole percent, for example 0.456
        // becomes 45%.
        uploadManager.put(
            filePath,
            key,
            qiNiuToken,
            UpCompletionHandler { key, info, response ->
                if (info.isOK) {
                    _uploadStatus.value = context.getString(R.string.upload_success)
                    // On success the key comes from the completion handler, or from the response
                    // body when it is null, not taken from the key argument.
                    onSuccess(key ?: response?.optString("key").orEmpty())
                } else {
                    // On failure onSuccess is never called, so the caller learns of the error only
                    // from uploadStatus and the log.
                    _uploadStatus.value =
                        context.getString(R.string.upload_failed, info.error)
                    LL.e(TAG, "upload failed " + info.error)
                }
            },
            UploadOptions(null, null, false, { key, percent ->
                _uploadStatus.value = context.getString(R.string.upload_progress) +
                        " " + (percent * 100).toInt() + "%"
            }, null)
        )
    }

    // 删除七牛云的文件
    fun deleteFile(bucket: String, key: String, onFinish: () -> Unit) {
        // Both branches call onFinish, so the caller continues the same way whether or not the
        // remote file was deleted.
        launchNetRequest(
            requestBlock = { mRepository.deleteQiniuFile(bucket, key) },
            successBlock = { onFinish() },
            errBlock = { _, _ -> onFinish() }
        )
    }

}

/*
 * Deletes and uploads files on a remote file service, and each operation first asks AGDomainApi
 * for the current file-service domains before it does its real work. Deletion chains two network
 * requests: the domain result registers the "others" host with RetrofitUrlManager, and only then
 * does the repository delete call run. Big uploads take the "uploads" base URL from the same
 * lookup and build a multipart POST with the gotev upload service, watched by an observer bound to
 * the caller's lifecycle. The caller gets the result through its callbacks: a failure at either
 * stage reaches onFailed, and progress is handed over on the main thread.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.norbelia.total.interfacee.net.AGDomainApi
import com.norbelia.total.repository.AGFileRepository
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import org.json.JSONObject

/**
 * Hilt supplies both the file repository and the domain API, and all network calls go through
 * BaseNetViewModel's launchNetRequest.
 */
@HiltViewModel
class AGFileViewModel @Inject constructor(
    private val repository: AGFileRepository,
    private val repositoryDomain: AGDomainApi
) : BaseNetViewModel() {
    private val TAG = "AGFileViewModel"

    /***删除文件**/
    fun deleteFile(
        remotePath: String,
        onSuccess: (Boolean) -> Unit,
        onFailed: (String) -> Unit
    ) {
        // The domain lookup always runs first, so a deletion can't start without a fresh domain
        // response.
        launchNetRequest({
            repositoryDomain.getFileDomain()
        }, { response ->
            RetrofitUrlManager.getInstance()
                .putDomain("api_domain_others", response.data.others)
            // The nested request starts only after putDomain, so RetrofitUrlManager already holds
            // the new "others" host under "api_domain_others" when the delete call is made.
            launchNetRequest({
                repository.deleteFile(remotePath)
            }, { innerResponse ->
                val delete = innerResponse.data.delete
                LL.d(TAG, "文件删除状态: $delete")
                // The server's delete flag is passed through as it is, so a false result still
                // reaches onSuccess and not onFailed.
                onSuccess(delete)
            }, { _, eMsg ->
                LL.e(TAG, "文件删除失败: $eMsg")
                onFailed(eMsg)
            })
        }, { _, eMsg ->
            LL.e(TAG, "文件获取域名失败: $eMsg")
            // If the domain lookup fails, the delete request is never sent.
            onFailed(eMsg)
        })
    }

    /**
     * 大文件上传
     */
    fun uploadFileByBig(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        localFile: File,
        remotePath: String,
        onSuccess: (String) -> Unit,
        onFailed: (String) -> Unit,
        onMyProgress: (Int) -> Unit
    ) {
        launchNetRequest(
            {
                repositoryDomain.getFileDomain()
            }, { response ->
                val uploads = response.data.uploads
                // The endpoint is the "uploads" base string with "/api/files/upload" appended,
                // with no check on the slash between them.
                MultipartUploadRequest(
                    context = context,
                    serverUrl = uploads + "/api/files/upload"
                )
                    .setMethod("POST")
                    .addFileToUpload(
                        filePath = localFile.absolutePath,
                        parameterName = "file"
                    ).addParameter("path", remotePath).run {
                        // The observer is tied to lifecycleOwner, and subscribe(this) starts the
                        // upload and sends its events to this delegate.
                        RequestObserver(
                            applicationContext = context,
                            lifecycleOwner = lifecycleOwner,
                            delegate = object : RequestObserverDelegate {
                                override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                                }

                                override fun onCompletedWhileNotObserving() {

                                }

                                override fun onError(
                                    context: Context,
                                    uploadInfo: UploadInfo,
                                    exception: Throwable
                                ) {
                                    LL.e(TAG, "文件上传失败: ${exception.message}")
                                    onFailed(exception.message ?: exception.toString())
                                }

                                override fun onProgress(
                                    context: Context,
                                    uploadInfo: UploadInfo
                                ) {
                                    val progressPercent = uploadInfo.progressPercent
                                    // Upload events may arrive off the UI thread, so each progress
                                    // value is posted to the main looper before onMyProgress runs.
                                    val ui_handler = Handler(Looper.getMainLooper())
                                    ui_handler.post {
                                        onMyProgress(progressPercent)
                                    }

                                }

                                override fun onSuccess(
                                    context: Context,
                                    uploadInfo: UploadInfo,
                                    serverResponse: ServerResponse
                                ) {
                                    // If the body is not a JSON object, this constructor throws
                                    // before either callback is called.
                                    val jsonObject = JSONObject(serverResponse.bodyString)
                                    // A missing "code" falls back to 0, which sends the response
                                    // down the failure branch.
                                    val code = jsonObject.optInt("code", 0)
                                    // Only a code equal to 20000 that also carries a "data" object
                                    // leads to onSuccess.
                                    if (code == 20000) {
                                        val jsonObject1 = jsonObject.optJSONObject("data")
                                        if (jsonObject1 != null) {
                                            // A "data" object with no "path" still counts as
                                            // success and passes the empty default to onSuccess.
                                            val optString = jsonObject1.optString("path", "")
                                            onSuccess(optString)
                                        } else {
                                            // A success code without a "data" object is reported
                                            // through onFailed with the server's message.
                                            val optString = jsonObject.optString("message")
                                            onFailed(optString)
                                        }
                                    } else {
                                        val optString = jsonObject.optString("message")
                                        onFailed(optString)
                                    }
                                }


                            }).subscribe(this)
                    }

            }, { _, eMsg ->
                LL.e(TAG, "文件获取域名失败: $eMsg")
                // If the domain lookup fails, no multipart request is built, so no progress events
                // follow.
                onFailed(eMsg)
            }
        )
    }
}

// Stand-in for Android Upload Service's UploadRequest (net.gotev.uploadservice): the base of an upload
// with its URL, method and id; startUpload runs it on the upload executor and reports its events.
package net.gotev.uploadservice

import android.content.Context
import java.util.UUID
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

abstract class UploadRequest<B : UploadRequest<B>>(
    protected val context: Context,
    protected var serverUrl: String,
) {
    protected var method: String = "POST"
    var uploadId: String = UUID.randomUUID().toString()
        protected set

    /** Events of one upload, called from the upload thread. */
    interface Events {
        fun progress(info: UploadInfo)
        fun success(info: UploadInfo, response: ServerResponse)
        fun error(info: UploadInfo, exception: Throwable)
    }

    @Suppress("UNCHECKED_CAST")
    private fun self(): B = this as B

    fun setMethod(method: String): B {
        this.method = method.uppercase()
        return self()
    }

    /** Runs the upload on the upload executor; returns its id. */
    fun startUpload(events: Events): String {
        UploadServiceConfig.executor.execute { upload(events) }
        return uploadId
    }

    protected abstract fun upload(events: Events)
}

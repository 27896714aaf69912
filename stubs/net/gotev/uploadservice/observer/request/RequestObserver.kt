// Stand-in for Android Upload Service's RequestObserver (net.gotev.uploadservice.observer.request):
// subscribe(request) starts the upload and passes its events to the delegate on the main thread while
// the lifecycle owner is not destroyed; a completion after that calls onCompletedWhileNotObserving().
package net.gotev.uploadservice.observer.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadRequest
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

class RequestObserver(
    private val applicationContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: RequestObserverDelegate,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun subscribe(request: UploadRequest<*>): String =
        request.startUpload(object : UploadRequest.Events {
            override fun progress(info: UploadInfo) = post { delegate.onProgress(applicationContext, info) }

            override fun success(info: UploadInfo, response: ServerResponse) = finish(info) {
                delegate.onSuccess(applicationContext, info, response)
            }

            override fun error(info: UploadInfo, exception: Throwable) = finish(info) {
                delegate.onError(applicationContext, info, exception)
            }
        })

    /**
     * Events reach the delegate whenever the owner is not destroyed, including while it is paused
     * or stopped. The library's observer listens only between its owner's resume and pause.
     */
    private fun observing() = lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED

    private fun post(event: () -> Unit) {
        mainHandler.post { if (observing()) event() }
    }

    private fun finish(info: UploadInfo, result: () -> Unit) {
        mainHandler.post {
            if (observing()) {
                result()
                delegate.onCompleted(applicationContext, info)
            } else {
                delegate.onCompletedWhileNotObserving()
            }
        }
    }
}

/*
 * Provides two process-wide coroutine scopes, one on the main thread and one on IO, plus helpers
 * that launch work in them. Each helper catches and logs failures but rethrows cancellation.
 * Network results are checked by their code before they reach the caller's callbacks.
 * SupervisorJob means one failed task never cancels its siblings.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.NetResponse
import com.hjq.toast.Toaster
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineTask {

    /**
     * Logs any exception that escapes a launched coroutine, so it does not go unreported.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LL.e("CoroutineTask", "Uncaught coroutine exception: ${throwable.message}", throwable)
    }

    /** UI 任务作用域，使用 Main.immediate */
    val mTask = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler)

    /** IO 任务作用域 */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    fun runMainTask(doSomethings: () -> Unit) {
        // The plain Main dispatcher always posts the block to run later, even when the caller is
        // already on the main thread.
        mTask.launch(Dispatchers.Main) {
            try {
                doSomethings.invoke()
            } catch (e: Throwable) {
                // Cancellation must propagate so the scope can stop the job, so it is rethrown
                // rather than logged.
                if (e is CancellationException) throw e
                LL.e("CoroutineTask", "runMainTask error: ${e.message}", e)
            }
        }
    }

    fun runIOTask(doSomethings: suspend () -> Unit) {
        ioScope.launch {
            try {
                doSomethings.invoke()
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                LL.e("CoroutineTask", "runIOTask error: ${e.message}", e)
            }
        }
    }

    fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (String, Int) -> Unit = { _: String, _: Int -> }
    ) {
        // A code of 20000 counts as success. Any other code goes to errBlock with the response's
        // message and code. Code 40000 with a non-empty message also shows a toast first.
        NetCoroutineUtils.launchByCoroutine(requestBlock, successBlock = {
            if (it.code == 20000) {
                successBlock(it)
            } else {
                if (it.code == 40000 && !it.message.isNullOrEmpty()) {
                    Toaster.show(it.message)
                }
                errBlock(it.message, it.code)
            }
        }, errBlock = {
            LL.w("CoroutineTask", "launchNetRequest error: ${it.message}")
            errBlock(it.message.toString(), -9)
        }, coroutineScope = mTask)
    }

    /**
     * 自定义请求：成功时取回 T；失败时调用 [errBlock]；
     * 在 [Dispatchers.IO] 上执行 requestBlock，在 [mTask] 上回调 handler，最后总会调用 [finallyBlock]。
     */
    fun <T> launchNetCustom(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {}
    ) {
        mTask.launch {
            try {
                val v = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                // successBlock runs inside the try, so an exception it throws is passed to
                // errBlock. finallyBlock runs after success, error or cancellation.
                successBlock(v)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LL.w("CoroutineTask", "launchNetCustom error: ${e.message}")
                errBlock(e)
            } finally {
                finallyBlock()
            }
        }
    }
}

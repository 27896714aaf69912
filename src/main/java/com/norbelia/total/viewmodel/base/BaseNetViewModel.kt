/*
 * Wraps network calls made from view models in coroutines tied to viewModelScope and turns their
 * results into success or error callbacks. Ordinary requests go through launchCoroutineRequest,
 * which runs the call on the IO dispatcher and handles the result on the main thread.
 * launchNetRequest adds the server's code check on top of that, where 20000 means success.
 * Failures that no caller handles end up in onNetRequestErr, which posts the message to netErText
 * for the UI to observe. launchStreamRequest reads a server-sent event body line by line, turns
 * each line into an SSEEvent through parseSSEData and delivers every event on the main thread;
 * onSSEError and the two type checks then help interpret failure events.
 */
package com.norbelia.total.viewmodel.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetListData
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE", "unused", "MemberVisibilityCanBePrivate")
open class BaseNetViewModel : ViewModel() {

    private val TAG = "BaseNetViewModel"

    // 全局异常消息
    protected val _netErText = MutableLiveData<String>()
    /**
     * Read-only view of _netErText: subclasses write through the protected mutable field, while
     * observers can only read this one.
     */
    public val netErText: LiveData<String> = _netErText
    private val mLocalTrailMap = HashMap<String, String>()

    /**
     * Default target of every errBlock parameter below. postValue lets it be called from any
     * thread, and overriding it changes the fallback for all requests that don't pass their own
     * errBlock.
     */
    protected open fun onNetRequestErr(code: Int, msg: String) {
        //网络请求发生异常
        _netErText.postValue(msg)
    }

    protected open fun onNetRequestErr(msg: String) {
        //网络请求发生异常
        _netErText.postValue(msg)
    }

    /**
     * Both outcomes funnel into errBlock. A non-20000 response passes its own code and message.
     * Any thrown exception arrives as code -9 with the exception's message, which is the text
     * "null" when the throwable has none. That includes an exception from successBlock, since it
     * runs inside the same try.
     */
    protected fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        launchCoroutineRequest(requestBlock, successBlock = {
            if (it.code == 20000) {
                successBlock(it)
            } else {
                LL.e(TAG, "launchNetRequest code:${it.code} message:${it.message}")

                // Code 40000 with a non-empty message also shows that message as a toast before
                // errBlock runs. For example, code 40000 with message "x" shows "x" and then calls
                // errBlock(40000, "x").
                if (it.code == 40000) {
                    if (it.message.isNotEmpty()) {
                        Toaster.show(it.message)
                    }
                }

                errBlock(it.code, it.message)
            }
        }, errBlock = {
            it.printStackTrace()
            LL.e(TAG, "launchNetRequest throwable message:${it.message}")
            errBlock(-9, "${it.message}")
        })
    }

    /**
     * 协程异步返回
     */
    protected fun <T> launchCoroutineRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {}
    ) {
        // Launched on Main, so successBlock, errBlock and finallyBlock all run on the main thread;
        // only requestBlock moves to IO.
        viewModelScope.launch(Dispatchers.Main) {
            // Cancellation is rethrown rather than passed to errBlock, so a cancelled request
            // never reports an error. finallyBlock still runs after success, failure and
            // cancellation alike.
            try {
                val bean = withContext(Dispatchers.IO) { requestBlock() }
                successBlock(bean)
            } catch (e: CancellationException) {
                // 重要！必须重新抛出，让协程框架处理取消逻辑
                throw e
            } catch (e: Throwable) {
                LL.w(TAG, "=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                errBlock(e)
            } finally {
                finallyBlock()
            }
        }
    }

    /**
     * 检查网络请求相应结果 是否成功
     */
    protected fun <T : NetResponse> checkNetResponse(data: T): Boolean {
        // Same success rule as launchNetRequest, for callers that already hold a response.
        return data.code == 20000
    }

    /**
     * 检查网络请求相应结果
     */
    protected fun <T : NetResponse> checkNetResponse(
        data: T,
        successBlock: (T) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        if (data.code == 20000) {
            successBlock(data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查网络请求相应结果
     */
    protected fun <T> checkNetDataResponse(
        data: NetDataResponse<T>,
        successBlock: (T) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        // Only the payload reaches successBlock, not the wrapper around it.
        if (data.code == 20000) {
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查网络请求相应结果
     */
    protected fun <T> checkNetListDataResponse(
        data: NetPaginationResponse<T>,
        successBlock: (NetListData<T>) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = this::onNetRequestErr
    ) {
        if (data.code == 20000) {
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 清除异步请求
     */
    protected fun clearAsyncRequest() {
        // Cancels the whole viewModelScope, which stops every request started here, streams
        // included. A cancelled scope stays cancelled, so coroutines launched on it afterwards are
        // cancelled before their bodies run.
        viewModelScope.cancel()
    }

    /**
     * 统一处理 SSE 流式请求
     * 使用 Okio 进行原生流式读取
     *
     * @param requestBlock 发起实际请求的挂起函数（返回 Response<ResponseBody>）
     * @param onEvent 每处理一条 SSE 事件后的回调（在主线程执行）
     * @param onComplete 请求完成（成功/失败/取消）后的回调
     */
    protected fun launchStreamRequest(
        requestBlock: suspend () -> Response<ResponseBody>,
        onEvent: suspend (SSEEvent) -> Unit,
        onComplete: (suspend () -> Unit)? = null
    ): Job {
        // Stays on IO for the whole read and switches to Main for each onEvent call, so callbacks
        // never block on the socket. The returned Job lets a caller stop the stream, which lands
        // in the cancellation branch below.
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = requestBlock()
                // A non-2xx response becomes a single HttpError event carrying the error body, and
                // the stream is never read.
                if (!response.isSuccessful) {
                    val errBody = response.errorBody()?.string()
                    LL.e(TAG, "SSE HTTP Error: ${response.code()}, body=$errBody")
                    withContext(Dispatchers.Main) {
                        onEvent(SSEEvent.HttpError(response.code(), errBody))
                    }
                    return@launch
                }

                val body = response.body()
                if (body == null) {
                    LL.e(TAG, "SSE response body is null")
                    withContext(Dispatchers.Main) {
                        onEvent(SSEEvent.HttpError(response.code(), "Empty response body"))
                    }
                    return@launch
                }

                // use closes the source on every exit, including the early return@use exits below.
                body.source().use { source ->
                    var currentEventName: String? = null
                    // Once any data: line has arrived, bare JSON lines are no longer treated as
                    // errors.
                    var hasDataLines = false  // 标记是否处理过 data: 行

                    while (!source.exhausted()) {
                        val line = source.readUtf8Line() ?: break
                        val trimmed = line.trim()

                        when {
                            // Blank lines that separate SSE events are skipped.
                            trimmed.isEmpty() -> continue
                            trimmed.startsWith("event:") -> {
                                // The name applies only to the next data: line.
                                currentEventName = trimmed.substringAfter("event:").trim()
                            }

                            trimmed.startsWith("data:") -> {
                                hasDataLines = true  // 标记已处理标准 SSE data: 行
                                val data = trimmed.substringAfter("data:").trim()
                                val event = parseSSEData(data, currentEventName)
                                withContext(Dispatchers.Main) { onEvent(event) }
                                // [DONE] ends the read after its Done event has been delivered.
                                if (event is SSEEvent.Done) return@use
                                // Resetting keeps a name like "error" from applying to later data
                                // lines that have no event: line of their own.
                                currentEventName = null
                            }

                            else -> {
                                // 容错处理：如果整行都是 JSON 且没有标准 SSE data: 前缀，则进行解析
                                if (!hasDataLines && trimmed.startsWith("{") && trimmed.endsWith("}")) {
                                    // Example:
                                    // {"code":40000,"message":"m","data":{"error":"quota_exceeded"}}
                                    // becomes Error(40000, "m", "quota_exceeded"). Without the
                                    // nested error, the top-level type is used, or "error" if that
                                    // is absent. A line that fails to parse is skipped.
                                    try {
                                        val json = org.json.JSONObject(trimmed)
                                        val code = json.optInt("code", 40000)
                                        val message = json.optString("message", "Request failed")

                                        // 检查是否是嵌套的错误结构（如 {code:40000, data:{error:"..."}}）
                                        val dataObj = json.optJSONObject("data")
                                        val errorMsg = dataObj?.optString("error")?.takeIf { it.isNotEmpty() }
                                        val type = errorMsg ?: json.optString("type", "error")

                                        withContext(Dispatchers.Main) {
                                            onEvent(SSEEvent.Error(code, message, type))
                                        }
                                        return@use // 业务错误，立即停止流式处理
                                    } catch (e: Exception) {
                                        // 解析失败，跳过，继续监听后续可能出现的标准 event 流
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is logged and swallowed. onComplete is still reached because the
                // finally block switches context under NonCancellable, which a cancelled coroutine
                // needs before withContext will run at all.
                LL.d(TAG, "SSE stream cancelled by user")
            } catch (e: Exception) {
                LL.e(TAG, "SSE NetworkError: ${e.message}")
                e.printStackTrace()
                // Any other failure, including a read error mid-stream, becomes a NetworkError
                // event before onComplete.
                withContext(Dispatchers.Main) { onEvent(SSEEvent.NetworkError(e)) }
            } finally {
                // 确保在任何情况下都会回调
                withContext(NonCancellable + Dispatchers.Main) { onComplete?.invoke() }
            }
        }
    }

    /**
     * Checks run in order. "[DONE]" gives Done, and an empty payload gives Data with no JSON.
     * Valid JSON under an "error" event name gives Error, with defaults 50000 and "error". Other
     * valid JSON gives Data with the parsed object, and non-JSON text gives Data with null JSON.
     * For example, event: error followed by data: {"message":"m"} yields Error(50000, "m",
     * "error").
     */
    private fun parseSSEData(data: String, currentEventName: String?): SSEEvent {
        if (data == "[DONE]") return SSEEvent.Done
        if (data.isEmpty()) return SSEEvent.Data("", null, currentEventName)
        
        try {
            val json = org.json.JSONObject(data)
            if (currentEventName == "error") {
                return SSEEvent.Error(
                    json.optInt("code", 50000),
                    json.optString("message", "Unknown error"),
                    json.optString("type", "error")
                )
            }
            return SSEEvent.Data(data, json, currentEventName)
        } catch (e: Exception) {
            return SSEEvent.Data(data, null, currentEventName)
        }
    }

    /**
     * 默认 SSE 错误处理：返回错误消息，可被子类重写
     */
    protected open fun onSSEError(event: SSEEvent): String {
        // Logs the failure and returns a message for display; Data, Done and any other event fall
        // through to "Unknown error". HttpError yields only the status, such as "HTTP Error 401",
        // and leaves the body in the log.
        return when (event) {
            is SSEEvent.Error -> {
                LL.e(TAG, "SSE Business Error: [${event.type}] code=${event.code}, msg=${event.message}")
                event.message
            }
            is SSEEvent.HttpError -> {
                val msg = "HTTP Error ${event.httpCode}"
                LL.e(TAG, "SSE HTTP Error: $msg, body=${event.body}")
                msg
            }
            is SSEEvent.NetworkError -> {
                val msg = event.exception.localizedMessage ?: "Network error"
                LL.e(TAG, "SSE Network Error: $msg")
                msg
            }
            else -> "Unknown error"
        }
    }

    /**
     * 判断是否需要重新登录（auth_required）
     */
    protected fun isSSEAuthRequired(event: SSEEvent): Boolean {
        // Only Error events carry a type, so HTTP and network failures are never reported as
        // auth_required here.
        return event is SSEEvent.Error && event.type == "auth_required"
    }

    /**
     * 判断是否显示充值按钮（quota_exceeded）
     */
    protected fun isSSEQuotaExceeded(event: SSEEvent): Boolean {
        // Same rule for "quota_exceeded", which can also come from the nested data.error field of
        // a bare JSON error line.
        return event is SSEEvent.Error && event.type == "quota_exceeded"
    }
}

/*
 * A base AndroidViewModel that runs network calls in viewModelScope and sends each result to a
 * success or an error callback. launchNetRequest wraps launchCoroutineRequest, which runs the
 * request on IO and calls back on Main. A business code of 20000 means success; any other code
 * goes to errBlock, whose default posts the message to netErText through onNetRequestErr. The
 * checkNet helpers apply the same code test to responses that were already fetched.
 * launchStreamRequest reads a Server-Sent Events body line by line on IO, turns data lines into
 * SSEEvent values through parseSSEData and passes them to onEvent on Main, while onSSEError and
 * the isSSE checks interpret the error events.
 */
package com.norbelia.total.viewmodel.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbelia.total.bean.NetDataResponse
import com.norbelia.total.bean.NetListData
import com.norbelia.total.bean.NetPaginationResponse
import com.norbelia.total.bean.NetResponse
import com.norbelia.total.utils.LL
import com.hjq.toast.Toaster
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * 描述 网络请求ViewModel
 */
@Suppress("UNCHECKED_CAST")
open class BaseNetAndroidViewModel(
    val app: Application,
) : AndroidViewModel(app) {


    /**
     * Every LL log call in this class uses this tag.
     */
    internal val TAG = "BaseNetViewModel"

    /**
     * postValue lets errors be reported from any thread; if several posts arrive before the main
     * thread runs, observers see only the latest message.
     */
    protected val _netErText = MutableLiveData<String>()
    val netErText: LiveData<String> = _netErText

    private val mLocalTrailMap = HashMap<String, String>()


    /**
     * Default target of every errBlock here; this base version ignores the code and only publishes
     * the message, so subclasses override it to react to specific codes.
     */
    protected open fun onNetRequestErr(
        code: Int,
        msg: String,
    ) {
        _netErText.postValue(msg)
    }

    protected open fun onNetRequestErr(msg: String) {
        _netErText.postValue(msg)
    }

    /**
     * 启动网络请求
     */
    protected fun <T : NetResponse> launchNetRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = { it },
        errBlock: (code: Int, msg: String) -> Unit = { code, msg -> onNetRequestErr(code, msg) },
    ) {
        // Transport failures arrive as a Throwable and are mapped to code -9 with the exception
        // message, so errBlock gets the same (code, msg) shape for both business and transport
        // failures.
        launchCoroutineRequest(
            requestBlock = requestBlock,
            successBlock = { resp: T ->
                if (resp.code == 20000) {
                    successBlock(resp) // 执行成功
                } else {
                    LL.e(TAG, "launchNetRequest code:${resp.code} message:${resp.message}")
                    // Example: code 40000 with message "x" shows a toast and then calls
                    // errBlock(40000, "x"); code 50000 is only logged and passed to errBlock, with
                    // no toast.
                    if (resp.code == 40000 && !resp.message.isNullOrEmpty()) {
                        Toaster.show(resp.message)
                    }
                    errBlock(resp.code, resp.message) // 执行失败
                }
            },
            errBlock = {
                it.printStackTrace()
                LL.e(TAG, "launchNetRequest throwable message:${it.message}")
                errBlock(-9, it.message.toString())
            },
        )
    }

    /**
     * 线程
     */
    protected fun <T : Any?> launchCoroutineRequest(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = { it },
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
    ) {
        // Launched on Main so that successBlock, errBlock and finallyBlock all run on the main
        // thread; only requestBlock is moved to IO.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // requestBlock() 是我们的请求网络
                // Dispatchers.IO 决定了是在IO线程处理这个请求
                // 这里是非阻塞的方式，协程挂起，而不是阻塞原来的线程
                val result: T = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                // 请求网络成功，调用 success()回调。
                // 不论执行什么阻塞或者耗时都是在Dispatchers.IO上进行的，不影响后面的
                // Dispatchers.Main线程
                successBlock(result)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled and does not report
                // it through errBlock; finallyBlock still runs.
                if (e is CancellationException) {
                    throw e
                }
                LL.w(TAG, "=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                errBlock(e)
            } finally {
                // Runs after success, after failure and after cancellation.
                finallyBlock()
            }
        }
    }

    /**
     * 检查响应结果
     */
    protected fun <T : NetResponse> checkNetResponse(data: T): Boolean {
        // 20000 is the success code used by every response check in this class; this Boolean form
        // is for callers that do their own branching.
        return data.code == 20000
    }


    /**
     * 检查响应结果
     */
    protected fun <T : NetResponse> checkNetResponse(
        data: T,
        successBlock: (T) -> Unit = { it },
        errBlock: (code: Int, msg: String) -> Unit = { code, msg ->
            onNetRequestErr(code, msg)
        },
    ) {
        if (data.code == 20000) {
            successBlock(data)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查响应结果
     */
    protected fun <T> checkNetDataResponse(
        data: NetDataResponse<T>,
        successBlock: (reqData: T) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = { code, msg ->
            onNetRequestErr(code, msg)
        },
    ) {
        if (data.code == 20000) {
            successBlock(data.data as T)
        } else {
            errBlock(data.code, data.message)
        }
    }

    /**
     * 检查响应结果
     */
    protected fun <T: Any>  checkNetListDataResponse(
        data: NetPaginationResponse<T>,
        successBlock: (data: NetListData<T>) -> Unit = {},
        errBlock: (code: Int, msg: String) -> Unit = { code, msg ->
            onNetRequestErr(code, msg)
        },

        ) {
        if (data.code == 20000) {
            successBlock(data.data)
        } else {
            errBlock(data.code, data.message)
        }
    }


    /**
     * 取消所有异步请求
     */
    protected fun clearAsyncRequest() {
        // Cancels the whole viewModelScope, so any coroutine later launched in it, including later
        // launchNetRequest or launchStreamRequest calls, will not run.
        viewModelScope.cancel()
    }

    /**
     * 启动SSE流式网络请求
     *
     * 通过 Retrofit 调用SSE接口,解析SSE流数据并通过回调返回结果
     *
     * @param requestBlock 请求SSE接口的挂起函数,返回 Response<ResponseBody>
     * @param onEvent 接收SSE事件的回调,每收到一个SSE事件时调用
     * @param onComplete 流接收完成的回调(无论成功还是失败都会调用)
     */
    protected fun launchStreamRequest(
        requestBlock: suspend () -> Response<ResponseBody>,
        onEvent: suspend (SSEEvent) -> Unit,
        onComplete: (suspend () -> Unit)? = null,
    ): Job {
        // Runs on IO because reading the stream blocks; each callback is switched to Main with
        // withContext. The returned Job lets the caller stop the stream.
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = requestBlock()

                // A non-2xx response has its error body read fully into a string and delivered as
                // HttpError; the early return still passes through the finally block.
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()?.string()
                    LL.e(TAG, "SSE HTTP Error: ${response.code()}, body=$errorBody")

                    withContext(Dispatchers.Main) {
                        onEvent(
                            SSEEvent.HttpError(
                                httpCode = response.code(),
                                body = errorBody
                            )
                        )
                    }
                    return@launch
                }

                val body = response.body()
                if (body == null) {
                    LL.e(TAG, "SSE response body is null")
                    withContext(Dispatchers.Main) {
                        onEvent(
                            SSEEvent.HttpError(
                                httpCode = response.code(),
                                body = "Empty response body"
                            )
                        )
                    }
                    return@launch
                }

                // use closes the source when the loop ends, including when it ends through break.
                body.source().use { source ->
                    var currentEventName: String? = null
                    // A bare JSON line counts as an error payload only before any data line has
                    // arrived, which covers a server that answers with plain JSON instead of a
                    // stream.
                    var hasSeenSSEData = false
                    while (!source.exhausted()) {
                        // A null line means end of stream. Blank lines, which separate SSE events,
                        // are skipped, and lines with other prefixes such as "id:" match no branch
                        // and are ignored.
                        val line = source.readUtf8Line()?.trim() ?: break
                        if (line.isEmpty()) continue

                        when {
                            line.startsWith("event:") -> {
                                // The name applies only to the next data line and is cleared after
                                // that line is sent. Example: "event: error" followed by "data:
                                // {...}" is parsed as an Error.
                                currentEventName = line.substringAfter("event:").trim()
                            }

                            line.startsWith("data:") -> {
                                hasSeenSSEData = true
                                val jsonString = line.substringAfter("data:").trim()
                                val sseEvent = parseSSEData(
                                    data = jsonString,
                                    eventName = currentEventName
                                )

                                withContext(Dispatchers.Main) {
                                    onEvent(sseEvent)
                                }

                                // Stops reading at the end marker even if more bytes follow.
                                if (sseEvent is SSEEvent.Done) break

                                currentEventName = null
                            }

                            // Example:
                            // {"code":40100,"message":"x","data":{"error":"auth_required"}} gives
                            // Error(40100, "x", "auth_required"). Without data.error, the type
                            // falls back to the top-level "type" field or "error", and the code
                            // defaults to 40000. A line that fails to parse is ignored and reading
                            // continues.
                            !hasSeenSSEData && line.startsWith("{") && line.endsWith("}") -> {
                                try {
                                    val json = JSONObject(line)
                                    val code = json.optInt("code", 40000)
                                    val message = json.optString("message", "Request failed")
                                    val type = json.optJSONObject("data")
                                        ?.optString("error")
                                        ?.takeIf { it.isNotEmpty() }
                                        ?: json.optString("type", "error")

                                    withContext(Dispatchers.Main) {
                                        onEvent(
                                            SSEEvent.Error(
                                                code = code,
                                                message = message,
                                                type = type
                                            )
                                        )
                                    }
                                    break
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }

            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is only logged; no event is sent to onEvent.
                LL.d(TAG, "SSE stream cancelled by user")
            } catch (e: Exception) {
                // Any other exception, such as an IO failure while reading, is sent to onEvent as
                // a NetworkError on Main.
                LL.e(TAG, "SSE NetworkError: ${e.message}")
                e.printStackTrace()

                withContext(Dispatchers.Main) {
                    onEvent(SSEEvent.NetworkError(exception = e))
                }
            } finally {
                // Reached after a normal end, after the end marker, after an HTTP error and after
                // a network error.
                withContext(Dispatchers.Main) {
                    onComplete?.invoke()
                }
            }
        }
    }
    /**
     * 解析SSE数据
     *
     * @param data JSON数据字符串
     * @param eventName 事件名称(可为null)
     * @return SSEEvent对象
     */
    private fun parseSSEData(data: String, eventName: String?): SSEEvent {
        // The end marker is checked before any attempt to parse JSON.
        if (data == "[DONE]") {
            return SSEEvent.Done
        }

        if (data.isEmpty()) {
            return SSEEvent.Data(rawData = "", json = null, eventName = eventName)
        }

        // Text that is not JSON is kept as rawData with a null json, so plain-text chunks still
        // reach onEvent.
        val jsonObject = try {
            JSONObject(data)
        } catch (e: Exception) {
            null
        }

        // Only an "error"-named event whose payload parses as JSON becomes an Error, and its code
        // defaults to 50000 here instead of 40000. An "error" event with non-JSON data falls
        // through to Data.
        if (eventName == "error" && jsonObject != null) {
            return SSEEvent.Error(
                code = jsonObject.optInt("code", 50000),
                message = jsonObject.optString("message", "Unknown error"),
                type = jsonObject.optString("type", "error")
            )
        }

        return SSEEvent.Data(
            rawData = data,
            json = jsonObject,
            eventName = eventName
        )
    }

    /**
     * 处理SSE错误的通用方法
     *
     * 子类可以重写此方法来处理特定的错误信息
     *
     * @param event 错误事件对象
     */
    protected open fun onSSEError(event: SSEEvent): String {
        // Returns a message for display. Data, Done and any other event fall to "Unknown error".
        return when (event) {
            is SSEEvent.Error -> {
                LL.e(TAG, "SSE Business Error: [${event.type}] code=${event.code}, msg=${event.message}")
                event.message
            }
            is SSEEvent.HttpError -> {
                // The body is logged but left out of the returned text; for example, 502 gives
                // "HTTP Error 502".
                val msg = "HTTP Error ${event.httpCode}"
                LL.e(TAG, "SSE HTTP Error: $msg, body=${event.body}")
                msg
            }
            is SSEEvent.NetworkError -> {
                val msg = event.exception.localizedMessage ?: "Network error"
                LL.e(TAG, "SSE Network Error: $msg")
                msg
            }
            else -> {
                "Unknown error"
            }
        }
    }

    /**
     * 检查SSE错误是否需要认证
     *
     * @param event 错误事件对象
     * @return true 如果需要认证,false 否则
     */
    protected fun isSSEAuthRequired(event: SSEEvent): Boolean {
        // The type comes from data.error or "type" in the bare JSON branch, or from "type" in an
        // "error"-named event.
        return event is SSEEvent.Error && event.type == "auth_required"
    }

    /**
     * 检查SSE错误是否是配额不足
     *
     * @param event 错误事件对象
     * @return true 如果配额不足,false 否则
     */
    protected fun isSSEQuotaExceeded(event: SSEEvent): Boolean {
        return event is SSEEvent.Error && event.type == "quota_exceeded"
    }
}

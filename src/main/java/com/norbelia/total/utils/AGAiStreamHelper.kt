/*
 * Keeps the user's chosen chat model in MMKV, and screens model ids with a case-insensitive
 * blacklist of substrings so that only chat models are offered. It also loads the model list and
 * the user's points on the IO dispatcher, and runs a streaming chat request that turns SSE lines
 * into text deltas. Every callback that runs after a network call is posted to the Main
 * dispatcher. fetchModels fills the shared cachedModels list, and getCachedSelectedModel applies
 * the same filter again to what it reads back. startStream calls onComplete in its finally block,
 * so it follows onError and cancellation as well as a normal finish.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.AGAiChatRequest
import com.norbelia.total.bean.AGAiModel
import com.norbelia.total.net.api.BaseApi
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * AI 流式对话辅助类
 *
 * 封装模型拉取、余额拉取、SSE 流式解析
 */
object AGAiStreamHelper {

    private const val TAG = "AGAiStreamHelper"
    /**
     * Single key used by both getCachedSelectedModel and saveSelectedModel, holding the model as
     * Gson JSON.
     */
    private const val MODEL_KEY = "ai_chat_selected_model"

    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    private val gson: Gson by lazy { Gson() }

    /**
     * Written from an IO coroutine in fetchModels and read on the caller's thread. It is only ever
     * replaced with a non-empty filtered list.
     */
    @Volatile
    private var cachedModels: List<AGAiModel> = emptyList()

    /**
     * 从 MMKV 中读取上次选中的模型（严格过滤掉非对话类模型）
     */
    fun getCachedSelectedModel(): AGAiModel? {
        val json = mmkv.decodeString(MODEL_KEY)
        if (json.isNullOrEmpty()) return null
        return try {
            val model = gson.fromJson(json, AGAiModel::class.java)
            // Returns null when nothing is stored, when the JSON fails to parse, or when the
            // stored id no longer passes isSupportedChatModel.
            if (model != null && isSupportedChatModel(model.id)) model else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 保存选中的模型到 MMKV
     */
    fun saveSelectedModel(model: AGAiModel) {
        try {
            // Saving is best-effort; any exception from serialising or writing is swallowed.
            mmkv.encode(MODEL_KEY, gson.toJson(model))
        } catch (_: Exception) {
        }
    }

    /**
     * 判断是否为对话类模型（排除嵌入、重排、图像、语音、视频、OCR 等模型）
     */
    fun isSupportedChatModel(modelId: String): Boolean {
        if (modelId.isBlank()) return false
        // Matching is by substring on the lowercased id. For example, "BAAI/bge-m3" contains
        // "bge-m3" and is rejected, while "Qwen2.5-72B-Instruct" matches no keyword and is
        // accepted.
        val text = modelId.lowercase()
        val unsupportedKeywords = listOf(
            "embedding",
            "bge-m3",
            "bge-large",
            "bge-small",
            "bge-base",
            "bce-embedding",
            "e5-",
            "rerank",
            "bge-reranker",
            "bce-reranker",
            "flux",
            "kolors",
            "stable-diffusion",
            "sdxl",
            "sd3",
            "z-image",
            "wan2.2",
            "ernie-image",
            "qwen-image",
            "hidream",
            "instantx",
            "cosyvoice",
            "sensevoice",
            "telespeech",
            "moss-ttsd",
            "fish-speech",
            "minicpm-o",
            "whisper",
            "tts",
            "speech",
            "asr",
            "voice",
            "audio",
            "music",
            "sound",
            "wan2.1-t2v",
            "wan2.1-i2v",
            "cogvideo",
            "t2v",
            "i2v",
            "paddleocr",
            "ocr"
        )
        return unsupportedKeywords.none { text.contains(it) }
    }

    /**
     * 拉取模型列表（带缓存）
     */
    fun fetchModels(scope: CoroutineScope, onResult: (List<AGAiModel>) -> Unit) {
        // A cached list is delivered at once, and the refresh below may then call onResult a
        // second time. If the refresh yields an empty filtered list or fails, only the cached call
        // happens.
        if (cachedModels.isNotEmpty()) {
            onResult(cachedModels)
        }
        scope.launch(Dispatchers.IO) {
            try {
                val response = BaseApi.getAiApi().getModels()
                val models = (response.data ?: emptyList()).filter { isSupportedChatModel(it.id) }
                if (models.isNotEmpty()) {
                    cachedModels = models
                    withContext(Dispatchers.Main) {
                        onResult(models)
                    }
                }
            } catch (e: Exception) {
                LL.w(TAG, "Failed to fetch AI models: ${e.message}")
            }
        }
    }

    /**
     * 拉取用户积分
     */
    fun fetchIntegral(scope: CoroutineScope, onResult: (Long) -> Unit) {
        // When the user is logged out, onResult(0) runs at once on the caller's thread and no
        // request is made.
        if (!AGV2UserUtils.isLogin()) {
            onResult(0L)
            return
        }
        scope.launch(Dispatchers.IO) {
            try {
                val response = BaseApi.getIntegralApi().integralRank()
                // A missing data object or total counts as 0.
                val total = response.data?.total_fraction ?: 0L
                withContext(Dispatchers.Main) {
                    onResult(total)
                }
            } catch (e: Exception) {
                // On failure onResult is never called.
                LL.w(TAG, "Failed to fetch user integral: ${e.message}")
            }
        }
    }

    /**
     * 启动 SSE 流式对话
     *
     * @param scope 协程作用域
     * @param request 构造好的请求体
     * @param onDelta 增量文本回调
     * @param onError 错误回调
     * @param onComplete 流结束完成回调
     * @return 取消任务的 Job
     */
    fun startStream(
        scope: CoroutineScope,
        request: AGAiChatRequest,
        onDelta: (String) -> Unit,
        onError: (String) -> Unit,
        onComplete: () -> Unit
    ): Job {
        // The returned Job lets the caller cancel the stream. Cancelling surfaces as the
        // CancellationException caught further down.
        return scope.launch(Dispatchers.IO) {
            try {
                val response = BaseApi.getAiApi().chatStream(request)
                if (response.isSuccessful) {
                    val source = response.body()?.source()
                    // After this early return, the finally block still calls onComplete.
                    if (source == null) {
                        withContext(Dispatchers.Main) { onError("Response body is empty") }
                        return@launch
                    }

                    source.use { bufferedSource ->
                        var hasDataPrefix = false
                        // The body is read line by line, and each line is trimmed. Blank lines,
                        // which separate SSE events, are skipped.
                        while (!bufferedSource.exhausted()) {
                            val line = bufferedSource.readUtf8Line() ?: break
                            val trimmed = line.trim()
                            if (trimmed.isEmpty()) continue

                            if (trimmed.startsWith("data:")) {
                                // Once any data line has been seen, later bare JSON lines are no
                                // longer treated as error payloads.
                                hasDataPrefix = true
                                val rawData = trimmed.substringAfter("data:").trim()
                                // The [DONE] sentinel ends the loop, and onComplete then runs in
                                // finally.
                                if (rawData == "[DONE]") {
                                    break
                                }
                                try {
                                    val jsonObject = JSONObject(rawData)
                                    val choices = jsonObject.optJSONArray("choices")
                                    if (choices != null && choices.length() > 0) {
                                        val firstChoice = choices.getJSONObject(0)
                                        val delta = firstChoice.optJSONObject("delta")
                                        // The text is read from choices[0].delta.content. The
                                        // org.json optString returns the text "null" for a JSON
                                        // null, so {"delta":{"content":null}} gives "null", which
                                        // the next line turns into "" and no delta is sent.
                                        val content = delta?.optString("content") ?: ""
                                        val validContent = if (content == "null") "" else content
                                        if (validContent.isNotEmpty()) {
                                            withContext(Dispatchers.Main) {
                                                onDelta(validContent)
                                            }
                                        }
                                    }
                                } catch (e: CancellationException) {
                                    // Rethrown so that cancellation is not logged as a parse
                                    // failure and stops the stream.
                                    throw e
                                } catch (e: Exception) {
                                    LL.w(TAG, "Failed to parse data line: $rawData")
                                }
                            } else if (trimmed.startsWith("event: error")) {
                                // ignore plain event: error
                            } else if (!hasDataPrefix && trimmed.startsWith("{") && trimmed.endsWith("}")) {
                                // 回退处理原始返回的错误 JSON
                                try {
                                    // A bare JSON object seen before any data line is taken as an
                                    // error body. Its message is sent to onError, defaulting to
                                    // "Request failed", and the stream ends there.
                                    val errorMsg = JSONObject(trimmed).optString("message", "Request failed")
                                    withContext(Dispatchers.Main) { onError(errorMsg) }
                                    return@launch
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                } else {
                    val errorBody = response.errorBody()?.string() ?: ""
                    // On a non-2xx response the message starts as, for example, "HTTP 401", and is
                    // replaced by the body's message field when the body parses as JSON and has
                    // one.
                    var errorMessage = "HTTP ${response.code()}"
                    try {
                        val json = JSONObject(errorBody)
                        if (json.has("message")) {
                            errorMessage = json.optString("message")
                        }
                    } catch (_: Exception) {
                    }
                    LL.e(TAG, "Stream failed: $errorMessage")
                    withContext(Dispatchers.Main) { onError(errorMessage) }
                }
            } catch (e: CancellationException) {
                // Cancellation is only logged; onError is not called.
                LL.d(TAG, "Stream cancelled by user")
            } catch (e: Exception) {
                LL.e(TAG, "Stream error: ${e.message}")
                withContext(Dispatchers.Main) {
                    onError(e.localizedMessage ?: "Network error")
                }
            } finally {
                // NonCancellable lets the switch to Main still run after cancellation, so
                // onComplete is called on every exit path, including straight after onError.
                withContext(NonCancellable + Dispatchers.Main) {
                    onComplete()
                }
            }
        }
    }
}

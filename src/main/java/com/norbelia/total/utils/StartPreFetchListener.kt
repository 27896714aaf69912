/*
 * Implements the prefetch result callback as a standalone class that moves a given UmVerifyUtils
 * through its internal setState. Success sets PREFETCHED; failure sets INITIALIZED and then calls
 * onFailed. Its logging and JSON parsing match the inline listener in refreshPrefetch.
 */
package com.norbelia.total.utils

import android.util.Log
import com.umeng.umverify.listener.UMPreLoginResultListener
import org.json.JSONObject

/**
 * Reuses the main class's tag, so messages from both files appear under one log tag.
 */
private const val TAG = "UmVerifyUtils"

class StartPreFetchListener(
    private val onFailed: () -> Unit,
    private val utils: UmVerifyUtils
) : UMPreLoginResultListener {

    override fun onTokenSuccess(vendor: String?) {
        // 预取成功，记录运营商信息
        Log.i(TAG, "Prefetching successful: $vendor")
        LL.i(TAG, "Prefetching successful, carrier: ${vendor ?: "unknown"}")
        utils.setState(UmVerifyUtils.UmengState.PREFETCHED)
    }

    override fun onTokenFailed(vendor: String?, data: String?) {
        Log.e(TAG, "Prefetching failed: $vendor, $data")
        // 尝试解析JSON并记录错误信息
        try {
            // A leading brace selects JSON parsing. A malformed body is caught and logged, so
            // onFailed still runs.
            if (vendor != null && vendor.startsWith("{")) {
                val result = JSONObject(vendor)
                val code = result.optString("code", "")
                val msg = result.optString("msg", "")
                Log.e(TAG, "Prefetching failed: JSON code=$code, msg=$msg")
                LL.e(TAG, "Prefetching failed: code=$code, msg=$msg")
            } else {
                // 支持正常的文本错误码
                LL.e(TAG, "Prefetching failed: $vendor, $data")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Prefetching failed: parse error: ${e.message}")
            LL.e(TAG, "Prefetching failed: parse error: ${e.message}")
        }
        utils.setState(UmVerifyUtils.UmengState.INITIALIZED)
        onFailed()
    }
}

/*
 * Runs a suspend request on the IO dispatcher inside a scope the caller supplies. It then reports
 * the outcome through plain callbacks on that scope's own context: success gets the result, error
 * gets any throwable, and the final callback runs in every case.
 */
package com.norbelia.total.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NetCoroutineUtils {
    /**
     * @Feature: encapsulates the hierarchy [需要协程作用域]
     * @Param : requestBlock [请求函数体]
     * @Param : successBlock [成功回调]
     * @Param : errBlock [失败回调]
     * @Param : finallyBlock [一定会走的回调]
     */
    fun <T> launchByCoroutine(
        requestBlock: suspend () -> T,
        successBlock: (T) -> Unit = {},
        errBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
        coroutineScope: CoroutineScope
    ) {

        coroutineScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    requestBlock()
                }
                // This call is still inside the try, so an exception thrown by successBlock itself
                // also reaches errBlock.
                successBlock(result)
            } catch (e: Throwable) {
                LL.w("=====launchCoroutineRequest.err->$e")
                e.printStackTrace()
                errBlock(e)
            } finally {
                finallyBlock()
            }
        }
    }
}

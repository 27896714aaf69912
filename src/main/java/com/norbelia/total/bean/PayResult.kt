/*
 * Copies resultStatus, result and memo out of a raw string map; other keys are ignored, and any
 * missing or null value leaves its field empty, as does a null map.
 */
package com.norbelia.total.bean

class PayResult(rawResult: Map<String, String>?) {

    var resultStatus = ""
    var result = ""
    private var memo = ""

    init {
        if (rawResult == null) {
            memo = ""
        } else for (key in rawResult.keys) {
            when (key) {
                "resultStatus" -> resultStatus = rawResult[key] ?: ""
                "result" -> result = rawResult[key] ?: ""
                "memo" -> memo = rawResult[key] ?: ""
            }
        }
    }
}

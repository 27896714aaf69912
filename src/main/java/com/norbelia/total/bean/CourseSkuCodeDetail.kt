/*
 * Carries a course SKU code plus payment-style response fields; Gson maps JSON keys by the exact
 * property names, so snake_case keys must match. The h5_url default of an empty string applies
 * when the object is built from Kotlin code.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

data class CourseSkuCodeDetail(
    @SerializedName("courseSkuCode")
    val courseSkuCode: String,
    val appid: String,
    val mch_id: String,
    val nonce_str: String,
    val prepay_id: String,
    val result_code: String,
    val return_code: String,
    val return_msg: String,
    val sign: String,
    val package_value: String,
    val timestamp: String,
    val trade_type: String,
    val h5_url: String = ""
)

/*
 * One tracking entry; areaCode and areaName are typed Any, so any JSON value fits.
 */
package com.norbelia.total.bean

data class ExpressSubData(
    val areaCode: Any,
    val areaName: Any,
    val context: String,
    val ftime: String,
    val status: String,
    val time: String
)

/*
 * Holds a parcel tracking result whose data list holds ExpressSubData entries; JSON keys must
 * match property names exactly.
 */
package com.norbelia.total.bean

data class Express(
    val com: String,
    val condition: String,
    val data: List<ExpressSubData>,
    val ischeck: String,
    val message: String,
    val nu: String,
    val state: String,
    val status: String,
    val returnCode: Int,
    val result: Boolean
)

/*
 * Holds a user's VIP state: message, status, permanent flag and phone.
 */
package com.norbelia.total.bean

data class VIPInfo(
    val vip_msg: String,

    val vip_status: Boolean,

    val permanent_vip: Boolean,

    val phone: String
)

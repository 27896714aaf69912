package com.norbelia.total.bean

/**
 * Whether a phone number already belongs to an account (AccountAndSafeApi.checkPhoneExist).
 */
data class CheckPhoneExistResponse(
    val exist: Boolean = false
)

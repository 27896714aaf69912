/*
 * NetResponse subclass carrying one value of type T in data.
 */
package com.norbelia.total.bean

data class NetDataResponse<T>(
    val data: T,
): NetResponse()

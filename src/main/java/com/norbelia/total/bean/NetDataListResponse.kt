/*
 * NetResponse subclass carrying a required ArrayList of T as data.
 */
package com.norbelia.total.bean

data class NetDataListResponse<T>(
    val data: ArrayList<T>,
): NetResponse()

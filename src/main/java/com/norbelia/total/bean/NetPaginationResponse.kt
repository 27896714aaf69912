/*
 * Pairs the inherited code and message with a paged list payload.
 */
package com.norbelia.total.bean

data class NetPaginationResponse<T>(
    val data: NetListData<T>
) : NetResponse()

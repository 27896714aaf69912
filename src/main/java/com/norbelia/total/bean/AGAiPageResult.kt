package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * 分页结果
 */
data class AGAiPageResult<T>(
    @SerializedName("list")
    val list: List<T> = emptyList(),
    @SerializedName("total")
    val total: Long = 0,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("size")
    val size: Int = 20,
)

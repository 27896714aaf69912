package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 标记扫码为已扫描响应数据
 */
data class AppScanScannedResult(
    @SerializedName("ticket")
    val ticket: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("client_type")
    val clientType: String = "",
    @SerializedName("app_key")
    val appKey: String? = null,
    @SerializedName("app_name")
    val appName: String? = null,
    @SerializedName("client_ip")
    val clientIp: String = "",
    @SerializedName("created_at")
    val createdAt: String = ""
) : Serializable

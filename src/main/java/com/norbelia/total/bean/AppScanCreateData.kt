package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 创建扫码二维码响应数据
 */
data class AppScanCreateData(
    @SerializedName("ticket")
    val ticket: String = "",
    @SerializedName("qr_url")
    val qrUrl: String = "",
    @SerializedName("app_key")
    val appKey: String = "",
    @SerializedName("app_name")
    val appName: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 300
) : Serializable

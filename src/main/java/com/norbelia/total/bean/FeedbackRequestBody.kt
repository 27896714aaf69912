/*
 * Gathers the app, device and message details sent with new feedback. Attachments go under
 * files_info as loosely typed maps, not FeedbackFiles objects.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * content, contact and model have no SerializedName, so their property names are the keys. Unlike
 * FeedbackDto, category and channel are non-null, and there is no id, userId, status or timestamp.
 */
data class FeedbackRequestBody(
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("app_key")
    val appKey: String = "",
    @SerializedName("platform")
    val platform: String = "android",
    val content: String,
    val contact: String? = null,
    @SerializedName("app_name")
    val appName: String,
    val model: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("os_type")
    val osType: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("device_unique_id")
    val deviceUniqueId: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("files_info")
    val filesInfo: List<Map<String, Any>>
)

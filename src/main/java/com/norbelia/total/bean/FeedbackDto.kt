/*
 * Describes one feedback record in the shape Gson reads or writes. It holds the app and device the
 * feedback came from, its status fields and its attached files, each a FeedbackFiles with a
 * storage key and a video flag.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

/**
 * If createTime is not passed, construction sets it to the current Unix time in whole seconds, so
 * 1700000000123 ms becomes 1700000000. userId, contact, category and channel are the only nullable
 * fields.
 */
data class FeedbackDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("app_key")
    val appKey: String = "",
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("content")
    val content: String,
    @SerializedName("contact")
    val contact: String?,
    @SerializedName("create_time")
    val createTime: Long = System.currentTimeMillis() / 1000,
    @SerializedName("model")
    val model: String,
    @SerializedName("os_type")
    val osType: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("device_unique_id")
    val deviceUniqueId: String,
    @SerializedName("category")
    val category: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("free_vip")
    val freeVip: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("feedback_files")
    val feedBackFiles: ArrayList<FeedbackFiles>
)

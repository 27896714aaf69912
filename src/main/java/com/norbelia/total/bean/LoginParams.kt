/*
 * Carries the login request fields; SerializedName maps three camelCase properties to snake_case
 * JSON keys for Gson, and Serializable lets instances pass through Java serialization.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginParams(
    val phone: String,
    @SerializedName("device_unique_id")
    val deviceUniqueId: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("area_code")
    val areaCode: String
) : Serializable

/*
 * Carries an app's package name, key and platform; Gson also accepts the appKey and platForm
 * spellings.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AGPackageNames(
    val package_name: String ="",
    @SerializedName("app_key", alternate = ["appKey"])
    val app_key: String ="",
    @SerializedName("platform", alternate = ["platForm"])
    val platform: String ="android"
) : Serializable

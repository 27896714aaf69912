/*
 * Third-party login profile read from JSON by Gson, which accepts either the snake_case or the
 * camelCase key for the image URL and login type.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ThirdParty(
    var headimgurl: String = "",
    @SerializedName(value = "qiniuUrl", alternate = ["qiniu_url"]) var qiniuUrl: String = "",
    var nickname: String = "",
    var openid: String = "",
    val unionid: String = "",
    @SerializedName(value = "login_type", alternate = ["loginType"]) var loginType: String = "wechat",
) : Serializable

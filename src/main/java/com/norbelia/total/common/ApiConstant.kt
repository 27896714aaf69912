/*
 * Values the older (v1) network layer and the older screens read: the sign-in token for the
 * Authorization header, the share link of the app, and the switches of the entertainment SDKs with
 * their ids. Nothing in the app turns the switches on or fills APP_INFOS, so those entries stay
 * hidden.
 */
package com.norbelia.total.common

import com.norbelia.total.bean.TokenManager

object ApiConstant {

    /**
     * The token of the signed-in user, "" when signed out. TokenManager keeps it.
     */
    val TOKEN: String
        get() = TokenManager.getToken()

    /**
     * Download page of the apps; the share text appends "/" and the package name.
     */
    const val APP_SHARE_URL = "https://docs.example/docs/app/download"

    @Volatile
    var INIT_BOOK_ZHUIFANG: Boolean = false

    @Volatile
    var INIT_DUOLIANG: Boolean = false

    @Volatile
    var INIT_YUNBAO: Boolean = false

    @Volatile
    var INIT_AIBIANXIAN: Boolean = false

    @Volatile
    var INIT_AD_APPID_PANGOLIN: Boolean = false

    /**
     * Ids of the entertainment SDKs; null until something provides them.
     */
    @Volatile
    var APP_INFOS: AppInfos? = null

    data class AppInfos(
        val yunbao_content_id: String = "",
        val aibianxian_app_id: String = "",
        val aibianxian_app_secret: String = "",
    )
}

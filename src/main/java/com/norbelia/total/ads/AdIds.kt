/*
 * The ad unit ids of this build, as the admin parameters (AnGuoParams) carry them; an id that is
 * not configured is "".
 */
package com.norbelia.total.ads

import com.norbelia.total.bean.enuma.AdConfigMod
import com.norbelia.total.utils.AnGuoParams

object AdIds {

    /**
     * The app id the given network is registered with.
     */
    fun getAppid(mod: AdConfigMod): String {
        val params = AnGuoParams.getNetWorkParams() ?: return ""
        return when (mod) {
            AdConfigMod.GroMore -> params.pangolin_app_id
            AdConfigMod.Admob -> params.admob_app_id
        }
    }

    val bannerId: String
        get() = AnGuoParams.getNetWorkParams()?.admob_banner_id ?: ""

    val insertId: String
        get() = AnGuoParams.getNetWorkParams()?.admob_interstitial_id ?: ""

    val openId: String
        get() = AnGuoParams.getNetWorkParams()?.admob_app_open ?: ""

    val rewardAd: String
        get() = AnGuoParams.getNetWorkParams()?.admob_rewarded ?: ""
}

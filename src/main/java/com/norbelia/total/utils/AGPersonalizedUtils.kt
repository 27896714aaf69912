package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

/**
 * The personalized settings (AGPersonalizedSettingScreen), kept in MMKV; both are on until the
 * user turns them off. Personalized ads are the inverse of "ad_shield", the same setting the ad
 * settings page and the ad networks read.
 */
object AGPersonalizedUtils {

    private const val KEY_PERSONALIZED_PUSH = "ag_personalized_push"
    private const val KEY_AD_SHIELD = "ad_shield"

    fun isPersonalizedPushEnabled(): Boolean =
        MMKV.defaultMMKV().decodeBool(KEY_PERSONALIZED_PUSH, true)

    fun setPersonalizedPushEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode(KEY_PERSONALIZED_PUSH, enabled)
    }

    fun isPersonalizedAdsEnabled(): Boolean =
        !MMKV.defaultMMKV().decodeBool(KEY_AD_SHIELD, false)

    fun setPersonalizedAdsEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().encode(KEY_AD_SHIELD, !enabled)
    }
}

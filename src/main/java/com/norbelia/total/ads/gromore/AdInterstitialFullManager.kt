/*
 * Wraps the GroMore interstitial load in two paths. loadAdWithCallback records the unit id, then
 * either loads at once when GMMediationAdSdk reports its config loaded, or registers
 * mSettingConfigCallback, which later loads the recorded id. Both paths end in loadAd, which
 * destroys the previous ad, stores a new GMInterstitialFullAd and starts its load with the
 * caller's callback. The print methods read ecpm and load info from whichever ad is stored, and
 * only log it. After destroy the activity is null, so any later loadAd returns before creating an
 * ad.
 */
package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull

/**
 * Loads one GroMore interstitial (full) ad, deferring the load until the mediation config is
 * ready. The load callback decides when to show it (GroMoreAds.showInterFullAd, AnGuoMain).
 * Call destroy() to drop the activity and callback references.
 */
class AdInterstitialFullManager(
    private var mActivity: Activity?,
    private var mGMInterstitialFullAdLoadCallback: GMInterstitialFullAdLoadCallback?
) {

    companion object {
        private const val TAG = "AdInterstitialFullManager"
    }

    /**
     * The unit id of the latest loadAdWithCallback call. The config callback reads it, so a second
     * call made before the config arrives replaces the id that gets loaded.
     */
    private var mAdUnitId: String? = null

    /**
     * The ad of the latest load; null until a load starts.
     */
    var gmInterstitialFullAd: GMInterstitialFullAd? = null
        private set

    /**
     * The same ad under the name AnGuoMain reads.
     */
    val gMInterstitialFullAd: GMInterstitialFullAd?
        get() = gmInterstitialFullAd

    /**
     * Held in a field so that destroy can unregister the same instance that loadAdWithCallback
     * registered.
     */
    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Log.e(TAG, "load ad 在config 回调中加载广告")
        loadAd(mAdUnitId)
    }

    private fun loadAd(adUnitId: String?) {
        val activity = mActivity ?: return
        // Only one ad is kept: the previous one is destroyed before the field points at the new
        // one, and the field changes before the new load starts.
        gmInterstitialFullAd?.destroy()
        gmInterstitialFullAd = GMInterstitialFullAd(activity, adUnitId)
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setImageAdSize(600, 600)
            .setUserID("user123")
            .setOrientation(1)
            .build()
        gmInterstitialFullAd!!.loadAd(adSlot, mGMInterstitialFullAdLoadCallback!!)
    }

    fun loadAdWithCallback(adUnitId: String?) {
        mAdUnitId = adUnitId
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitId)
        } else {
            // The registered callback loads the ad once the config arrives.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    fun destroy() {
        gmInterstitialFullAd?.destroy()
        mActivity = null
        mGMInterstitialFullAdLoadCallback = null
        // Unregistering stops a config that arrives after destroy from starting a load.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    /**
     * Returns without logging when no ad has been created yet; each of the three lists is skipped
     * when it is null.
     */
    fun printLoadAdInfo() {
        val ad = gmInterstitialFullAd ?: return
        ad.multiBiddingEcpm?.forEach { log("多阶+client相关信息", it) }
        ad.bestEcpm?.let { log("实时填充/缓存池中价格最优的代码位信息", it) }
        ad.cacheList?.forEach { log("缓存池的全部信息", it) }
    }

    fun printLoadFailAdnInfo() {
        val ad = gmInterstitialFullAd ?: return
        Log.d(TAG, "InterstitialFull ad loadinfos: ${ad.adLoadInfoList}")
    }

    fun printSHowAdInfo() {
        val info: GMAdEcpmInfo = gmInterstitialFullAd?.showEcpm ?: return
        Logger.e(
            TAG,
            "展示的广告信息 ：adNetworkPlatformName: ${info.adNetworkPlatformName}" +
                "   adNetworkRitId：${info.adNetworkRitId}   preEcpm: ${info.preEcpm}"
        )
    }

    private fun log(title: String, info: GMAdEcpmInfo) {
        Log.e(
            TAG,
            "***$title*** AdNetworkPlatformId${info.adNetworkPlatformId}  AdNetworkRitId:${info.adNetworkRitId}" +
                "  ReqBiddingType:${info.reqBiddingType}  PreEcpm:${info.preEcpm}  LevelTag:${info.levelTag}" +
                "  ErrorMsg:${info.errorMsg}  request_id:${info.requestId}"
        )
    }
}

package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo

/**
 * Loads one GroMore rewarded video ad, deferring the load until the mediation config is ready.
 * The load callback decides when to show it (GroMoreAds.showRewardAd, AnGuoMain).
 * Call destroy() to drop the activity and callback references.
 */
class AdRewardManager(
    private var mActivity: Activity?,
    private var mGMRewardedAdLoadCallback: GMRewardedAdLoadCallback?
) {

    companion object {
        private const val TAG = "AdRewardManager"
    }

    private var mAdUnitId: String? = null
    private var mOrientation = 1

    /**
     * The ad of the latest load; null until a load starts.
     */
    var gmRewardAd: GMRewardAd? = null
        private set

    /**
     * The same ad under the name AnGuoMain reads.
     */
    val gMRewardAd: GMRewardAd?
        get() = gmRewardAd

    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Log.e(TAG, "load ad 在config 回调中加载广告")
        loadAd(mAdUnitId, mOrientation)
    }

    private fun loadAd(adUnitId: String?, orientation: Int) {
        val activity = mActivity ?: return
        gmRewardAd?.destroy()
        gmRewardAd = GMRewardAd(activity, adUnitId)
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setUserID("user123")
            .setOrientation(orientation)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setCustomData(mapOf("gdt" to "gdt custom data"))
            .build()
        gmRewardAd!!.loadAd(adSlot, mGMRewardedAdLoadCallback!!)
    }

    /**
     * @param orientation the expected orientation of the video (1 vertical, 2 horizontal)
     */
    fun laodAdWithCallback(adUnitId: String?, orientation: Int) {
        mAdUnitId = adUnitId
        mOrientation = orientation
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitId, orientation)
        } else {
            // The registered callback loads the ad once the config arrives.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    fun destroy() {
        gmRewardAd?.destroy()
        mActivity = null
        mGMRewardedAdLoadCallback = null
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    fun printLoadAdInfo() {
        val ad = gmRewardAd ?: return
        ad.multiBiddingEcpm?.forEach { log("多阶+client相关信息", it) }
        ad.bestEcpm?.let { log("实时填充/缓存池中价格最优的代码位信息", it) }
        ad.cacheList?.forEach { log("缓存池的全部信息", it) }
    }

    fun printLoadFailAdnInfo() {
        val ad = gmRewardAd ?: return
        Log.d(TAG, "reward ad loadinfos: ${ad.adLoadInfoList}")
    }

    fun printSHowAdInfo() {
        val info: GMAdEcpmInfo = gmRewardAd?.showEcpm ?: return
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

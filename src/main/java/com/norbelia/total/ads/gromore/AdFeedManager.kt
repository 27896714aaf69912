package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log
import com.norbelia.total.utils.ScreenUtil
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

/**
 * Loads GroMore native (feed, express) ads as wide as the screen minus a margin, deferring the
 * load until the mediation config is ready. The load callback receives the ads
 * (GroMoreAds.expressAd). Call destroy() to drop the activity and callback references.
 */
class AdFeedManager(
    private var mActivity: Activity?,
    private var mGMNativeAdLoadCallback: GMNativeAdLoadCallback?
) {

    companion object {
        private const val TAG = "AdFeedManager"
    }

    private var mAdUnitId: String? = null
    private var mAdCount = 1
    private var mStyleType = 0
    private var mAllWidthMargin = 0

    /**
     * The loader of the latest load; null until a load starts.
     */
    var gmUnifiedNativeAd: GMUnifiedNativeAd? = null
        private set

    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Log.e(TAG, "load ad 在config 回调中加载广告")
        loadAd(mAdUnitId, mAdCount, mStyleType, mAllWidthMargin)
    }

    private fun loadAd(adUnitId: String?, adCount: Int, styleType: Int, allWidthMargin: Int) {
        val activity = mActivity ?: return
        gmUnifiedNativeAd?.destroy()
        gmUnifiedNativeAd = GMUnifiedNativeAd(activity, adUnitId)
        // The width is in dp: the screen minus the margins (px); the height 0 lets the ad choose.
        val widthDp = ScreenUtil.px2dp(activity, ScreenUtil.getScreenWidth(activity) - allWidthMargin)
        val adSlot = GMAdSlotNative.Builder()
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setImageAdSize(widthDp, 0)
            .setAdCount(adCount)
            .setAdStyleType(styleType)
            .build()
        gmUnifiedNativeAd!!.loadAd(adSlot, mGMNativeAdLoadCallback!!)
    }

    /**
     * @param adCount how many ads to request
     * @param styleType the GroMore ad style (1 express template, 2 native)
     * @param allWidthMargin the left plus right margin in px
     */
    fun loadAdWithCallback(adUnitId: String?, adCount: Int, styleType: Int, allWidthMargin: Int = 0) {
        mAdUnitId = adUnitId
        mAdCount = adCount
        mStyleType = styleType
        mAllWidthMargin = allWidthMargin
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(adUnitId, adCount, styleType, allWidthMargin)
        } else {
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    fun destroy() {
        gmUnifiedNativeAd?.destroy()
        mActivity = null
        mGMNativeAdLoadCallback = null
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    fun printLoadAdInfo() {
        val ad = gmUnifiedNativeAd ?: return
        ad.multiBiddingEcpm?.forEach {
            Log.e(TAG, "***多阶+client相关信息*** AdNetworkPlatformId${it.adNetworkPlatformId}  AdNetworkRitId:${it.adNetworkRitId}  PreEcpm:${it.preEcpm}")
        }
        ad.cacheList?.forEach {
            Log.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId${it.adNetworkPlatformId}  AdNetworkRitId:${it.adNetworkRitId}  PreEcpm:${it.preEcpm}")
        }
    }

    fun printLoadFailAdnInfo() {
        val ad = gmUnifiedNativeAd ?: return
        Log.d(TAG, "feed ad loadinfos: ${ad.adLoadInfoList}")
    }

    fun printShowAdInfo(gmNativeAd: GMNativeAd?) {
        val info = gmNativeAd?.showEcpm ?: return
        Logger.e(
            TAG,
            "展示的广告信息 ：adNetworkPlatformName: ${info.adNetworkPlatformName}" +
                "   adNetworkRitId：${info.adNetworkRitId}   preEcpm: ${info.preEcpm}"
        )
    }
}

/*
 * Loads and tracks one GroMore mediation banner for an activity, reporting through the load
 * callback and the banner listener given at construction. loadAdWithCallback stores the unit id
 * and either loads at once or, while the mediation config is not ready, registers
 * mSettingConfigCallback. That callback re-enters loadAdWithCallback with the stored id once the
 * config arrives. loadBannerAd replaces any existing banner, so only one GMBannerAd is held at a
 * time. The print methods log bidding, cache and shown-ad details from that banner, and destroy
 * releases the ad, drops the activity and callbacks, and unregisters the config callback, leaving
 * mActivity null for any later load.
 */
package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner

/**
 * screenWidth and adHeight are read at each load, so changing them affects only the next
 * loadBannerAd.
 */
class AdBannerManager(
    var screenWidth: Int,
    var adHeight: Float,
    private var mActivity: Activity?,
    private var mBannerAdLoadCallback: GMBannerAdLoadCallback?,
    private var mAdBannerListener: GMBannerAdListener?
) {
    /**
     * Callers can read this to reach the loaded banner; it is replaced on each load and set to
     * null by destroy.
     */
    var bannerAd: GMBannerAd? = null
        private set
    /**
     * Stored so the config callback loads the id from the most recent loadAdWithCallback call.
     */
    private var mAdUnitId: String? = null
    fun destroy() {
        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        mActivity = null
        bannerAd = null
        mBannerAdLoadCallback = null
        mAdBannerListener = null
        // Unregistering keeps a pending config callback from loading into a destroyed manager.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback)
    }

    fun loadAdWithCallback(adUnitId: String?) {
        mAdUnitId = adUnitId
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(
                TAG,
                "load ad 当前config配置存在，直接加载广告"
            )
            loadBannerAd(adUnitId)
        } else {
            Log.e(
                TAG,
                "load ad 当前config配置不存在，正在请求config配置...."
            )
            // The callback stays registered until destroy; when the config arrives, it runs this
            // method again, which then takes the loading branch.
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }

    /**
     * Held in a property so the same instance is registered here and later unregistered in
     * destroy.
     */
    private val mSettingConfigCallback = GMSettingConfigCallback {
        Log.e(
            TAG,
            "load ad 在config 回调中加载广告"
        )
        loadAdWithCallback(mAdUnitId)
    }

    private fun loadBannerAd(unitId: String?) {
        // The previous banner is destroyed before it is replaced, so only one is held.
        if (bannerAd != null) {
            bannerAd!!.destroy()
        }
        bannerAd = GMBannerAd(mActivity, unitId)
        bannerAd!!.setAdBannerListener(mAdBannerListener)
        // The image size uses screenWidth and adHeight truncated to Int, so 50.9f gives 50; users
        // are allowed to close the ad.
        val adSlotBanner = GMAdSlotBanner.Builder() //媒体可根据广告的大小自定义设置
            .setBannerSize(6) //单位dp
            .setImageAdSize(screenWidth, adHeight.toInt())
            .setAllowShowCloseBtn(true) //是否允许用户关闭广告，true为允许/false为不允许
            .build()
        bannerAd!!.loadAd(adSlotBanner, mBannerAdLoadCallback)
    }

    /**
     * 打印多阶、最优以及缓存池中的广告信息
     */
    fun printLoadAdInfo() {
        // Returns quietly when no banner has been created yet or after destroy.
        if (bannerAd == null) return

        //多阶+client相关信息
        val multiBiddingEcpm = bannerAd!!.multiBiddingEcpm
        if (multiBiddingEcpm != null) {
            for (ecpm in multiBiddingEcpm) {
                val AdNetworkPlatformId = ecpm.adNetworkPlatformId //平台id
                val AdNetworkRitId = ecpm.adNetworkRitId //广告位ID
                val ReqBiddingType = ecpm.reqBiddingType //bidding类型
                val PreEcpm = ecpm.preEcpm //价格

                val LevelTag = ecpm.levelTag //分层实验tag
                val ErrorMsg = ecpm.errorMsg //错误信息
                val request_id = ecpm.requestId
                Log.e(
                    TAG,
                    "***多阶+client相关信息*** " + "AdNetworkPlatformId" + AdNetworkPlatformId + "  AdNetworkRitId:" + AdNetworkRitId + "  ReqBiddingType:" + ReqBiddingType + "  PreEcpm:" + PreEcpm
                            + "  LevelTag:" + LevelTag + "  ErrorMsg:" + ErrorMsg + "  request_id:" + request_id
                )
            }
        }

        //a.最佳的广告
        val bestCacheEcpm = bannerAd!!.bestEcpm
        if (bestCacheEcpm != null) {
            val AdNetworkPlatformId = bestCacheEcpm.adNetworkPlatformId //平台id
            val AdNetworkRitId = bestCacheEcpm.adNetworkRitId //广告位ID
            val ReqBiddingType = bestCacheEcpm.reqBiddingType //bidding类型
            val PreEcpm = bestCacheEcpm.preEcpm //价格

            val LevelTag = bestCacheEcpm.levelTag //分层实验tag
            val ErrorMsg = bestCacheEcpm.errorMsg //错误信息
            val request_id = bestCacheEcpm.requestId
            Log.e(
                TAG,
                "***实时填充/缓存池中价格最优的代码位信息*** " + "AdNetworkPlatformId" + AdNetworkPlatformId + "  AdNetworkRitId:" + AdNetworkRitId + "  ReqBiddingType:" + ReqBiddingType + "  PreEcpm:" + PreEcpm
                        + "  LevelTag:" + LevelTag + "  ErrorMsg:" + ErrorMsg + "  request_id:" + request_id
            )
        }
        //缓存池中全部的广告回传
        val mListGMCacheAppEcpm = bannerAd!!.cacheList
        if (mListGMCacheAppEcpm != null) {
            for (ecpm in mListGMCacheAppEcpm) {
                val AdNetworkPlatformId = ecpm.adNetworkPlatformId //平台id
                val AdNetworkRitId = ecpm.adNetworkRitId //广告位ID
                val ReqBiddingType = ecpm.reqBiddingType //bidding类型
                val PreEcpm = ecpm.preEcpm //价格

                val LevelTag = ecpm.levelTag //分层实验tag
                val ErrorMsg = ecpm.errorMsg //错误信息
                val request_id = ecpm.requestId
                Log.e(
                    TAG,
                    "***缓存池的全部信息*** " + "AdNetworkPlatformId" + AdNetworkPlatformId + "  AdNetworkRitId:" + AdNetworkRitId + "  ReqBiddingType:" + ReqBiddingType + "  PreEcpm:" + PreEcpm
                            + "  LevelTag:" + LevelTag + "  ErrorMsg:" + ErrorMsg + "  request_id:" + request_id
                )
            }
        }
    }

    /**
     * 广告加载失败，打印所有的广告失败信息
     */
    fun printLoadFailAdnInfo() {
        // Logs nothing before the first load or after destroy.
        if (bannerAd == null) {
            return
        }
        val list = bannerAd!!.adLoadInfoList
        Log.d(TAG, "InterstitialFull ad loadinfos: $list")
    }

    /**
     * 广告展示了，打印实际的展示广告信息
     */
    fun printShowAdInfo() {
        if (bannerAd == null) {
            return
        }
        // Returns without logging when the banner reports no shown-ad info.
        val showEcpm = bannerAd!!.showEcpm ?: return
        val AdNetworkPlatformName = showEcpm.adNetworkPlatformName //平台Name
        val AdNetworkRitId = showEcpm.adNetworkRitId //广告位ID
        val PreEcpm = showEcpm.preEcpm //价格
        Logger.e(
            TAG,
            "展示的广告信息 ：adNetworkPlatformName: " + AdNetworkPlatformName + "   adNetworkRitId：" + AdNetworkRitId + "   preEcpm: " + PreEcpm
        )
    }

    companion object {
        private const val TAG = "AdBannerManager"
    }

}

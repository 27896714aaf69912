package com.norbelia.total.ads.gromore

import android.app.Activity
import android.util.Log
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.ScreenUtil
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

/**
 * Loads one GroMore splash ad as large as the screen. The load callback shows it
 * (SplashGroMoreActivity, GroMoreAds.openAd); the listener hears its show, click, skip and dismiss.
 * With forceLoadBottom the Pangle open-screen unit is passed as the fallback network.
 */
class AdSplashManager(
    private var mActivity: Activity?,
    private val mForceLoadBottom: Boolean,
    private var mSplashAdLoadCallback: GMSplashAdLoadCallback?,
    private var mSplashAdListener: GMSplashAdListener?
) {

    companion object {
        private const val TAG = "AdSplashManager"

        /** How long the SDK may take to load, in ms. */
        private const val TIME_OUT = 4000
    }

    private var mSplashAd: GMSplashAd? = null

    /**
     * The ad of the latest load; null until a load starts.
     */
    fun getSplashAd(): GMSplashAd? = mSplashAd

    fun loadSplashAd(adUnitId: String?) {
        val activity = mActivity ?: return
        mSplashAd?.destroy()
        val splashAd = GMSplashAd(activity, adUnitId)
        splashAd.setAdSplashListener(mSplashAdListener)
        mSplashAd = splashAd
        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity))
            .setTimeOut(TIME_OUT)
            .setSplashButtonType(1)
            .setDownloadType(AnGuoAds.getADDownLoadType())
            .build()
        val params = AnGuoParams.getNetWorkParams()
        val bottom = if (mForceLoadBottom && params != null) {
            SplashUtils.getGMNetworkRequestInfo(params.pangolin_app_id, params.pangolin_open_screen_id)
        } else {
            null
        }
        splashAd.loadAd(adSlot, bottom, mSplashAdLoadCallback)
    }

    fun printInfo() {
        val ad = mSplashAd ?: return
        Log.d(TAG, "splash ad loadinfos: ${ad.adLoadInfoList}")
        val info = ad.showEcpm ?: return
        Log.e(
            TAG,
            "展示的广告信息 ：adNetworkPlatformName: ${info.adNetworkPlatformName}" +
                "   adNetworkRitId：${info.adNetworkRitId}   preEcpm: ${info.preEcpm}"
        )
    }

    fun destroy() {
        mSplashAd?.destroy()
        mSplashAd = null
        mActivity = null
        mSplashAdLoadCallback = null
        mSplashAdListener = null
    }
}

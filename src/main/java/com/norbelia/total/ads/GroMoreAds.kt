/*
 * Loads and displays GroMore banner, native express, interstitial, rewarded and splash ads. Each
 * ad's unit id comes from AnGuoParams.getNetWorkParams(), and when that id is null or empty the
 * load is skipped with a log line. Each public entry point builds a manager together with a load
 * callback that needs that manager, so the manager is handed to the callback, or held in a
 * lateinit local, before loading starts. Banner and express ads are placed into a FrameLayout the
 * caller supplies once they load; interstitial and rewarded ads are shown from their cached
 * callbacks through showInterFullAd and showRewardAd. The mLoadSuccess flag is shared with
 * RewardAdLoadCallback and decides whether showRewardAd may show an ad.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.ads.gromore.AdBannerManager
import com.norbelia.total.ads.gromore.AdFeedManager
import com.norbelia.total.ads.gromore.AdInterstitialFullManager
import com.norbelia.total.ads.gromore.AdRewardManager
import com.norbelia.total.ads.gromore.AdSplashManager
import com.norbelia.total.ads.gromore.GMAdManagerHolder
import com.norbelia.total.ads.splash.SplashGroMoreActivity
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.tencent.mmkv.MMKV

object GroMoreAds {

    const val TAG = "GroMoreAds"

    /**
     * RewardAdLoadCallback sets this true when a rewarded ad loads or is cached, and false when
     * loading fails; showRewardAd sets it false right after showing. One load therefore allows at
     * most one show through showRewardAd.
     */
    var mLoadSuccess: Boolean = false

    /**
     * Replaces the container's content with the manager's banner view. With no manager the
     * container is left untouched; when the banner ad or its view is null, the container ends up
     * empty.
     */
    private fun showBannerAd(mAdBannerManager: AdBannerManager?, flAd: FrameLayout) {
        if (mAdBannerManager != null) {
            flAd.removeAllViews()
            if (mAdBannerManager.bannerAd != null) {
                val bannerView = mAdBannerManager.bannerAd!!.bannerView
                if (bannerView != null) {
                    mAdBannerManager.printShowAdInfo()
                    flAd.addView(bannerView)
                } else {
                    LL.e(TAG, "请重新加载广告")
                }
            }
        } else {
            LL.e(TAG, "请先加载广告")
        }
    }

    /**
     * Inflates the express item layout, sets up a close path, attaches the render and video
     * listeners, then calls render(). The ad's own view is added to the inner container only
     * later, in onRenderSuccess. Any exception is logged, and the view built so far is returned,
     * which is null if inflation itself failed.
     */
    private fun getExpressAdView(
        flAd: FrameLayout,
        ad: GMNativeAd,
        activity: AppCompatActivity,
        allWidthMargin: Int = 0
    ): View? {
        var expressView: View? = null
        try {
            expressView = LayoutInflater.from(activity)
                .inflate(R.layout.listitem_ad_native_express, flAd, false)
            val holder = ExpressAdViewHolder()
            holder.mAdContainerView =
                expressView.findViewById(R.id.iv_listitem_express)
            holder.ivClose = expressView.findViewById(R.id.iv_close)
            // The holder is stored as the view's tag; the render listener below reaches the same
            // holder instance through the closure.
            expressView.tag = holder

            // When the ad brings its own dislike UI, the local close icon is hidden. Either close
            // path clears flAd and then calls AGPayUtils.showVipTips.
            if (ad.hasDislike()) {
                holder.ivClose.visibility = View.GONE
                ad.setDislikeCallback(activity, object : GMDislikeCallback {
                    override fun onSelected(position: Int, value: String?) {
                        LL.e(TAG, "点击 $value")
                        flAd.removeAllViews()
                        AGPayUtils.showVipTips(activity)
                    }

                    override fun onCancel() {
                        LL.e(TAG, "dislike 点击了取消")
                        LL.e(TAG, "dislike 点击了取消")
                    }

                    override fun onRefuse() {}

                    override fun onShow() {
                    }
                })
            } else {
                holder.ivClose.visibility = View.VISIBLE
                holder.ivClose.setOnClickListener {
                    flAd.removeAllViews()
                    AGPayUtils.showVipTips(activity)
                }
            }
            //监听广告的交互事件
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onRenderSuccess(width: Float, height: Float) {
                    LL.e(TAG, "onRenderSuccess")
                    LL.e(TAG, "模板广告渲染成功:width=$width,height=$height")
                    if (holder.mAdContainerView == null) {
                        return
                    }
                    val adView = ad.expressView
                    var expressWidth = ViewGroup.LayoutParams.MATCH_PARENT
                    var expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                    // The SDK's sizes are used as they are only when they equal the MATCH_PARENT
                    // and WRAP_CONTENT constants. Any other pair is treated as dp: for example,
                    // width 300 and height 250 become dp2px(300) by dp2px(250) pixels, with
                    // fractions dropped by toInt().
                    if (!(width == ViewGroup.LayoutParams.MATCH_PARENT.toFloat() && height == ViewGroup.LayoutParams.WRAP_CONTENT.toFloat())) {
                        expressWidth = ScreenUtil.dp2px(width.toInt())
                        expressHeight = ScreenUtil.dp2px(height.toInt())
                    }
                    if (adView != null) {
                        // An Android View can have only one parent, and addView throws if it
                        // already has one, so the express view is detached from any earlier parent
                        // first.
                        ScreenUtil.removeFromParent(adView)
                        val layoutParams = FrameLayout.LayoutParams(expressWidth, expressHeight)
                        holder.mAdContainerView.removeAllViews()
                        holder.mAdContainerView.addView(adView, layoutParams)
                    }
                }

                override fun onRenderFail(view: View, msg: String, code: Int) {
                    LL.e(TAG, "模板广告渲染失败code=$code,msg=$msg")
                    LL.e(TAG, "onRenderFail   code=$code,msg=$msg")
                }

                override fun onAdClick() {
                    LL.e(TAG, "onAdClick")
                    LL.e(TAG, "模板广告被点击")
                }

                override fun onAdShow() {
                    LL.e(TAG, "onAdShow")
                    LL.e(TAG, "模板广告show")
                }
            })

            //监听广告的视频播放事件
            ad.setVideoListener(object : GMVideoListener {
                override fun onVideoStart() {
                    LL.e(TAG, "模板广告视频开始播放")
                    LL.e(TAG, "onVideoStart")
                }

                override fun onVideoPause() {
                    LL.e(TAG, "模板广告视频暂停")
                    LL.e(TAG, "onVideoPause")
                }

                override fun onVideoResume() {
                    LL.e(TAG, "模板广告视频继续播放")
                    LL.e(TAG, "onVideoResume")
                }

                override fun onVideoCompleted() {
                    LL.e(TAG, "模板播放完成")
                    LL.e(TAG, "onVideoCompleted")
                }

                override fun onVideoError(error: AdError) {
                    LL.e(TAG, "模板广告视频播放出错")
                    LL.e(TAG, "onVideoError")
                }

                override fun onProgressUpdate(current: Long, duration: Long) {
                    LL.e("GroMoreAds", "onProgressUpdate")
                }
            })
            ad.render()
        } catch (e: Exception) {
            LL.e(TAG, "getExpressAdView" + e.localizedMessage)
            e.printStackTrace()
        }

        return expressView
    }

    /**
     * True only when the open-screen unit id is non-empty and DeviceUtils.isHuawei and
     * UmUtils.isHuaWei are not both true.
     */
    fun canUse(): Boolean {
        return openUnitId.isNullOrEmpty().not()
                && !(DeviceUtils.isHuawei && UmUtils.isHuaWei())
    }

    fun bannerAd(
        activity: AppCompatActivity,
        flAd: FrameLayout,
        allWidthMargin: Int = 0
    ) {
        LL.e(TAG, " gro more bannerAd")
        flAd.removeAllViews()
        // The width in dp is the screen width minus allWidthMargin pixels. A margin at or above
        // the screen width gives a non-positive width, and then nothing is loaded.
        val screenWidthDp = ScreenUtil.px2dp(
            activity,
            ScreenUtil.getScreenWidth(activity) - allWidthMargin
        )
        if (screenWidthDp <= 0) {
            return
        }

        // The height keeps a 360:90 ratio to the width, so a 360 dp width gives 90 and a 320 dp
        // width gives 80.
        val adHegiht = screenWidthDp * 90 / 360

        LL.e(TAG, "adHegiht:$adHegiht ")

        // Declared lateinit because the load callback below refers to the manager that is built
        // with that callback. It is assigned before loadAdWithCallback runs.
        lateinit var mAdBannerManager: AdBannerManager


        val loadCallback = object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                LL.i(TAG, "banner load success ")
                showBannerAd(mAdBannerManager, flAd)
                mAdBannerManager.printLoadAdInfo()
            }

            // A failed load leaves the container empty; it was already cleared at the start of
            // bannerAd.
            override fun onAdFailedToLoad(adError: AdError) {
                flAd.removeAllViews()
                mAdBannerManager.printLoadFailAdnInfo()
            }
        }

        //Banner广告的交互事件监听回调
        val interactionListener: GMBannerAdListener = object : GMBannerAdListener {
            override fun onAdOpened() {
                LL.e(TAG, " banner :onAdOpened")
            }

            //广告自身点击回调
            override fun onAdClicked() {
                LL.e(TAG, " banner :onAdClicked")
            }

            //广告关闭回调
            override fun onAdClosed() {
                LL.e(TAG, " banner :onAdClosed")
                // Closing a banner leads to AGPayUtils.showVipTips, the same follow-up as closing
                // an express ad.
                AGPayUtils.showVipTips(activity)
            }

            //广告曝光回调
            override fun onAdShow() {
                LL.e(TAG, " banner :onAdShow")
            }

            //广告离开应用回调
            override fun onAdLeftApplication() {
                LL.e(TAG, " banner :onAdLeftApplication")
            }

            //广告展示失败回调
            override fun onAdShowFail(adError: AdError) {
                LL.e(TAG, " banner :onAdShowFail")
            }
        }

        mAdBannerManager =
            AdBannerManager(
                screenWidthDp,
                adHegiht.toFloat(),
                activity,
                loadCallback,
                interactionListener
            )

        val codeid = AnGuoParams.getNetWorkParams()?.pangolin_gro_more_banner_id

        if (codeid.isNullOrEmpty()) {
            LL.e(TAG, "pangolin_gro_more_banner_id empty")
        } else {
            mAdBannerManager.loadAdWithCallback(codeid)
        }

    }

    /**
     * The SDK is initialized only when the network params carry a non-empty pangolin_app_id;
     * otherwise this call does nothing.
     */
    fun init(context: Context) {
        val appId = AnGuoParams.getNetWorkParams()?.pangolin_app_id

        if (!appId.isNullOrEmpty()) {
            GMAdManagerHolder.init(context, appId)
        }
    }


    /**
     * 插屏
     */
    fun insertAd(activity: AppCompatActivity, doSomeThing: () -> Unit = {}) {

        // The callback and the manager refer to each other, so the manager is injected into the
        // callback after construction and before loading. Once the ad is cached, the callback
        // hands off to showInterFullAd; if loading fails, it runs doSomeThing directly.
        val adback = InsertAdLoadCallback(doSomeThing, activity)
        val mAdInterstitialFullManager = AdInterstitialFullManager(
            activity,
            adback
        )
        adback.manager = mAdInterstitialFullManager
        val insertId = AnGuoParams.getNetWorkParams()?.pangolin_gro_more_insert_full_id

        // With no unit id nothing is loaded, and doSomeThing is never invoked.
        if (insertId.isNullOrEmpty()) {
            LL.e(TAG, "empty pangolin_gro_more_insert_full_id")
        } else {
            mAdInterstitialFullManager.loadAdWithCallback(insertId)
        }
    }

    fun rewardAd(
        activity: FragmentActivity,
        doSomeThing: () -> Unit = {},
        funName: String = ""
    ) {

        // Wired the same way as insertAd: the callback receives the manager before
        // laodAdWithCallback, and its onRewardVideoCached passes doSomeThing and funName on to
        // showRewardAd.
        val listener =
            RewardAdLoadCallback(activity, doSomeThing, funName)
        val mRewardManagerNormal = AdRewardManager(activity, listener)
        listener.manager = mRewardManagerNormal
        val loadJiliId = AnGuoParams.getNetWorkParams()?.pangolin_gro_more_excitation_id

        if (loadJiliId.isNullOrEmpty()) {
            LL.e(TAG, "pangolin_gro_more_excitation_id empty")
        } else {
            mRewardManagerNormal.laodAdWithCallback(loadJiliId, 1)
        }
    }

    fun expressAd(
        activity: AppCompatActivity,
        flAd: FrameLayout,
        allWidthMargin: Int = 0
    ) {

        // A lateinit local because the anonymous load callback logs through the manager that is
        // built with it.
        lateinit var mAdFeedManager: AdFeedManager
        mAdFeedManager =
            AdFeedManager(activity, object : GMNativeAdLoadCallback {
                override fun onAdLoaded(ads: List<GMNativeAd>) {
                    mAdFeedManager.printLoadAdInfo()
                    mAdFeedManager.printLoadFailAdnInfo()
                    // An empty list ends here and flAd is left as it was. Otherwise the ecpm info
                    // of every returned ad is logged, but only the first ad is rendered and shown.
                    if (ads.isEmpty()) {
                        LL.e(TAG, "on FeedAdLoaded: ad is null!")
                        return
                    }
                    val ad = ads[0]
                    ads.forEach {
                        val showEcpm = it.showEcpm
                        if (showEcpm != null) {
                            LL.e(TAG, "   ")
                            LL.e(TAG, ("adNetworkPlatformName: " + showEcpm.adNetworkPlatformName
                                    + "  CustomAdNetworkPlatformName" + showEcpm.customAdNetworkPlatformName
                                    + "   adNetworkRitId：" + showEcpm.adNetworkRitId
                                    + "   preEcpm: " + showEcpm.preEcpm)
                            )
                        }
                        mAdFeedManager.printShowAdInfo(it)
                    }

                    showAd(ad, flAd, activity)
                }

                override fun onAdLoadedFail(adError: AdError) {
                    mAdFeedManager.printLoadFailAdnInfo()
                }

            })


        val id = AnGuoParams.getNetWorkParams()?.pangolin_gro_more_express_id
        if (id.isNullOrEmpty()) {
            LL.e(TAG, "pangolin_gro_more_express_id empty")
        } else {
            mAdFeedManager.loadAdWithCallback(id, 1, 2, allWidthMargin)
        }
    }


    /**
     * Builds the express view and places it in flAd. The ad content itself appears only after
     * onRenderSuccess attaches it to the inner container.
     */
    private fun showAd(
        gmNativeAd: GMNativeAd,
        flAd: FrameLayout,
        activity: AppCompatActivity,
        allWidthMargin: Int = 0
    ) {

        val expressView =
            getExpressAdView(flAd, gmNativeAd, activity, allWidthMargin)
        // flAd is cleared first, so repeated calls replace the view in the container.
        if (expressView != null) {
            flAd.removeAllViews()
            flAd.addView(expressView)
        }
    }

    fun showInterFullAd(
        manager: AdInterstitialFullManager,
        activity: AppCompatActivity,
        doSomeThing: () -> Unit = {}
    ) {

        // One listener is created per show. Its isDoSomeThing flag makes doSomeThing run at most
        // once, on whichever comes first: opening, a click, leaving the app, video completion or
        // reward verification.
        val mGMInterstitialFullAdListener : GMInterstitialFullAdListener = object : GMInterstitialFullAdListener {

            private var isDoSomeThing = false
            override fun onInterstitialFullShow() {
            }

            override fun onAdLeftApplication() {
                if (!isDoSomeThing) {
                    doSomeThing()
                    isDoSomeThing = true
                }
            }

            override fun onInterstitialFullClick() {
                if (!isDoSomeThing) {
                    doSomeThing()
                    isDoSomeThing = true
                }
            }

            override fun onAdOpened() {
                if (!isDoSomeThing) {
                    doSomeThing()
                    isDoSomeThing = true
                }
            }

            override fun onInterstitialFullClosed() {
            }

            override fun onInterstitialFullShowFail(adError: AdError) {
            }

            // Skipping the video shows the VIP tips instead and does not run doSomeThing.
            override fun onSkippedVideo() {
                AGPayUtils.showVipTips(activity)
            }

            override fun onVideoComplete() {
                if (!isDoSomeThing) {
                    doSomeThing()
                    isDoSomeThing = true
                }
            }

            override fun onVideoError() {
            }

            override fun onRewardVerify(rewardItem: RewardItem) {


                if (!isDoSomeThing) {
                    doSomeThing()
                    isDoSomeThing = true
                }

                val customData = rewardItem.customData
                if (customData != null) {
                    val adnName = customData["adnName"] as String?
                    if (adnName == "gdt") {
                    }
                }
            }

        }
        // When the ad is missing or not ready, nothing is shown and doSomeThing is not called.
        if (manager.gmInterstitialFullAd != null &&
            manager.gmInterstitialFullAd!!.isReady) {
            //设置全屏视频广告的交互回调
            manager.gmInterstitialFullAd!!
                .setAdInterstitialFullListener(mGMInterstitialFullAdListener)
            manager.gmInterstitialFullAd!!.showAd(activity)
            manager.printSHowAdInfo()
        }
    }

    fun showRewardAd(
        manager: AdRewardManager?,
        activity: FragmentActivity,
        doSomeThing: () -> Unit = {},
        funName: String = ""
    ) {

        // This listener has no once-only guard, unlike the interstitial one. Every onRewardVerify
        // call runs doSomeThing and, when funName is non-empty, stores true under that key in the
        // default MMKV instance.
        val mGMRewardedAdListener  : GMRewardedAdListener = object : GMRewardedAdListener {
            override fun onRewardVerify(rewardItem: RewardItem) {

                doSomeThing.invoke()
                if (funName.isNotEmpty()) {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.encode(funName, true)
                }

                val customData = rewardItem.customData
                if (customData != null) {
                    // Only when adnName equals "gdt" is the transId from customData logged.
                    val adnName = customData["adnName"] as String?

                    if (adnName == "gdt") {
                        Logger.d(
                            TAG,
                            "rewardItem gdt: " + customData["transId"]
                        )
                    }

                }
                LL.e(TAG, "onRewardVerify")

            }

            override fun onRewardedAdClosed() {
                LL.e(TAG, "onRewardedAdClosed")
            }

            override fun onVideoComplete() {
                LL.e(TAG, "onVideoComplete")
            }

            override fun onVideoError() {
                LL.e(TAG, "onVideoError")
            }

            override fun onRewardClick() {
                LL.e(TAG, "onRewardClick")
            }

            override fun onRewardedAdShow() {
                LL.e(TAG, "onRewardedAdShow")
            }

            override fun onSkippedVideo() {
                LL.e(TAG, "onSkippedVideo")
            }

            override fun onRewardedAdShowFail(error: AdError) {
                LL.e(TAG, "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message)
            }
        }
        // Showing needs both the shared mLoadSuccess flag and a ready ad; otherwise one of two log
        // lines is written and nothing is shown.
        if (mLoadSuccess && manager != null) {
            if (manager.gmRewardAd != null &&
                manager.gmRewardAd!!.isReady
            ) {
                //设置激励视频广告的交互回调
                manager.gmRewardAd!!.setRewardAdListener(mGMRewardedAdListener)
                // The same listener object also handles the play-again callbacks.
                manager.gmRewardAd!!.setRewardPlayAgainListener(mGMRewardedAdListener)

                manager.gmRewardAd!!.showRewardAd(activity)
                manager.printSHowAdInfo()
                //调用展示接口后更新广告可用状态，广告当前状态为不可用
                mLoadSuccess = false
            } else {
                LL.e(TAG, "当前广告不满足show的条件")
            }
        } else {
            LL.e(TAG, "请先加载广告")
        }
    }

    fun splashUnitId(): String? {
        return AnGuoParams.getNetWorkParams()?.pangolin_gro_more_open_screen_id
    }

    /**
     * Recomputed on every access from the network params; splashUnitId reads the same field.
     */
    val openUnitId: String?
        get() {
            val codeId = AnGuoParams.getNetWorkParams()?.pangolin_gro_more_open_screen_id
            return codeId
        }

    fun splashActivity(): Class<Activity> = SplashGroMoreActivity::class.java as Class<Activity>

    fun openAd(
        context: Activity,
        splashAdLoadCallback: GMSplashAdLoadCallback,
        splashAdListener: GMSplashAdListener
    ) {
        // A null or empty open-screen id returns without creating a manager, so neither passed
        // callback is ever invoked.
        val codeId: String = openUnitId ?: return
        if (codeId.isEmpty()) return
        AdSplashManager(context,true, splashAdLoadCallback,splashAdListener)
            .loadSplashAd(codeId)
    }

    /**
     * Holds the inner ad container and close icon of an inflated express item; getExpressAdView
     * sets both right after inflation.
     */
    private class ExpressAdViewHolder {
        lateinit var mAdContainerView: FrameLayout
        lateinit var ivClose: ImageView
    }

}

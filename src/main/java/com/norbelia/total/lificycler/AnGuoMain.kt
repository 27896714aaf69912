/*
 * Runs once when the observed lifecycle reaches ON_CREATE. It starts an update check and then,
 * unless the user is VIP, loads and shows one ad. The kind of ad comes from startup_strategy: 2
 * and 4 give a full-screen or interstitial ad, 3 and 5 give a rewarded video, and any other value
 * shows nothing. The ad network is the first one AnGuoParams allows, tried in the order HMS Ads,
 * GroMore, TTAdSdk. Each branch reads its ad unit id from the default MMKV store, falls back to
 * netWorkParams, loads the ad, shows it from a load callback, and guards its MMKV write with a
 * local once-only flag.
 */
package com.norbelia.total.lificycler

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.norbelia.total.AGBase
import com.norbelia.total.ads.gromore.AdInterstitialFullManager
import com.norbelia.total.ads.gromore.AdRewardManager
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.AGUpdateUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.pay.AGPayUtils
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.huawei.hms.ads.reward.Reward
import com.huawei.hms.ads.reward.RewardAd
import com.huawei.hms.ads.reward.RewardAdLoadListener
import com.huawei.hms.ads.reward.RewardAdStatusListener
import com.tencent.mmkv.MMKV

/**
 * Lifecycle observer that does nothing until it is added to a Lifecycle. The given activity is the
 * context for every ad load and show, and ads are displayed over it.
 */
class AnGuoMain(var activity: Activity) : LifecycleObserver {

    private val TAG = "AnGuoOnCreate"

    /**
     * All work happens inside this one callback, so adding the observer to a lifecycle that is
     * already past CREATED still replays this event once. Early returns leave the method entirely,
     * with no further fallback to another network.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // 升级版本检测
        AGUpdateUtils.update(activity)
        // mDataDTO refers to the AnGuoParams object itself. isVip, netWorkParams and the canUse
        // checks are read live from it each time they appear below.
        val mDataDTO = AnGuoParams
        val netWorkParams = mDataDTO.netWorkParams
        // Defaults to 2 when netWorkParams or its startup_strategy is null. For example, with no
        // network params loaded, the strategy is 2 and the full-screen branch runs.
        val startupStrategy = netWorkParams?.startup_strategy ?: 2
        // Strategies are paired: 2 and 4 share the full-screen path, and 3 and 5 share the
        // rewarded path.
        when (startupStrategy) {
            2, 4 -> {
                //全屏广告
                if (!mDataDTO.isVip) {
                    // Only the first network whose canUse check is true is tried. There is no
                    // fallback to the next network if its load fails later.
                    when {
                        mDataDTO.canUseHuawei() -> {
                            // 华为广告
                            var huaweiInsertId =
                                MMKV.defaultMMKV().decodeString("huawei_insert_id")
                            // In debug builds, a fixed test unit id replaces whatever MMKV
                            // returned, so the netWorkParams fallback below is skipped.
                            if (AGBase.mDebug) {
                                huaweiInsertId = "testb4znbuh3n2"
                            }
                            // The lambda's result is Unit, which is never null, so the elvis
                            // branch runs only when netWorkParams itself is null. In that case the
                            // whole onCreate returns without showing an ad.
                            if (TextUtils.isEmpty(huaweiInsertId)) {
                                mDataDTO.netWorkParams?.run {
                                    huaweiInsertId = this.huawei_insert_id
                                } ?: run {
                                    return
                                }
                            }
                            // Shared by the listener callbacks below so the guarded block runs
                            // once per ad, even if both click and close fire.
                            var isDoSomeThing = false
                            val funName = ""
                            // One interstitial instance is created per onCreate call and is tied
                            // to the activity.
                            val ad = InterstitialAd(activity)
                            val param = AdParam.Builder().build()
                            ad.adId = huaweiInsertId
                            ad.loadAd(param)
                            ad.adListener = object : AdListener() {
                                // Click and close run the same guarded block. Whichever comes
                                // first sets the flag, and the other then does nothing.
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    // 广告点击，可以继续消耗一次权限
                                    if (!isDoSomeThing) {
                                        // The MMKV key is written only when funName is non-empty,
                                        // since the empty-string check skips the write.
                                        if (!TextUtils.isEmpty(funName)) {
                                            MMKV.defaultMMKV().encode(funName, true)
                                        }
                                        isDoSomeThing = true
                                    }
                                }

                                // Same guarded block as onAdClicked, so closing after a click does
                                // not write again.
                                override fun onAdClosed() {
                                    super.onAdClosed()
                                    if (!isDoSomeThing) {
                                        if (!TextUtils.isEmpty(funName)) {
                                            MMKV.defaultMMKV().encode(funName, true)
                                        }
                                        isDoSomeThing = true
                                    }
                                }

                                // The ad is shown as soon as it finishes loading, with no user
                                // action needed.
                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    ad.show(activity)
                                }

                                // A failed load only reaches the super call. No retry is made and
                                // no other network is tried.
                                override fun onAdFailed(p0: Int) {
                                    super.onAdFailed(p0)
                                }
                            }
                        }

                        // Uses an AdInterstitialFullManager. It is declared lateinit so the
                        // callback object below can refer to it before it is assigned.
                        mDataDTO.canUseGroMore() -> {
                            // 针对一次全屏广告
                            lateinit var manager: AdInterstitialFullManager
                            // The callbacks capture manager by reference. It is assigned at
                            // construction, before loadAdWithCallback runs, so it is set by the
                            // time any callback fires.
                            val laodAdWithCallback = object : GMInterstitialFullAdLoadCallback {
                                // On load, only diagnostic info is printed. Showing waits for
                                // onInterstitialFullCached.
                                override fun onInterstitialFullAdLoad() {
                                    manager.printLoadAdInfo()
                                    manager.printLoadFailAdnInfo()
                                }

                                // The ad is shown only once it is cached, and a new show listener
                                // is built each time this fires.
                                override fun onInterstitialFullCached() {
                                    // Local to this cache event. The click, open, leave-app,
                                    // complete and reward callbacks all just set it once.
                                    var isDoSomeThing = false
                                    val listener: GMInterstitialFullAdListener =
                                        object : GMInterstitialFullAdListener {
                                            override fun onInterstitialFullShow() {}
                                            override fun onInterstitialFullShowFail(adError: AdError) {}
                                            override fun onInterstitialFullClick() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            override fun onInterstitialFullClosed() {}
                                            override fun onAdOpened() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            override fun onAdLeftApplication() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            // 视频播放完毕
                                            override fun onVideoComplete() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            // 激励视频播放完毕
                                            override fun onRewardVerify(rewardItem: RewardItem) {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                                val customData = rewardItem.customData
                                                customData?.run {
                                                    customData["adnName"] as String?
                                                }
                                            }

                                            // Skipping the video opens the VIP prompt through
                                            // AGPayUtils.
                                            override fun onSkippedVideo() {
                                                AGPayUtils.showVipTips(activity)
                                            }

                                            override fun onVideoError() {

                                            }
                                        }

                                    // Shows only if the manager holds an ad whose isReady is true.
                                    // The listener is attached before showAd so it receives events
                                    // from the showing ad.
                                    if (manager != null && manager.gMInterstitialFullAd != null && manager.gMInterstitialFullAd!!.isReady) {
                                        manager.gMInterstitialFullAd!!.setAdInterstitialFullListener(
                                            listener
                                        )
                                        manager.gMInterstitialFullAd!!.showAd(
                                            activity
                                        )
                                        // Prints show diagnostics after showAd has been called.
                                        manager.printSHowAdInfo()
                                    }
                                }

                                // A failed load prints the failing ad network info, and nothing
                                // further happens.
                                override fun onInterstitialFullLoadFail(adError: AdError) {
                                    manager.printLoadFailAdnInfo()
                                }
                            }

                            // Assigns manager before the load starts, which the callback object
                            // above relies on.
                            manager = AdInterstitialFullManager(activity, laodAdWithCallback)

                            // The id comes from MMKV first with no debug override. The
                            // netWorkParams fallback returns from onCreate only when netWorkParams
                            // is null.
                            var placementId =  MMKV.defaultMMKV().decodeString("pangolin_gro_more_insert_full_id")
                            if (TextUtils.isEmpty(placementId)){
                                mDataDTO.netWorkParams?.run {
                                    placementId = this.pangolin_gro_more_insert_full_id
                                }?:run{
                                    return
                                }
                            }

                            // Starts the asynchronous load, and its result arrives through
                            // laodAdWithCallback.
                            manager.loadAdWithCallback(placementId)
                        }
                        // Loads a full-screen video directly through TTAdSdk.
                        mDataDTO.canUsePangolin() -> {
                            // 穿山甲广告
                            var isDoSomeThing = false
                            var adId =
                                MMKV.defaultMMKV().decodeString("pangolin_new_insert_id")
                            // Same lookup order as above: MMKV first, then netWorkParams,
                            // returning when netWorkParams is null.
                            if (TextUtils.isEmpty(adId)) {
                                mDataDTO.netWorkParams?.run {
                                    adId = this.pangolin_new_insert_id
                                } ?: run {
                                    return
                                }
                            }
                            // Checked again because netWorkParams can exist while its
                            // pangolin_new_insert_id is empty. An empty code id never reaches the
                            // AdSlot.
                            if (TextUtils.isEmpty(adId)) {
                                return
                            }
                            // 穿山甲
                            val adSlot =
                                AdSlot.Builder().setCodeId(adId)
                                    .setExpressViewAcceptedSize(
                                        ScreenUtil.getScreenWidth(
                                            activity
                                        ).toFloat(),
                                        ScreenUtil.getScreenHeight(
                                            activity
                                        ).toFloat()
                                    )
                                    .setSupportDeepLink(true)
                                    .setOrientation(1)
                                    .build()
                            // A new TTAdNative is created from the global ad manager for this
                            // activity on each call.
                            val ttAdManager = TTAdSdk.getAdManager()
                            val mTTAdNative = ttAdManager.createAdNative(activity)
                            val mFullScreenVideoListener: TTAdNative.FullScreenVideoAdListener =
                                object : TTAdNative.FullScreenVideoAdListener {
                                    // Load errors are ignored, so nothing is shown and nothing is
                                    // logged.
                                    override fun onError(code: Int, message: String?) {}
                                    // A null ad ends the callback. Otherwise the ad is shown
                                    // straight from the load callback, and its interaction
                                    // listener is set after the show call.
                                    override fun onFullScreenVideoAdLoad(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                                        if (ttFullScreenVideoAd == null) {
                                            return
                                        }
                                        ttFullScreenVideoAd.showFullScreenVideoAd(activity)
                                        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(object :
                                            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                            override fun onAdShow() {}
                                            override fun onAdVideoBarClick() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            override fun onAdClose() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            // Click, close and completion all share the same
                                            // once-only flag.
                                            override fun onVideoComplete() {
                                                if (!isDoSomeThing) {
                                                    isDoSomeThing = true
                                                }
                                            }

                                            // As in the GroMore branch, skipping opens the VIP
                                            // prompt.
                                            override fun onSkippedVideo() {
                                                AGPayUtils.showVipTips(activity)
                                            }
                                        })
                                    }

                                    // Both cached overloads are empty because the ad is already
                                    // shown in onFullScreenVideoAdLoad.
                                    override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {}
                                    override fun onFullScreenVideoCached() {}
                                }
                            // Starts the asynchronous load, and its results arrive at
                            // mFullScreenVideoListener.
                            mTTAdNative.loadFullScreenVideoAd(
                                adSlot,
                                mFullScreenVideoListener
                            )
                        }
                        else -> {

                        }
                    }
                }
            }

            // The rewarded branch uses the same network order as the full-screen branch.
            3, 5 -> {
                // 激励广告
                val vip = mDataDTO.isVip
                // VIP users return before any ad id is read.
                if (vip) {
                    return
                }
                if (mDataDTO.canUseHuawei()) {
                    // 华为广告
                    var isDoSomeThing = false
                    var huaweiRewardId =
                        MMKV.defaultMMKV().decodeString("huawei_excitation_id")
                    // In debug builds, a fixed test rewarded unit id replaces the stored one.
                    if (AGBase.mDebug) {
                        huaweiRewardId = "testx9dtjwj8hp"
                    }
                    // If netWorkParams is null, this logs that the id is not set and returns. If
                    // netWorkParams exists but its field is empty, the empty id is still used.
                    if (TextUtils.isEmpty(huaweiRewardId)) {
                        mDataDTO.netWorkParams?.run {
                            huaweiRewardId = this.huawei_excitation_id
                        } ?: run {
                            AGLogger.e("HuaWeiAds", "huawei_excitation_id not set")
                            return
                        }
                    }
                    // The rewarded MMKV write below is skipped whenever funName is empty.
                    var funName = ""
                    // The RewardAd is constructed with the unit id, so the id is fixed before
                    // loading starts.
                    var ad = RewardAd(
                        activity,
                        huaweiRewardId
                    )
                    var adLoadListener = object : RewardAdLoadListener() {

                        // A load failure is only logged with its error code.
                        override fun onRewardAdFailedToLoad(errorCode: Int) {
                            AGLogger.e("HuaWeiAds", "errorCode $errorCode")
                        }

                        // The status listener is created only after a successful load, and the ad
                        // is shown immediately.
                        override fun onRewardedLoaded() {
                            var adStatusListener = object : RewardAdStatusListener() {
                                override fun onRewardAdOpened() {
                                    super.onRewardAdOpened()
                                }

                                // Logs the reward amount and then runs the once-only guarded
                                // write.
                                override fun onRewarded(reward: Reward) {
                                    AGLogger.e("HuaWeiAds", "onRewarded ${reward.amount}")
                                    if (!isDoSomeThing) {
                                        if (!TextUtils.isEmpty(funName)) {
                                            MMKV.defaultMMKV().encode(funName, true)
                                        }
                                        isDoSomeThing = true
                                    }
                                }
                            }
                            ad.show(activity, adStatusListener)
                        }
                    }
                    // Starts loading, and success or failure arrives at adLoadListener.
                    ad.loadAd(AdParam.Builder().build(), adLoadListener)
                } else if (mDataDTO.canUseGroMore()) {
                    // 针对一次激励广告
                    var funName = ""
                    // lateinit lets the callback object capture manager before it is assigned.
                    lateinit var manager: AdRewardManager
                    val laodAdWithCallback = object : GMRewardedAdLoadCallback {
                        // On load, only logs and diagnostics run. Showing waits for
                        // onRewardVideoCached.
                        override fun onRewardVideoAdLoad() {
                            AGLogger.e("TAG", "load RewardVideo ad success !")
                            manager.printLoadAdInfo()
                            manager.printLoadFailAdnInfo()
                        }

                        // When the video is cached, a fresh listener and a fresh flag are built
                        // and the ad is shown if it is ready.
                        override fun onRewardVideoCached() {
                            Log.d("TAG", "onRewardVideoCached....缓存成功")
                            // Local to this cache event, so each cached ad gets its own once-only
                            // guard in onRewardVerify.
                            var isDoSomeThing = false
                            // 激励视频广告监听
                            val listener: GMRewardedAdListener = object : GMRewardedAdListener {
                                override fun onRewardedAdShow() {
                                    Log.d("GroMoreAds", "onRewardedAdShow")
                                }

                                override fun onRewardedAdShowFail(adError: AdError) {
                                    Log.d(
                                        "GroMoreAds",
                                        "onRewardedAdShowFail, errCode: ${adError.code}, errMsg: ${adError.message}"
                                    )
                                }

                                override fun onRewardClick() {
                                    Log.d("GroMoreAds", "onRewardClick")
                                }

                                override fun onRewardedAdClosed() {
                                    Log.d("GroMoreUtils", "onRewardedAdClosed")
                                }

                                override fun onVideoComplete() {
                                    Log.d("GroMoreUtils", "onVideoComplete")
                                }

                                override fun onVideoError() {
                                    Log.d("GroMoreUtils", "onVideoError")
                                }

                                // 视频播放完毕
                                override fun onRewardVerify(rewardItem: RewardItem) {
                                    // Runs the guarded MMKV write once, even if reward
                                    // verification fires more than once.
                                    if (!isDoSomeThing) {
                                        if (!TextUtils.isEmpty(funName)) {
                                            MMKV.defaultMMKV().encode(funName, true)
                                        }
                                        isDoSomeThing = true
                                    }
                                    // customData is optional. When the ad network name equals gdt,
                                    // its transId entry is logged.
                                    val customData = rewardItem.customData
                                    if (customData != null) {
                                        val adnName = customData["adnName"] as String?
                                        if (adnName == "gdt") {
                                            val transId = customData["transId"]
                                            Logger.d("GroMoreUtils", "rewardItem gdt: $transId")
                                        }
                                    }
                                    Log.d("GroMoreUtils", "onRewardVerify")
                                }

                                // Skipping the rewarded video opens the VIP prompt.
                                override fun onSkippedVideo() {
                                    AGPayUtils.showVipTips(activity)
                                }
                            }
                            // Shows only if gMRewardAd exists and is ready. Otherwise it only logs
                            // that the show conditions are not met.
                            if (manager != null && manager.gMRewardAd != null && manager.gMRewardAd!!.isReady) {
                                manager.gMRewardAd!!.setRewardAdListener(listener)
                                // The same listener handles both the first play and any
                                // play-again, and the play-again also shares the isDoSomeThing
                                // guard.
                                manager.gMRewardAd!!.setRewardPlayAgainListener(listener)
                                manager.gMRewardAd!!.showRewardAd(activity)
                                manager.printSHowAdInfo()
                            } else {
                                AGLogger.e("GroMoreUtils", "当前广告不满足show的条件")
                            }
                        }

                        // Logs the error code and message, then prints the failing network info.
                        override fun onRewardVideoLoadFail(adError: AdError) {
                            AGLogger.e(
                                "TAG",
                                "load RewardVideo ad error : ${adError.code}, ${adError.message}"
                            )
                            manager.printLoadFailAdnInfo()
                        }
                    }
                    // Assigns manager before laodAdWithCallback is called, as the callbacks need
                    // it.
                    manager = AdRewardManager(activity, laodAdWithCallback)

                    // Despite its name, defaultMMKV holds the GroMore rewarded unit id string, not
                    // an MMKV instance.
                    var defaultMMKV =
                        MMKV.defaultMMKV().decodeString("pangolin_gro_more_excitation_id")
                    // Falls back to netWorkParams, and returns with an error log only when
                    // netWorkParams is null.
                    if (TextUtils.isEmpty(defaultMMKV)) {
                        mDataDTO.netWorkParams?.run {
                            defaultMMKV =
                                this.pangolin_gro_more_excitation_id
                        } ?: run {
                            Log.e("GroMoreUtils", "pangolin_gro_more_excitation_id not set")
                            return
                        }
                    }
                    // Starts the load with the id and the integer argument 1, and results arrive
                    // at laodAdWithCallback.
                    manager.laodAdWithCallback(
                        defaultMMKV,
                        1
                    )
                } else if (mDataDTO.canUsePangolin()) {
                    // 穿山甲广告
                    var isDoSomeThing = false
                    // tag is the log tag for every callback in this branch.
                    val tag = "PangolinAds"
                    var funName = ""
                    var mRewardVideoCodeId =
                        MMKV.defaultMMKV().decodeString("pangolin_excitation_id")
                    // When netWorkParams is null, this logs the missing id and continues, so the
                    // request below may be built with an empty code id.
                    if (TextUtils.isEmpty(mRewardVideoCodeId)) {
                        mDataDTO.netWorkParams?.run {
                            mRewardVideoCodeId = this.pangolin_excitation_id
                        } ?: run {
                            AGLogger.e("PangolinAds", "pangolin_excitation_id not set")
                        }
                    }

                    // 穿山甲

                    var mAdNative: TTAdNative? = null
                    // A new TTAdNative is created from the global manager for this activity.
                    val mTTAdManager = TTAdSdk.getAdManager()
                    mAdNative = mTTAdManager.createAdNative(activity)
                    //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小
                    val adSlot: AdSlot = AdSlot.Builder()
                        .setCodeId(mRewardVideoCodeId)
                        //期望模板广告view的size,单位dp
                        .setExpressViewAcceptedSize(
                            ScreenUtil.getScreenWidth(activity).toFloat(),
                            ScreenUtil.getScreenHeight(
                                activity
                            ).toFloat()
                        )
                        .build()
                    //请求广告，对请求回调的广告作渲染处理
                    mAdNative.loadRewardVideoAd(
                        adSlot,
                        object : TTAdNative.RewardVideoAdListener {
                            // A load error is logged with its code and message, and nothing is
                            // shown.
                            override fun onError(code: Int, message: String) {
                                AGLogger.e(tag, "Callback --> onError: $code, $message")
                            }

                            // The ad is shown on load, and its interaction listener is set right
                            // after the show call.
                            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                                AGLogger.e(tag, "Callback --> onRewardVideoAdLoad")
                                ad.showRewardVideoAd(activity)
                                ad.setRewardAdInteractionListener(object :
                                    TTRewardVideoAd.RewardAdInteractionListener {
                                    override fun onAdShow() {}
                                    override fun onAdVideoBarClick() {}
                                    override fun onAdClose() {}
                                    override fun onVideoComplete() {}
                                    override fun onVideoError() {}
                                    // Goes through the same guard as onRewardArrived, so whichever
                                    // fires first does the MMKV write and the other is a no-op.
                                    override fun onRewardVerify(
                                        rewardVerify: Boolean,
                                        rewardAmount: Int,
                                        rewardName: String?,
                                        errorCode: Int,
                                        errorMsg: String?
                                    ) {
                                        if (!isDoSomeThing) {
                                            if (!TextUtils.isEmpty(funName)) {
                                                MMKV.defaultMMKV().encode(funName, true)
                                            }
                                            isDoSomeThing = true
                                        }
                                    }

                                    // Skipping opens the VIP prompt through AGPayUtils.
                                    override fun onSkippedVideo() {
                                        AGPayUtils.showVipTips(activity)
                                    }

                                    // The reward validity, type and extras are not inspected. The
                                    // arrival alone triggers the guarded write.
                                    override fun onRewardArrived(
                                        isRewardValid: Boolean,
                                        rewardType: Int,
                                        extraInfo: Bundle?
                                    ) {
                                        if (!isDoSomeThing) {
                                            if (!TextUtils.isEmpty(funName)) {
                                                MMKV.defaultMMKV().encode(funName, true)
                                            }
                                            isDoSomeThing = true
                                        }
                                    }
                                })
                            }

                            // Both cached overloads only log, because showing already happens in
                            // onRewardVideoAdLoad.
                            override fun onRewardVideoCached() {
                                AGLogger.e(tag, "Callback --> onRewardVideoCached")
                            }

                            override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                                AGLogger.e(tag, "Callback --> onRewardVideoCached")
                            }
                        })
                }
            }
            else -> {

            }
        }
    }
}

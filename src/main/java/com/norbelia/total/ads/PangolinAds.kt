/*
 * Wraps the TTAdSdk so screens can show banner, native express, full-screen and rewarded ads using
 * code ids read from AnGuoParams.netWorkParams. initPangolinId must run first, normally from
 * Application.onCreate, and personalizedSwitch later updates the same personalisation data that
 * getData builds. Banner and express loads share bindAdListener and bindDislike: the container
 * FrameLayout becomes visible and gets the ad view only after rendering succeeds, and it is
 * cleared and hidden when the user dislikes the ad. Full-screen and rewarded loads take a
 * doSomeThing callback and guard it with a local flag that their listeners share.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.ads.splash.SplashPangolinActivity
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.utils.pay.AGPayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.hjq.toast.Toaster
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject

object PangolinAds {

    private const val TAG = "PangolinAds"

    /**
     * 穿山甲Banner方式
     */
    fun bannerAd(
        context: AppCompatActivity,
        flad: FrameLayout,
        adId: String = "",
        allWidthMargin: Int = 0
    ) {
        //先设初始gone 隐藏广告
        flad.visibility = View.GONE
        // If the server params or the banner id are null or empty, it returns before any request
        // is made, so the container stays GONE.
        val pangolinId = AnGuoParams.netWorkParams?.pangolin_banner_id
        if (pangolinId.isNullOrEmpty()) {
            LL.e(TAG, "pangolin_banner_id not initialization ")
            return
        }
        // The margin is subtracted from the raw ScreenUtil.getScreenWidth value before px2dp runs,
        // so allWidthMargin must be in the same unit as getScreenWidth.
        val screenWidth = ScreenUtil.px2dp(context, ScreenUtil.getScreenWidth(context) - allWidthMargin)
        if (screenWidth <= 0) return
        // This gives a fixed 360:90 ratio using integer division. For example, a width of 360
        // gives 90, and a width of 375 gives 33750 / 360 = 93.
        val adHeight = screenWidth * 90 / 360
        var codeId = adId
        // An explicit adId wins over the server id. The default empty string means the server's
        // pangolin_banner_id is used.
        if (adId.isEmpty()) codeId = pangolinId
        LL.e(TAG, "codeId" + codeId)
        val bannerSize = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(screenWidth.toFloat(), adHeight.toFloat())
            .build()

        TTAdSdk.getAdManager().createAdNative(context)
            .loadBannerExpressAd(bannerSize, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    LL.e(TAG, "Callback --> onError: $code, $message")
                    // The container was set to GONE before the request and only becomes VISIBLE in
                    // onRenderSuccess, so clearing it here leaves it hidden and empty.
                    flad.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    LL.e(TAG, "onNativeExpressAdLoad")
                    if (ads.isEmpty()) {
                        LL.e(TAG, "null????")
                        return
                    }
                    // Only the first ad is used, since the slot asks for one. render() starts
                    // rendering, and the view reaches the container through bindAdListener's
                    // onRenderSuccess callback.
                    val ad = ads[0]
                    ad.render()
                    bindAdListener(ad, flad)
                    bindDislike(ad, context, flad)
                }
            })
    }

    /**
     * 设置个性化广告屏蔽switch
     */

    fun personalizedSwitch(shield: Boolean) {
        // Builds a config holding only the personalisation data and pushes it to the already
        // initialised SDK. This method does not store the choice, so the "ad_shield" MMKV key that
        // initPangolinId reads at startup is left unchanged.
        val config = TTAdConfig.Builder()
            .data(getData(shield))
            .build()
        TTAdSdk.updateAdConfig(config)
    }

    fun getData(shield: Boolean): String {
        // Shielding turns personalisation off. For example, true produces
        // [{"name":"personal_ads_type","value":"0"}], and false produces the same array with "1".
        val enable = if (shield) "0" else "1"
        try {
            val array = JSONArray()
            val obj = JSONObject()
            obj.put("name", "personal_ads_type")
            obj.put("value", enable)
            array.put(obj)
            return array.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only if building the JSON throws, in which case an empty data string is
        // returned.
        return ""
    }

    fun splashActivity(): Class<Activity> {
        // Exposes the splash screen class typed as Class<Activity> for callers that launch it
        // generically.
        return SplashPangolinActivity::class.java as Class<Activity>
    }

    /**
     * 广告是否开启
     */
    fun canUse(): Boolean {
        // Ads count as off when the app id is missing. They are also off when both the device
        // check and the channel check report Huawei; a Huawei device on any other channel still
        // returns true.
        val pangolinId = getPangolinAppId()
        return if (pangolinId.isNullOrEmpty()) {
            false
        } else if (DeviceUtils.isHuawei && UmUtils.isHuaWei()) {
            //华为设备上的华为渠道不启用穿山甲
            false
        } else {
            true
        }
    }

    /**
     * 穿山甲Insert方式
     */
    fun insertAd(activity: AppCompatActivity, doSomeThing: () -> Unit = {}) {

        // When no server insert id exists, it returns without calling doSomeThing.
        val insertId = AnGuoParams.netWorkParams?.pangolin_new_insert_id
        if (insertId.isNullOrEmpty()) {
            return
        }
        val slot = AdSlot.Builder()
            .setCodeId(insertId)
            .setExpressViewAcceptedSize(
                ScreenUtil.getScreenWidth(activity).toFloat(), ScreenUtil.getScreenHeight(activity).toFloat()
            )
            .setSupportDeepLink(true)
            .setOrientation(1) //竖屏
            .build()
        // The interaction listener reads and writes this flag, so a bar click, a close or a
        // completed video runs doSomeThing at most once between them.
        var isDoSomeThing = false
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                @Deprecated("Deprecated in Java")
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                }

                override fun onError(code: Int, message: String?) {
                    // A load failure still runs the callback, so the caller's flow continues when
                    // no ad can be shown. This path does not touch the flag.
                    doSomeThing()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // A null ad returns here, and neither doSomeThing nor any listener is set up.
                    if (ad == null) return
                    ad.showFullScreenVideoAd(activity)
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() = Unit

                        override fun onAdVideoBarClick() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        override fun onAdClose() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        override fun onVideoComplete() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        // Skipping shows the VIP tips and does not itself run doSomeThing or set
                        // the flag.
                        override fun onSkippedVideo() {
                            AGPayUtils.showVipTips(activity)
                        }
                    })
                }
            })
    }

    /**
     * 穿山甲Insert方式
     */
    fun insertAd(
        activity: AppCompatActivity,
        codeId: String,
        doSomeThing: () -> Unit = {}
    ) {
        // This overload takes the code id from the caller and applies no empty check; otherwise it
        // behaves like the overload above.
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(
                ScreenUtil.getScreenWidth(activity).toFloat(), ScreenUtil.getScreenHeight(activity).toFloat()
            )
            .setSupportDeepLink(true)
            .setOrientation(1) //竖屏
            .build()
        // This flag works as in the other overload, guarding the three interaction callbacks so
        // doSomeThing runs once.
        var isDoSomeThing = false
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                @Deprecated("Deprecated in Java")
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                }

                override fun onError(code: Int, message: String?) {
                    doSomeThing()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (ad == null) return
                    ad.showFullScreenVideoAd(activity)
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() = Unit

                        override fun onAdVideoBarClick() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        override fun onAdClose() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        override fun onVideoComplete() {
                            if (!isDoSomeThing) {
                                doSomeThing()
                                isDoSomeThing = true
                            }
                        }

                        override fun onSkippedVideo() {
                            AGPayUtils.showVipTips(activity)
                        }
                    })
                }
            })
    }

    /**
     * 获取穿山甲id
     */
    fun getPangolinAppId(): String? {
        // Returns null when the network params have not been loaded, and every caller treats that
        // like an empty id.
        return AnGuoParams.netWorkParams?.pangolin_app_id
    }

    fun initPangolinId(context: Application, debug: Boolean) {
        val pangolinAppId = getPangolinAppId()
        // Without an app id the SDK is never initialised, and the method logs nothing.
        if (pangolinAppId.isNullOrEmpty()) return
        //强烈建议在应用对应的Application#onCreate()方法中调用，避免出现content相关的异常
        val appName = AppUtils.getAppName(context)
        val config: TTAdConfig
        val builder = TTAdConfig.Builder()
            .appId(pangolinAppId)
            .data(getData(MMKV.defaultMMKV().decodeBool("ad_shield", false)))
            .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName(appName)
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(debug) //测试阶段打开，可以通过日志排查问题
        //华为渠道不设置允许直接下载的网络类型
        config = if ("huawei" == UmUtils.umChannel) {
            // On the "huawei" UMeng channel, directDownloadNetworkType is called with no types.
            // Every other channel passes the explicit list in the branch below.
            builder.directDownloadNetworkType()
                .supportMultiProcess(true)
                .build()
        } else {
            // This is the non-huawei branch. Both branches enable multi-process support, so they
            // differ only in the download network types.
            builder.directDownloadNetworkType(4, 6, 5, 3, 2, 1)
                .supportMultiProcess(true)
                .build()
        }
        //参数一：应用程序上下文 参数二：adSdk的初始化配置信息 参数三：adSdk的初始化监听
        TTAdSdk.init(context, config, object : TTAdSdk.InitCallback {
            // A failed init is only logged and is not retried here.
            override fun fail(code: Int, msg: String?) {
                LL.e(
                    TAG,
                    "穿山甲广告初始化失败 失败code:" + code.toString() + " 失败原因 :" + msg.toString()
                )
            }

            override fun success() {
                LL.e(TAG, "穿山甲广告初始化成功")
            }
        })
    }

    /**
     * 穿山甲Native方式
     */
    fun expressAd(
        context: AppCompatActivity,
        flad: FrameLayout,
        adId: String = "",
        allWidthMargin: Int = 0,
        height: Int = 0
    ) {
        // Unlike bannerAd, this method does not check the id or hide the container first, so the
        // container keeps the caller's visibility until a render succeeds or the ad is disliked.
        val expressId = AnGuoParams.netWorkParams?.pangolin_native_express_id
        val screenWidth = ScreenUtil.px2dp(context, ScreenUtil.getScreenWidth(context) - allWidthMargin)
        if (screenWidth <= 0) return
        // A height of 0 means half the width; for example, a width of 360 gives 180f. Any other
        // value is used as-is, in the same unit as the width.
        val adHeight = if (height == 0) screenWidth * 0.5f else height.toFloat()
        LL.e(TAG, " adHeight  $adHeight screenWidth $screenWidth")
        var codeId: String? = adId
        // A non-empty adId wins; otherwise the server express id is used, even when that id is
        // null.
        if (adId.isNullOrEmpty()) codeId = expressId
        LL.e(TAG, "codeId" + codeId)
        //设置广告参数
        val bannerSize = AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1) //请求1条广告
            .setExpressViewAcceptedSize(
                screenWidth.toFloat(),
                adHeight
            ) //期望模板广告view的size,单位dp
            .build()
        // Uses loadNativeExpressAd instead of the banner loader, but shares the same render and
        // dislike handling.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadNativeExpressAd(bannerSize, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    LL.e(TAG, "onError: load error : $code, $message")
                    flad.removeAllViews()
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    if (ads.isEmpty()) {
                        return
                    }
                    val ad = ads[0]
                    ad.render() //调用render方法，sdk开始自动的渲染view
                    bindAdListener(ad, flad)
                    bindDislike(ad, context, flad)
                }
            })
    }

    /**
     * The container is only touched from onRenderSuccess, which makes it visible and replaces any
     * previous children with the rendered view. Other callbacks only log.
     */
    private fun bindAdListener(mTTAd: TTNativeExpressAd, flad: FrameLayout) {
        mTTAd.setExpressInteractionListener(object :
            TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                LL.e(TAG, "onAdClicked$type")
            }

            override fun onAdShow(view: View?, type: Int) {
                LL.e(TAG, "onAdShow$type")
            }

            // A render failure leaves the container as it was, which is still GONE when the load
            // came from bannerAd.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                LL.e(TAG, "onRenderFail msg:$msg code $code")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                LL.e(TAG, " onRenderSuccess width:$width  height:$height ")
                flad.visibility = View.VISIBLE
                flad.removeAllViews()
                flad.addView(view)
            }
        })
    }

    /**
     * The dislike dialog is tied to the given activity. Picking any reason clears and hides the
     * container and shows the VIP tips.
     */
    private fun bindDislike(
        mTTAd: TTNativeExpressAd,
        activity: AppCompatActivity,
        flad: FrameLayout
    ) {
        mTTAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onCancel() {
                LL.e(TAG, "点击取消")
            }

            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                LL.e(TAG, "点击 $value")
                flad.removeAllViews()
                AGPayUtils.showVipTips(activity)
                flad.visibility = View.GONE
                // The enforce flag only changes logging, because the view has already been removed
                // above.
                if (enforce) {
                    LL.e(TAG, "ativeExpressActivity 模版信息流 sdk强制移除View")
                }
            }

            override fun onShow() {}
        })
    }

    /**
     * 穿山甲RewardAd方式
     */
    fun rewardAd(activity: FragmentActivity, doSomeThing: () -> Unit = {}, funName: String = "") {
        // Both reward callbacks share this flag, so doSomeThing and the MMKV write happen once per
        // rewardAd call even if both callbacks fire.
        var isDoSomeThing = false
        val excitationId = AnGuoParams.netWorkParams?.pangolin_excitation_id
        if (excitationId.isNullOrEmpty()) {
            // A missing reward id produces a toast and an early return, and doSomeThing is not
            // called.
            Toaster.show(R.string.ad_not_initial)
            return
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // No ad count or orientation is set here, unlike the other slots. The accepted size is the
        // full screen as returned by ScreenUtil.
        val adSlot = AdSlot.Builder()
            .setCodeId(excitationId)
            //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
            .setExpressViewAcceptedSize(
                ScreenUtil.getScreenWidth(activity).toFloat(),
                ScreenUtil.getScreenHeight(activity).toFloat()
            ).build()
        adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                // Load errors are only logged, and the callback does not run.
                LL.e(TAG, "Callback --> onError: $code, $message")
            }

            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
                LL.e(TAG, "Callback --> onRewardVideoCached")
            }


            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                LL.e(TAG, "Callback --> onRewardVideoCached")

            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                LL.e(TAG, "Callback --> onRewardVideoAdLoad")
                // The ad is shown first, and the interaction listener is attached right after.
                ad.showRewardVideoAd(activity)
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {}
                    override fun onAdVideoBarClick() {}
                    override fun onAdClose() = Unit
                    override fun onVideoComplete() = Unit
                    override fun onVideoError() = Unit

                    /**
                     * 激励视频达到有效播放播放要求，比如激励视频中视频不能跳过播放。可用于直接发放奖励
                     *
                     * @param isRewardValid true直接给予奖励 false不要给予奖励
                     * @param rewardAmount 奖励数量
                     * @param extraInfo    服务端验证后的扩展信息
                     */
                    override fun onRewardArrived(
                        isRewardValid: Boolean,
                        rewardAmount: Int,
                        extraInfo: Bundle?
                    ) {
                        if (!isDoSomeThing) {
                            doSomeThing()
                            if (funName.isNotEmpty()) {
                                // When funName is given, a persistent true flag is stored under
                                // that name in the default MMKV instance, so callers can check
                                // later that the reward was granted.
                                MMKV.defaultMMKV().encode(funName, true)
                            }
                            isDoSomeThing = true
                        }
                    }

                    /**
                     * 激励视频播放完毕，验证是否有效发放奖励的回调
                     *
                     * @param rewardVerify 是否有效
                     * @param rewardAmount 奖励数量
                     * @param rewardName   奖励名称
                     */
                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String?,
                        code: Int,
                        msg: String?
                    ) {
                        if (!isDoSomeThing) {
                            // This mirrors onRewardArrived. Whichever reward callback comes first
                            // does the work, and the other sees the flag already set.
                            doSomeThing()
                            if (funName.isNotEmpty()) {
                                MMKV.defaultMMKV().encode(funName, true)
                            }
                            isDoSomeThing = true
                        }
                    }

                    // Skipping only logs and shows the VIP tips. The reward callbacks above are
                    // still what decide whether doSomeThing runs.
                    override fun onSkippedVideo() {
                        LL.e(TAG, "onSkippedVideo")
                        AGPayUtils.showVipTips(activity)
                    }
                })
            }
        })
    }

    fun splashUnitId(): String? {
        // Returns null when network params are missing, so callers must handle a missing splash
        // code id.
        return AnGuoParams.netWorkParams?.pangolin_open_screen_id
    }

}

/*
 * Shows a full-screen TTAdSdk splash ad, then opens the activity class named in the launching
 * Intent. onCreate reads the ad slot id and the target class from the Intent. If the id is empty
 * or the ad flag is off, it leaves at once; otherwise loadSplashAd requests an ad sized to the
 * screen. Errors, timeout, skip, countdown end and a missing splash view all call jumpMain, which
 * starts the target and finishes this activity. The isFinishing guard in jumpMain makes any later
 * call a no-op. onStop and onResume share mForceGoMain, so coming back to this screen after
 * leaving it goes straight on.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGThemeActivity
import com.norbelia.total.ads.AnguoAds
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.AGLogger
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.SystemUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd

class SplashAdActivity : AGThemeActivity() {

    /**
     * Assigned only inside loadSplashAd, so it stays uninitialized on the early-exit paths in
     * onCreate.
     */
    lateinit var mTTAdNative: TTAdNative
    private var mSplashContainer: FrameLayout? = null

    //是否强制跳转到主页面
    private var mForceGoMain: Boolean = false

    /**
     * Target that jumpMain starts; taken from the "mainActivity" Intent extra.
     */
    private var mainActivity: Class<Activity>? = null

    //广告位id
    private var mCodeId: String? = ""

    //开屏广告加载超时时间,3000ms
    private val AD_TIME_OUT = 3000
    /**
     * Log tag used by showToast and the error callback.
     */
    private val TAG = SplashAdActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemUtils.setScreenByPortrait(this)
        SystemUtils.initStatusBar(true, this, R.color.color_main)
        setContentView(R.layout.activity_splash_chuanshanjia)
        // The launching Intent must carry extras, or the !! throws; a missing or empty "postId"
        // leads to jumpMain below.
        mCodeId = intent.extras!!.getString("postId")
        mainActivity = intent.getSerializableExtra("mainActivity") as Class<Activity>
        mSplashContainer = findViewById<View>(R.id.splash_container) as FrameLayout

        // With an empty or null slot id, no ad is requested and the main screen opens right away.
        if (TextUtils.isEmpty(mCodeId)) {
            jumpMain()
            return
        } else {
            // When this flag is false, no ad is requested, even with a valid slot id.
            if (!ApiConstant.INIT_AD_APPID_PANGOLIN) {
                jumpMain()
                return
            }
            loadSplashAd()
        }
    }

    override fun onResume() {
        // Only true after onStop, so the first onResume after onCreate does not jump.
        if (mForceGoMain) {
            jumpMain()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Set whenever the activity leaves the foreground, for example when a clicked ad opens
        // another screen; the next onResume then moves on instead of staying on a stale splash.
        mForceGoMain = true
    }

    /**
     * Requests one splash ad with AD_TIME_OUT (3000 ms) as the load limit; if that limit passes,
     * the SDK calls onTimeout.
     */
    private fun loadSplashAd() {
        val width: Int = ScreenUtil.getScreenWidth(this)
        //高度包含状态栏高度
        val height: Int =
            ScreenUtil.getScreenHeight(this) + StatusBarUtil.getStatusBarHeight(this)
        // The express size is in dp, from ScreenUtil.px2dp; the image size set on the AdSlot keeps
        // the raw pixel values.
        val expressWidth: Float = ScreenUtil.px2dp(width).toFloat()
        val expressHeight: Float = ScreenUtil.px2dp(height).toFloat()
        //创建TTAdNative对象
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(mCodeId)
            .setExpressViewAcceptedSize(expressWidth, expressHeight)
            .setImageAcceptedSize(width, height)
            .setDownloadType(AnguoAds.getADDownLoadType())
            .build()
        //开始广告加载
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            @MainThread
            override fun onError(code: Int, message: String) {
                // Logs the SDK error code and message before leaving the splash.
                AGLogger.e(TAG, "加载错误 错误码:$code,错误信息:$message")
                showToast(message)
                jumpMain()
            }

            @MainThread
            override fun onTimeout() {
                showToast("开屏广告加载超时")
                jumpMain()
            }

            @MainThread
            override fun onSplashAdLoad(ad: TTSplashAd) {
                showToast("开屏广告请求成功")

                // If there is no view to show, no container, or the activity is already finishing,
                // the ad is skipped and the main screen opens.
                val splashView: View? = ad.splashView
                if (splashView != null && mSplashContainer != null && !isFinishing) {
                    mSplashContainer!!.removeAllViews()
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer!!.addView(splashView)
                } else {
                    jumpMain()
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object :
                    TTSplashAd.AdInteractionListener {
                    // A click only logs; leaving the app is handled by onStop and onResume through
                    // mForceGoMain.
                    override fun onAdClicked(view: View, type: Int) {
                        showToast("开屏广告点击")
                    }

                    override fun onAdShow(view: View, type: Int) {
                        showToast("开屏广告展示")
                    }

                    override fun onAdSkip() {
                        showToast("开屏广告跳过")
                        jumpMain()
                    }

                    override fun onAdTimeOver() {
                        showToast("开屏广告倒计时结束")
                        jumpMain()
                    }
                })

                // The download listener is attached only to ads whose interaction type is a
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        // onDownloadActive fires repeatedly as progress changes; this flag keeps
                        // the "downloading" message to one log line per ad.
                        var hasShow = false

                        override fun onIdle() {
                        }

                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            if (!hasShow) {
                                showToast("下载中...")
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载暂停...")
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载失败...")
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            showToast("下载完成...")
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                            showToast("安装完成...")
                        }
                    })
                }
            }
        }, AD_TIME_OUT)
    }

    /**
     * Writes an error-level log entry only; nothing is shown on screen.
     */
    fun showToast(s: String) {
        AGLogger.e(TAG,"AnguoAds:$s")
    }

    fun jumpMain() {
        // finish() makes isFinishing true, so when several callbacks fire, only the first one
        // starts the main activity.
        if (isFinishing) return
        startActivity(Intent(this, mainActivity))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the ad view from the container when the activity is destroyed.
        mSplashContainer?.removeAllViews()
    }
}

package com.norbelia.total.ads.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivitySplashPangolinBinding
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.ScreenUtil
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd

/**
 * Pangle's splash screen (PangolinAds.splashActivity): loads the splash ad of the "post_id" unit
 * into splash_container, then opens the activity named by "main_activity_name". An error, a
 * timeout, a skip or the end of the countdown all go on to it; so does the no-ads button, which
 * then opens the VIP page.
 */
class SplashPangolinActivity :
    AGBaseBindingActivity<ActivitySplashPangolinBinding>(ActivitySplashPangolinBinding::inflate) {

    private val TAG = "SplashPangolinActivity"

    /** How long the SDK may take to load, in ms. */
    private val AD_TIME_OUT = 3000

    private lateinit var mainActivity: Class<*>
    private var mCodeId: String? = ""

    /** Set on the first jump, so the ad callbacks and the button open the target once. */
    private var isJumpToMain = false

    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.FullScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCodeId = intent.getStringExtra("post_id")
        mainActivity = Class.forName(intent.getStringExtra("main_activity_name") ?: "")
        mBinding.ivAspNoAds.setOnClickListener {
            goMain()
            AGSettingPageUtils.openVip(this)
        }
        if (mCodeId.isNullOrEmpty()) {
            goMain()
            return
        }
        loadSplashAd(mCodeId!!)
    }

    private fun loadSplashAd(codeId: String) {
        val width = ScreenUtil.getScreenWidth(this)
        val height = ScreenUtil.getScreenHeight(this)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(ScreenUtil.px2dp(width).toFloat(), ScreenUtil.px2dp(height).toFloat())
            .setImageAcceptedSize(width, height)
            .setDownloadType(AnGuoAds.getADDownLoadType())
            .build()
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                LL.e(TAG, "splash ad error $code $message")
                goMain()
            }

            override fun onTimeout() {
                LL.e(TAG, "splash ad timeout")
                goMain()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                val splashView: View? = ad.splashView
                if (splashView == null || isFinishing) {
                    goMain()
                    return
                }
                mBinding.splashContainer.removeAllViews()
                mBinding.splashContainer.addView(splashView)
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {}

                    override fun onAdShow(view: View, type: Int) {}

                    override fun onAdSkip() {
                        goMain()
                    }

                    override fun onAdTimeOver() {
                        goMain()
                    }
                })
            }
        }, AD_TIME_OUT)
    }

    private fun goMain() {
        if (isJumpToMain) return
        isJumpToMain = true
        startActivity(Intent(this, mainActivity))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.splashContainer.removeAllViews()
    }
}

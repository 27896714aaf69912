/*
 * Shows a GroMore splash ad in a translucent activity, then opens the activity class passed in the
 * intent. onCreate reads the "post_id" and "main_activity" extras, builds the display listener,
 * builds the loader with that listener, starts loading and starts a 10-second timer. Every exit
 * path goes through goToMainActivity: load failure, skip, dismiss, the no-ads button and the
 * timer. The isJumpToMain flag makes sure only the first of these opens a page.
 */
package com.norbelia.total.ads.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGTranslucentThemeActivity
import com.norbelia.total.ads.gromore.AdSplashManager
import com.norbelia.total.utils.LL
import com.norbelia.total.utils.SettingPageUtils
import com.norbelia.total.view.round.RoundTextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback

import java.util.Timer
import java.util.TimerTask

class SplashGroMoreActivity : AGTranslucentThemeActivity() {

    private val TAG = "SplashGroMoreActivity"

    lateinit var mSplashAdListener: GMSplashAdListener

    lateinit var mSplashContainer: FrameLayout

    lateinit var mAdSplashManager: AdSplashManager

    lateinit var mCodeId: String

    lateinit var mainActivity: Class<Activity>

    /**
     * Becomes true on the first call to goToMainActivity and is never reset, so every later call
     * returns early.
     */
    private var isJumpToMain = false
    /**
     * Nothing here changes this value, so the loader always receives false.
     */
    private var mForceLoadBottom = false

    /**
     * Timer runs its task on its own background thread, not the UI thread.
     */
    private val mTimer = Timer()


    /**
     * The timer thread and the ad callbacks can call this at the same time, so the lock on the
     * activity makes the flag check and the flag set happen as one step.
     */
    @Synchronized
    private fun goToMainActivity() {
        // 广告回调和 10s 倒计时结束可能都会触发跳转，所以需要防抖一下，避免启动两个页面
        if (isJumpToMain) {
            return
        }
        LL.e(TAG, "跳转到新的页面")
        isJumpToMain = true
        finish()
        val intent = Intent(this, mainActivity)
        startActivity(intent)
    }

    fun initAdLoader() {
        mAdSplashManager = AdSplashManager(
            this,
            mForceLoadBottom,
            object : GMSplashAdLoadCallback {
                override fun onSplashAdLoadSuccess() {
                    LL.e(TAG, "load splash ad success ")
                    mAdSplashManager.printInfo()
                    // If getSplashAd() returns null, nothing is shown and only the 10-second timer
                    // leaves this page.
                    mAdSplashManager.getSplashAd()?.showAd(mSplashContainer)
                }

                override fun onSplashAdLoadFail(adError: AdError) {
                    LL.e(TAG, adError.message)
                    LL.e(
                        TAG,
                        "load splash ad error : ${adError.code}, ${adError.message}"
                    )
                    if (mAdSplashManager.getSplashAd() != null) {
                        LL.e(
                            TAG,
                            "ad load infos: " + mAdSplashManager.getSplashAd()!!.adLoadInfoList
                        )
                    }
                    goToMainActivity()
                }

                // A timeout only logs and does not navigate, so the timer is what moves the user
                // on.
                override fun onAdLoadTimeout() {
                    LL.e(TAG, "onAdLoadTimeout")
                }
            },
            mSplashAdListener
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_gromore)

        mSplashContainer = findViewById(R.id.splash_container)

        val ivNoAds = findViewById<RoundTextView>(R.id.iv_no_ads)

        ivNoAds.setOnClickListener {
            goToMainActivity()
            SettingPageUtils.openVip(this)
        }

        // A missing extra becomes the literal string "null", because toString on a null String?
        // returns "null".
        mCodeId = intent.getStringExtra("post_id").toString()

        // Callers must put a Class in "main_activity", since a missing extra makes this cast fail.
        mainActivity =
            intent.getSerializableExtra("main_activity") as Class<Activity>

        // initListener must run before initAdLoader, because the loader reads mSplashAdListener
        // and a lateinit read before assignment throws.
        initListener()
        initAdLoader()
        mAdSplashManager.loadSplashAd(mCodeId)

        // 10 * 1000 ms is 10 s, an upper bound on time spent here whatever the ad does.
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                goToMainActivity()
            }
        }, 10 * 1000)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending task from opening the main page after this activity is gone.
        mTimer.cancel()
        if (mAdSplashManager != null) mAdSplashManager!!.destroy()
    }

    fun initListener() {
        mSplashAdListener = object : GMSplashAdListener {
            override fun onAdClicked() {
                LL.e(TAG, "onAdClicked")
            }

            override fun onAdShow() {
                LL.e(TAG, "onAdShow")
            }

            // The reload reuses the same load callback, so a successful retry shows the ad again
            // in mSplashContainer.
            override fun onAdShowFail(adError: AdError) {
                LL.e(TAG, "onAdShowFail")
                // 开屏广告展示失败时重新加载开屏广告
                mAdSplashManager.loadSplashAd(mCodeId)
            }

            override fun onAdSkip() {
                LL.e(TAG, "onAdSkip")
                goToMainActivity()
            }

            override fun onAdDismiss() {
                LL.e(TAG, "onAdDismiss")
                goToMainActivity()
            }
        }
    }

}

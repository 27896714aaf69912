/*
 * Shows a splash ad, then starts the activity class passed in the intent and finishes itself.
 * loadAd starts the SplashView load and also posts a 10000 ms timeout message. Ad dismissal, load
 * failure and the timeout all lead to jump. jump uses hasPaused as a guard so it navigates only
 * once. onStop sets that guard and cancels the timeout, and onRestart clears it and navigates
 * straight away.
 */
package com.norbelia.total.ads.splash

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGTranslucentThemeActivity
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.AudioFocusType
import com.huawei.hms.ads.splash.SplashView
import com.huawei.hms.ads.splash.SplashView.SplashAdLoadListener

class SplashHuaWeiAdActivity : AGTranslucentThemeActivity() {
    private val AD_TIMEOUT = 10000
    private val MSG_AD_TIMEOUT = 1001
    /**
     * True once jump has run or the activity is stopped; while true, jump does nothing.
     */
    private var hasPaused = false

    lateinit var mainActivity: Class<Activity>
    lateinit var mCodeId: String
    private val timeoutHandler =
        Handler(
            Handler.Callback { message ->
                if (hasWindowFocus()) {
                    jump()
                }
                false
            }
        )

    /**
     * Any orientation other than landscape, including undefined, maps to portrait.
     */
    private fun getScreenOrientation(): Int {
        val orientation = resources.configuration.orientation
        val requestedOrientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return requestedOrientation
    }

    private fun jump() {
        if (hasPaused) {
            return
        }
        hasPaused = true
        startActivity(Intent(this, mainActivity))
        finish()
    }

    private fun loadAd() {
        val adParam = AdParam.Builder().build()
        val listener: SplashAdLoadListener = object : SplashAdLoadListener() {
            override fun onAdDismissed() {
                jump()
            }

            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                jump()
            }
        }
        //设置开屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
        val orientation: Int = getScreenOrientation()
        val splashView = findViewById<SplashView>(R.id.splash_ad_view)
        splashView.setAudioFocusType(AudioFocusType.NOT_GAIN_AUDIO_FOCUS_WHEN_MUTE)
        splashView.load(mCodeId, orientation, adParam, listener)
        // Clearing first keeps only one pending timeout, even if loadAd runs again.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT.toLong())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_huawei)
        // A missing postId becomes an empty id, which the check below treats as no ad and skips
        // straight to the next screen.
        mCodeId = intent.getStringExtra("postId") ?: ""
        // The extra must be present, because a null value fails the cast to the non-null Class.
        mainActivity = intent.getSerializableExtra("mainActivity") as Class<Activity>
        if (TextUtils.isEmpty(mCodeId)) {
            jump()
            return
        }
        loadAd()
    }

    override fun onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
        hasPaused = true
        super.onStop()
    }

    /**
     * Coming back after a stop does not resume the ad; the guard is cleared so jump can move on
     * right away.
     */
    override fun onRestart() {
        super.onRestart()
        hasPaused = false
        jump()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

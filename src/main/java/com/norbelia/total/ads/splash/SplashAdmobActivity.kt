/*
 * Shows a full-screen AdMob splash ad and then opens the activity whose class name arrives in the
 * launching intent. onCreate reads the intent before requesting the ad, so mainActivity is set
 * before any callback or the no-ads button can reach goMain. Dismissal, a failure to show, and the
 * trailing lambda passed to AdmobUtils.splashAd all call goMain, which starts that activity and
 * finishes this one.
 */
package com.norbelia.total.ads.splash

import android.content.Intent
import android.os.Bundle
import com.norbelia.total.activity.base.AGBaseBindingActivity
import com.norbelia.total.ads.AdmobUtils
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivitySplashAdmobBinding
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.LL
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean

class SplashAdmobActivity :
    AGBaseBindingActivity<ActivitySplashAdmobBinding>(ActivitySplashAdmobBinding::inflate) {

    private val TAG: String = "SplashAdmobActivity"

    /**
     * Assigned in initIntent and read by goMain, so initIntent must run first or goMain throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainActivity: Class<*>
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var mCodeId: String? = ""

    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        return ActionBarAndStatusBar.FullScreen
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LL.e("Google Mobile Ads SDK Version: " + MobileAds.getVersion())
        initIntent()
        initData()

        AdmobUtils.splashAd(this, object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                LL.e(TAG, "去主页 1")
                goMain()
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                super.onAdFailedToShowFullScreenContent(p0)
                LL.e(TAG, "去主页 2")
                goMain()
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
            }

        }) {
            LL.e(TAG, "去主页 3")
            goMain()
        }

    }

    private fun initData() {
        // A tap skips the ad: goMain starts the main activity and finishes this one, then openVip
        // is called with this activity.
        mBinding.ivAspNoAds.setOnClickListener {
            goMain()
            AGSettingPageUtils.openVip(this)
        }
    }

    private fun initIntent() {
        // Throws if the activity is started without extras; Class.forName below throws
        // ClassNotFoundException when main_activity_name is absent or names no loadable class.
        val bundle = intent.extras!!
        val extra = bundle.getString("post_id")
        mCodeId = extra
        val stringExtra = intent.getStringExtra("main_activity_name")
        mainActivity = Class.forName(stringExtra ?: "")
    }


    private fun goMain() {
        LL.e(TAG, "去主页")
        val mainIntent = Intent(
            this,
            mainActivity
        )
        startActivity(mainIntent)
        // Finishing removes the splash from the back stack, so Back from the main activity does
        // not return here.
        finish()
    }


}

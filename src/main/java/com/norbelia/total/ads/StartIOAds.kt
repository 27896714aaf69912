/*
 * Gates the Start.io SDK behind remote network parameters, a region check and VIP status, and
 * exposes calls for init, consent, banner, MREC, splash, interstitial, reward and back-press. Each
 * call except disableSplash first checks canShowAd, or canUse for rewards, and returns silently
 * when that check fails, so callers need no checks of their own. Both the app id and the return
 * flag are read from AnGuoParams.netWorkParams on every access, so they follow whatever parameters
 * are current. init hands the app id to the SDK, while agreeWith and setCCPa write consent data
 * into it.
 */
package com.norbelia.total.ads

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.AGBase
import com.norbelia.total.AnGuo
import com.norbelia.total.R
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.utils.AppUtils
import com.norbelia.total.utils.IPInfoUtils
import com.norbelia.total.utils.LL
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.Mrec
import com.startapp.sdk.ads.splash.SplashConfig
import com.startapp.sdk.adsbase.AutoInterstitialPreferences
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

object StartIOAds {
    private const val TAG = "StartIOAds"

    /**
     * True when start_io_return_id is "1", or when the parameters or the field are missing,
     * because the elvis falls back to "1" before the comparison. The result is passed as the third
     * argument of StartAppSDK.init.
     */
    val returnToggle: Boolean
        get() = if (AnGuoParams.netWorkParams?.start_io_return_id ?: "1" == "1") {
            true
        } else {
            false
        }

    val openUnitId: String
        get() = AnGuoParams.netWorkParams?.start_io_appid ?: ""

    /**
     * False when no app id is configured (empty value or missing parameters) or when IPInfoUtils
     * reports China; VIP status plays no part here.
     */
    fun canUse(): Boolean {
        return !TextUtils.isEmpty(openUnitId) && !IPInfoUtils.isChina()
    }

    /**
     * Adds the VIP check on top of canUse; every entry point except rewardAd and disableSplash
     * uses this check.
     */
    fun canShowAd(): Boolean {
        return canUse() && !AGVipUtils.isVip()
    }

    fun init(context: Context) {

        LL.e(TAG, "canUseStarIO " + canShowAd())
        if (!canShowAd()) return
        StartAppSDK.init(context, openUnitId, returnToggle)
        // Test ads follow the app's debug flag.
        StartAppSDK.setTestAdsEnabled(AGBase.mDebug)

    }

    fun agreeWith(context: Context) {
        if (!canShowAd()) return

        // Consent is recorded only after the privacy policy has been accepted, and it is stamped
        // with the current time.
        if (!AnGuo.isAgreePrivacyPolicy) return
        StartAppSDK.setUserConsent(
            context,
            "pas", System.currentTimeMillis(),
            true
        )
    }

    fun setCCPa(context: Context) {
        if (!canShowAd()) return
        // For users located in the US only, an IAB US privacy string is written into the SDK's
        // extras preferences; elsewhere nothing is written.
        if (IPInfoUtils.isUnitedStates()) {
            StartAppSDK.getExtras(context)
                .edit()
                .putString("IABUSPrivacy_String", "1YNN")
                .apply()
        }
    }

    fun banner(activity: AppCompatActivity, frament: FrameLayout, allWidthMargin: Int) {

        if (!canShowAd()) return
        // Clears the container first, so repeated calls leave a single banner.
        frament.removeAllViews()
        val banner = Banner(activity)
        frament.addView(banner)

    }


    fun mrec(activity: Activity, frament: FrameLayout, allWidthMargin: Int) {
        if (!canShowAd()) return

        // The MREC is wrapped in a RelativeLayout so it can sit centered at the bottom; the target
        // frame is cleared only after the wrapper is built.
        val adViewContainer: ViewGroup = RelativeLayout(frament.context)

        val mrec = Mrec(activity)

        val mrecParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        mrecParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mrecParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        adViewContainer.addView(mrec, mrecParams)

        frament.removeAllViews()
        frament.addView(adViewContainer)

    }

    /**
     * Runs without the canShowAd check, so the splash is disabled even for VIP or unconfigured
     * users.
     */
    fun disableSplash() {
        StartAppAd.disableSplash()
    }

    fun showSplash(
        activity: Activity
    ) {
        if (!canShowAd()) return

        val splashConfig = SplashConfig()
            .setTheme(SplashConfig.Theme.OCEAN)
            .setAppName(AppUtils.getAppName(activity))
            .setLogo(R.mipmap.ic_launcher)
            .setOrientation(SplashConfig.Orientation.AUTO)
        StartAppAd.showSplash(
            activity,
            null,
            splashConfig
        )
    }

    /**
     * Sets the minimum gap between automatic interstitials, which is 60 seconds unless another
     * value is given.
     */
    fun timeFrequency(timeSec: Int = 60) {
        if (!canShowAd()) return
        StartAppAd.setAutoInterstitialPreferences(
            AutoInterstitialPreferences()
                .setSecondsBetweenAds(timeSec)
        )
    }

    fun insertAd(context: Context) {
        if (!canShowAd()) return
        StartAppAd.showAd(context)
    }

    fun rewardAd(activity: FragmentActivity, onLoadSuccess: () -> Unit) {
        // Checks only canUse, so VIP users still get reward ads.
        if (!canUse()) return
        val startAppAd = StartAppAd(activity)
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC)
        // onLoadSuccess runs from the SDK's video listener callback, not when loadAd finishes.
        startAppAd.setVideoListener {
            onLoadSuccess.invoke()
        }
    }

    fun onBackPressed(context: Context) {
        if (!canShowAd()) return
        StartAppAd.onBackPressed(context)
    }

}

/*
 * The app's entry to ads. The build's channel picks the network: Google Play builds use AdMob
 * (AdmobUtils), every other channel GroMore (GroMoreAds); each reports whether it is configured.
 * VIP users get no banners and no interstitials. A rewarded ad runs onReward only when the network
 * grants the reward.
 */
package com.norbelia.total.ads

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import android.widget.FrameLayout
import com.norbelia.total.R
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.ScreenUtil
import com.norbelia.total.utils.UmUtils
import com.hjq.toast.Toaster

object AnGuoAds {

    /**
     * Pangle's download type for ads that install apps: 1 asks the user before downloading.
     */
    private const val DOWNLOAD_TYPE_POPUP = 1

    /**
     * Whether the network of this build is configured (ad ids present).
     */
    fun canUse(): Boolean {
        return if (UmUtils.isGoogle()) AdmobUtils.canUse() else GroMoreAds.canUse()
    }

    fun canUseAd(): Boolean = canUse()

    fun insertAd(activity: AppCompatActivity) {
        if (AGVipUtils.isVip() || !canUse()) {
            return
        }
        if (UmUtils.isGoogle()) {
            AdmobUtils.insertAd(activity)
        } else {
            GroMoreAds.insertAd(activity)
        }
    }

    /**
     * Fills flAd with a banner as wide as the screen minus allWidthMarginDp (left + right margins).
     */
    fun bannerAd(activity: AppCompatActivity, flAd: FrameLayout, allWidthMarginDp: Int = 0) {
        if (AGVipUtils.isVip() || !canUse()) {
            return
        }
        if (UmUtils.isGoogle()) {
            AdmobUtils.bannerAd(activity, flAd, allWidthMarginDp)
        } else {
            GroMoreAds.bannerAd(activity, flAd, ScreenUtil.dp2px(activity, allWidthMarginDp))
        }
    }

    fun showRewardAD(activity: FragmentActivity, onReward: () -> Unit) {
        if (!canUse()) {
            Toaster.show(R.string.ad_not_initial)
            return
        }
        if (UmUtils.isGoogle()) {
            AdmobUtils.rewardAd(activity) { onReward() }
        } else {
            GroMoreAds.rewardAd(activity, onReward)
        }
    }

    fun getADDownLoadType(): Int = DOWNLOAD_TYPE_POPUP
}

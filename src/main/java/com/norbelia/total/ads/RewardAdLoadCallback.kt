/*
 * Load callback for a rewarded video. A successful load or cache sets the shared
 * GroMoreAds.mLoadSuccess flag to true, and a failure sets it to false. Only onRewardVideoCached
 * shows the ad, passing the manager, activity, doSomeThing and funName to GroMoreAds.showRewardAd;
 * if the manager is null there, showRewardAd logs and shows nothing.
 */
package com.norbelia.total.ads

import androidx.fragment.app.FragmentActivity

import com.norbelia.total.ads.gromore.AdRewardManager
import com.norbelia.total.utils.LL
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback

class RewardAdLoadCallback(
    val activity: FragmentActivity,
    val doSomeThing: () -> Unit,
    val funName: String
) : GMRewardedAdLoadCallback {
    var manager: AdRewardManager? = null

    override fun onRewardVideoAdLoad() {
        LL.e("GroMoreAds", "load RewardVideo ad success !")
        GroMoreAds.mLoadSuccess = true
        manager?.printLoadAdInfo()
        manager?.printLoadFailAdnInfo()
    }

    override fun onRewardVideoCached() {
        LL.e("GroMoreAds", "onRewardVideoCached....缓存成功")
        GroMoreAds.mLoadSuccess = true
        GroMoreAds.showRewardAd(manager, activity, doSomeThing, funName)
    }

    override fun onRewardVideoLoadFail(adError: AdError) {
        GroMoreAds.mLoadSuccess = false
        LL.e("GroMoreAds", "load RewardVideo ad error : " + adError.code + ", " + adError.message)
        manager?.printLoadFailAdnInfo()
    }
}

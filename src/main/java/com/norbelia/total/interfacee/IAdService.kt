/*
 * Declares what an ad provider supplies: setup from a Context, interstitial, rewarded and banner
 * ads attached to an activity, a personalization switch and an optional splash screen class.
 * rewardAd hands an Int back through doSomeThing, which does nothing when the caller omits it.
 */
package com.norbelia.total.interfacee

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity

interface IAdService {

    /**
     * 初始化广告
     * 可实现以下示例:
     * 设置合规等，如隐私政策等
     * 设置渠道包
     * 头条联系包等
     */
    fun init(context: Context)

    /**
     * 保证 activity 是最终的root activity
     * 即不再包含其它子 activity
     * 例如，只传 MainActivity
     */
    fun insertAd(activity: FragmentActivity)

    /**
     * 保证 activity 是最终的root activity
     * 即不再包含其它子 activity
     * 例如，只传 MainActivity
     */
    fun rewardAd(
        activity: Activity,
        doSomeThing: (Int) -> Unit = {}
    )

    /**
     * 保证 activity 是最终的root activity
     * 即不再包含其它子 activity
     * 例如，只传 MainActivity
     * allWidthMarginDp 为宽度 left+right 的 margin 值
     */
    fun bannerAd(
        activity: FragmentActivity,
        flad: FrameLayout,
        allWidthMarginDp: Int = 0
    )

    fun personalizedSwitch(shield: Boolean)

    /**
     * Nullable, so callers must handle a provider that supplies no splash activity class.
     */
    fun getSplashActivity(): Class<Activity>?

}

/*
 * Builds a "more features" screen from a view-binding layout with a toolbar, a banner ad and three
 * entries: weather, currency and other apps. onCreate inflates the binding and sets it as content
 * before initData reads any of its views. initData hides entries depending on the running
 * packageName or the store check, then attaches click handlers that pass this activity to helper
 * utilities.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.ads.AnGuoAds
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.databinding.ActivityMoreFuctionBinding
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.MoreFunctionPageUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGMoreFunctionActivity : Hilt_AGMoreFunctionActivity() {

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ActivityMoreFuctionBinding

    /**
     * Created lazily on first access and scoped to this activity; read only by the last branch of
     * the other-apps click handler.
     */
    val mAGViewModel: AGViewModel by viewModels()

    private val TAG = "AGAboutActivity"

    override val actionBarAndStatusBar: ActionBarAndStatusBar get() {
        return ActionBarAndStatusBar.JustStatusBar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityMoreFuctionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must follow setContentView, because initData reads views through mBinding.
        initData()
    }

    private fun initData() {
        ToolbarUtils.setToolbar(this@AGMoreFunctionActivity, R.string.more_features, mBinding.agToolbar)
        // 加载 banner 广告
        AnGuoAds.bannerAd(this@AGMoreFunctionActivity, mBinding.flAbout)

        // Hidden only when the app runs under this exact package ID; the listener below is still
        // set, but a GONE view cannot be tapped.
        if (packageName == "com.system.android.weather") {
            mBinding.llWeatherLocation.visibility = View.GONE
        }
        mBinding.llWeatherLocation.setOnClickListener {
            MoreFunctionPageUtils.openWeather(this@AGMoreFunctionActivity)
        }

        if (packageName == "com.norbelia.calculator") {
            mBinding.llCurrency.visibility = View.GONE
        }
        mBinding.llCurrency.setOnClickListener {
            MoreFunctionPageUtils.openCurrency(this@AGMoreFunctionActivity)
        }

        // Either condition alone hides the entry, for example a non-market package where
        // UmUtils.isGoogle() returns true.
        if (packageName == "com.norbelia.market" || UmUtils.isGoogle()) {
            mBinding.llOtherApps.visibility = View.GONE
        }
        mBinding.llOtherApps.setOnClickListener {
            // Checked in order: the isHuaWei() path wins first, then the market() group; any other
            // build falls back to opening or downloading com.norbelia.market.
            if (UmUtils.isHuaWei()) {
                AGSettingPageUtils.openByHuaWei(this@AGMoreFunctionActivity)
            } else if (UmUtils.isHonor() || UmUtils.isXiaomi() || UmUtils.isOppo() || UmUtils.isVivo()) {
                AGSettingPageUtils.market(this@AGMoreFunctionActivity)
            } else {
                AGSettingPageUtils.openOrDownPackageName(
                    this@AGMoreFunctionActivity,
                    "com.norbelia.market",
                    mAGViewModel
                )
            }
        }
    }
}

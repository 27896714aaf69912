/*
 * Shows a Compose screen inside a theme wrapper and gives it an app action that picks how to reach
 * a store by device brand. The brand checks run in order, and the first match handles the tap.
 * Huawei asks the view model for a URL and opens it in an external page. Honor, Xiaomi, Oppo and
 * Vivo all call the same market helper. Any other device passes a fixed package name to a helper
 * that opens or downloads it.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.AGMoreFunctionScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGWebPageUtils
import com.norbelia.total.utils.UmUtils
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGMoreFunctionComposeActivity : Hilt_AGMoreFunctionComposeActivity() {

    /**
     * One view model serves both the Huawei URL lookup and the fallback package helper.
     */
    val mAGViewModel by viewModels<AGViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                AGMoreFunctionScreen(
                    onApp = {
                        if (UmUtils.isHuaWei()) {
                            // The URL comes back through a callback, and a null URL opens nothing.
                            mAGViewModel.getMarketUrl { url ->
                                url?.let { AGWebPageUtils.openExternalUrl(this, it) }
                            }
                            // This labeled return leaves only the lambda, so the later brand
                            // checks never run.
                            return@AGMoreFunctionScreen
                        }
                        if (UmUtils.isHonor()) {
                            AGSettingPageUtils.market(this)
                            return@AGMoreFunctionScreen
                        }
                        if (UmUtils.isXiaomi()) {
                            AGSettingPageUtils.market(this)
                            return@AGMoreFunctionScreen
                        }
                        if (UmUtils.isOppo()) {
                            AGSettingPageUtils.market(this)
                            return@AGMoreFunctionScreen
                        }
                        if (UmUtils.isVivo()) {
                            AGSettingPageUtils.market(this)
                            return@AGMoreFunctionScreen
                        }
                        val marketPackageName = "com.norbelia.market"
                        AGSettingPageUtils.openOrDownPackageName(this, marketPackageName, mAGViewModel)
                    }
                )
            }
        }
    }
}

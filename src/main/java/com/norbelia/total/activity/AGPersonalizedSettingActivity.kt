/*
 * Hosts the personalized settings page as a Hilt activity whose only content is
 * AGPersonalizedSettingScreen, given the activity itself.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import com.norbelia.total.activity.ui.screen.AGPersonalizedSettingScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The personalized settings page (AGSettingPageUtils.openPersonalizedSetting).
 */
@AndroidEntryPoint
class AGPersonalizedSettingActivity : Hilt_AGPersonalizedSettingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects fields inside super.onCreate, so that call comes before setContent.
        super.onCreate(savedInstanceState)
        setContent {
            AGPersonalizedSettingScreen(activity = this)
        }
    }
}

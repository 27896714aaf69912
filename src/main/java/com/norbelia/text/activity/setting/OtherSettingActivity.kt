/*
 * Shows the "other settings" Compose screen backed by OtherSettingViewModel, after applying the
 * language stored in AppSettings; a NullPointerException thrown during base creation is logged
 * rather than ending the activity.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.OtherSettingScreen
import com.norbelia.text.util.ActivityUtils
import com.norbelia.text.util.AppSettings
import com.norbelia.text.viewmodel.OtherSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class OtherSettingActivity : Hilt_OtherSettingActivity() {

    /**
     * Created lazily on first access inside setContent and kept across configuration changes of
     * this activity.
     */
    val viewModel: OtherSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the chosen language is in place before the base class and
        // the UI are built.
        ActivityUtils(this).setAppLanguage(AppSettings(this).language)
        try {
            super.onCreate(savedInstanceState)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            try {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } catch (t: Throwable) {
                // Ignore
            }
        }

        setContent {
            OtherSettingScreen(
                model = viewModel,
            )
        }

    }
}

/*
 * Applies the saved app language and shows the toolbar customization screen, with no view model
 * and no error handling around super.onCreate.
 */
package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import com.norbelia.text.activity.screen.setting.ToolbarCustomizationScreen
import com.norbelia.text.util.ActivityUtils
import com.norbelia.text.util.AppSettings
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ToolbarCustomizationActivity : Hilt_ToolbarCustomizationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the language applies to everything created afterwards.
        ActivityUtils(this).setAppLanguage(AppSettings(this).language)
        super.onCreate(savedInstanceState)
        setContent {
            ToolbarCustomizationScreen()
        }
    }

}

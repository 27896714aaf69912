/*
 * Holds one composable lambda that runs inside a lazy list item and renders the settings item
 * title for the save-location string resource.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles

object `ComposableSingletons$GeneralSettingScreenKt` {
    internal val `lambda$_365666155`: @Composable (LazyItemScope.() -> Unit) = {
        AGSettingItemTitles(R.string.save_location)
    }
}

/*
 * Holds one composable row-scope lambda, created once in an object, that renders the use-example
 * string resource through AGText33.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbelia.text.R
import com.norbelia.total.ui.compose.AGText33

object `ComposableSingletons$OtherSettingScreenKt` {
    internal val `lambda$1653507683`: @Composable (RowScope.() -> Unit) =
        {

            AGText33(R.string.use_example)
            Unit
        }
}

/*
 * Holds two fixed composable lambdas. Each draws one localized label, OK or Cancel, through
 * AGText33 inside a RowScope, so callers can pass them as button content.
 */
package com.norbelia.text.activity.screen.setting.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGText33

internal object ComposableSingletonsEditTextPreferenceKt {
    internal val lambdaOkApp: @Composable() (RowScope.() -> Unit) = {
        AGText33(R.string.ui_ok)
    }

    internal val lambdaCancelApp: @Composable() (RowScope.() -> Unit) = {
        AGText33(R.string.ui_cancel)
    }
}

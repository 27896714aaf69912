/*
 * Keeps two composable row-scope lambdas, each created once as a field of an object, that render
 * the cancel string resource through AGText99.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.norbelia.text.R
import com.norbelia.total.ui.compose.AGText99

object `ComposableSingletons$ListDialogItemsKt` {
    internal val `lambda$1760193569`: @Composable (RowScope.() -> Unit) =
        {

            AGText99(R.string.cancel)
            Unit
        }

    /**
     * Has the same content as the lambda above, but is a separate instance.
     */
    internal val `lambda$1943372490`: @Composable (RowScope.() -> Unit) =
        {

            AGText99(R.string.cancel)
            Unit
        }
}

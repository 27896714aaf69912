/*
 * Holds one composable lambda for use as an item in a lazy list. It shows the view_logistics
 * string in bold, using the current MaterialTheme's onBackground colour.
 */
package com.norbelia.total.activity.express

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.R

object `ComposableSingletons$ExpressActivityKt` {

    /**
     * Stored once in the object, so every caller gets the same lambda instance. Subtitle2 is
     * copied with only its weight changed to bold, and 8 dp of top padding is added.
     */
    internal val `lambda$1660056029`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                stringResource(R.string.view_logistics),
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold)
            )
        }
}

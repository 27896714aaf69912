/*
 * Holds one composable lambda that draws the default Add icon with a localized description.
 * Because it is stored in an object, every access returns the same lambda instance.
 */
package com.norbelia.total.compose.component.feedback

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$FeedbackListScreenKt` {
    // Icon content of the add-feedback button
    val `lambda$634891338`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = stringResource(id = R.string.add_feedback)
        )
    }
}

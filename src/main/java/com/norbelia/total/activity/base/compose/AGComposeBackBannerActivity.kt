/*
 * Wraps the subclass's main composable in a full-width column, which serves as the content slot of
 * the back-title base activity.
 */
package com.norbelia.total.activity.base.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

abstract class AGComposeBackBannerActivity : AGComposeBackBaseActivity() {

    @Composable
    override fun ComposeBackContent() {
        Column(
            Modifier.fillMaxWidth()
        ) {
            ComposeMainContent()
        }
    }

    /**
     * Subclasses implement this body instead of ComposeBackContent.
     */
    @Composable
    abstract fun ComposeMainContent()
}

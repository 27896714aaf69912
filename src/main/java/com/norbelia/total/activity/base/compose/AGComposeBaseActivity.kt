/*
 * Base of Compose screens: the content is ComposeContent inside the app theme (AGThemeCompose).
 */
package com.norbelia.total.activity.base.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.compose.components.AGThemeCompose

abstract class AGComposeBaseActivity : AGBaseActivity() {

    @Composable
    abstract fun ComposeContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                ComposeContent()
            }
        }
    }
}

/*
 * Hilt activity whose onCreate sets empty Compose content, so it shows a blank screen.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGDebugActivity : Hilt_AGDebugActivity() {

    private val TAG = "AGAboutComposeActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
        }
    }
}

/*
 * Hosts the AI chat Compose screen under the app theme, giving it an activity-scoped AGAiViewModel
 * and the activity, and asks that view model to load integral data on every resume.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGAiViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * AI 对话 Activity
 */
@AndroidEntryPoint
class AGAiChatActivity : Hilt_AGAiChatActivity() {

    private val viewModel: AGAiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                AIChatScreen(
                    viewModel = viewModel,
                    activity = this@AGAiChatActivity
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only at creation, so the data is requested again after
        // returning from another screen.
        viewModel.loadIntegral()
    }
}

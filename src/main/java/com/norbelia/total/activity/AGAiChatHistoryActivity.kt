/*
 * Shows the chat history screen inside the app's Compose theme, giving it a view model scoped to
 * this activity along with the activity itself.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGAiViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 历史会话列表
 */
@AndroidEntryPoint
class AGAiChatHistoryActivity : Hilt_AGAiChatHistoryActivity() {

    /**
     * Created lazily on first access and kept across configuration changes.
     */
    private val viewModel: AGAiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AGThemeCompose {
                AiChatHistoryScreen(viewModel, this)
            }
        }
    }
}

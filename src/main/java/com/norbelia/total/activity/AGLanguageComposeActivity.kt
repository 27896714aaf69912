package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.LanguageScreen
import com.norbelia.total.viewmodel.AGLanguageViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The language page (LanguageScreen): a chosen language is applied through AGLangUtils and
 * recreates the page in it.
 */
@AndroidEntryPoint
class AGLanguageComposeActivity : Hilt_AGLanguageComposeActivity() {

    private val viewModel: AGLanguageViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            LanguageScreen(model = viewModel, activity = this)
        }
    }
}

package com.norbelia.text.activity.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.text.activity.screen.setting.TodoTextSettingScreen
import com.norbelia.text.viewmodel.TodoTextViewModel
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TodoTextSettingActivity : Hilt_TodoTextSettingActivity() {

    /**
     * Created lazily and retained across configuration changes, so the screen keeps its state
     * after rotation.
     */
    val viewModel by viewModels<TodoTextViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TodoTextSettingScreen(viewModel)
        }
    }

}

/*
 * Shows the phone-change screen: onCreate sets Compose content inside the app theme and gives the
 * screen a phone view model, the user view model and a callback that ends the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.AGModifyPhoneScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGModifyPhoneViewModel
import com.norbelia.total.viewmodel.AGUserViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 托管 Compose 版修改手机号界面。
 */
@AndroidEntryPoint
class AGModifyPhoneActivity : Hilt_AGModifyPhoneActivity() {

    private val agModifyPhoneViewModel: AGModifyPhoneViewModel by viewModels()
    private val agUserViewModel: AGUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AGThemeCompose {
                // When the screen calls onFinish, this activity finishes, returning to whichever
                // screen launched it.
                AGModifyPhoneScreen(
                    viewModel = agModifyPhoneViewModel,
                    userInfoViewModel = agUserViewModel,
                    onFinish = { finish() }
                )
            }
        }
    }
}

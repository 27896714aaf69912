/*
 * Hosts the weather screen in edge-to-edge mode. The view model is initialised with this activity
 * before the content is set, and the permission flow starts only after the screen has been handed
 * to setContent.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.activity.ui.screen.AGWeatherScreen
import com.norbelia.total.viewmodel.AGWeatherViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGWeatherComposeActivity : Hilt_AGWeatherComposeActivity() {
    val agWeatherViewModel: AGWeatherViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        agWeatherViewModel.initViewModel(this)
        setContent {
            AGWeatherScreen(agWeatherViewModel)
        }
        // The permission flow is triggered after setContent, so the screen is already in place
        // when it begins.
        agWeatherViewModel.initPermission()
    }



}

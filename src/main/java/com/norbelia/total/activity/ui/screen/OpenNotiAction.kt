/*
 * No-argument callback that calls openNoti on the captured view model.
 */
package com.norbelia.total.activity.ui.screen

import com.norbelia.total.viewmodel.AGWeatherViewModel

class OpenNotiAction(
    private val viewModel: AGWeatherViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.openNoti()
    }
}

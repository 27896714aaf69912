/*
 * No-argument callback that asks the view model to select the city with the captured key.
 */
package com.norbelia.total.activity.ui.screen

import com.norbelia.total.viewmodel.AGWeatherViewModel

class SelectCityAction(
    private val agWeatherViewModel: AGWeatherViewModel,
    private val itemKey: String
) : () -> Unit {
    override fun invoke() {
        agWeatherViewModel.selectCityByKey(itemKey)
    }
}

/*
 * Compose screen wrapped in AGThemeCompose, with an app-name back bar whose back action finishes
 * the activity and the currency converter as its content. In onCreate it obtains
 * AGCurrencyViewModel and calls getData with the activity.
 */
package com.norbelia.total.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.activity.currency.CurrencyScreen
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.viewmodel.AGCurrencyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGCurrencyActivity : Hilt_AGCurrencyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is a local, but viewModels() still ties the instance to the activity's
        // ViewModelStore.
        val viewModel: AGCurrencyViewModel by viewModels()

        viewModel.getData(this)


        setContent {
            AGThemeCompose {

                AGBackCompose(
                    textRes =R.string.app_name,
                    onBackClick = {
                        finish()
                    }
                ){
                    CurrencyScreen(viewModel, this@AGCurrencyActivity)

                }

            }
        }
    }
}

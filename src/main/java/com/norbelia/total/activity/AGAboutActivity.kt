package com.norbelia.total.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import com.norbelia.total.R
import com.norbelia.total.activity.ui.screen.AGAboutScreen
import com.norbelia.total.bean.AdminParams
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AnGuoParams
import com.norbelia.total.viewmodel.AGViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The about page (AGAboutScreen): version, the developer's other apps, the agreements and the
 * update check. The update row compares with the admin parameters: the stored ones at once, then
 * the server's, which are stored for the rest of the app.
 */
@AndroidEntryPoint
class AGAboutActivity : Hilt_AGAboutActivity() {

    private val viewModel: AGViewModel by viewModels()

    private val params = mutableStateOf(AnGuoParams.getNetWorkParams() ?: AdminParams())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getNetWorkParams({
            AnGuoParams.setParams(it)
            params.value = it
        }, {})
        setContent {
            AGBack(
                titleRes = R.string.about_us,
                content = {
                    AGAboutScreen(
                        params = params.value,
                        onOpenDeveloperItems = {
                            startActivity(Intent(this@AGAboutActivity, AGMarketActivity::class.java))
                        }
                    )
                }
            )
        }
    }
}

/*
 * Hosts the Compose ContactScreen and passes it the activity-scoped AGContactViewModel and the app
 * package name. Back finishes the activity; feedback opens the feedback page and then finishes.
 * Both options-menu callbacks return true without inflating a menu or handling items.
 */
package com.norbelia.total.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.viewmodel.AGContactViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AGContactActivity : Hilt_AGContactActivity() {

    private val viewModel: AGContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ContactScreen(
                onBackClick = { finish() },
                onToFeedBack = {
                    AGSettingPageUtils.feedBack(this)
                    finish()
                },
                viewModel = viewModel,
                appPackageName = packageName
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return true
    }

}

/*
 * Hosts the text-to-speech screen in Compose, under a top bar that shows the user's points
 * balance. onCreate whitens the status bar and calls viewModel.init() before setting content. The
 * content is a themed back bar whose actions slot reads viewModel.userIntegral and whose body is
 * AGTTSScreen. AGTTSScreen gets the same view model and a nav controller remembered in the
 * composition. onResume refetches the points on every return to the foreground. Tapping the badge
 * opens the points page when logged in and starts login otherwise.
 */
package com.norbelia.total.activity.tts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.activity.tts.screen.AGTTSScreen
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.ui.compose.AGBackString
import com.norbelia.total.ui.compose.components.AGThemeCompose
import com.norbelia.total.utils.AGLoginMigrationHelper
import com.norbelia.total.utils.AGSettingPageUtils
import com.norbelia.total.utils.AGV2UserUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.viewmodel.AGTTSViewModel

class AGTTSActivity : AGBaseActivity() {

    /**
     * Scoped to this activity by viewModels(), so the instance outlives configuration changes and
     * is the one AGTTSScreen receives.
     */
    val viewModel: AGTTSViewModel by viewModels()

    override val actionBarAndStatusBar: ActionBarAndStatusBar
        get() = ActionBarAndStatusBar.NoActionBar

    override fun onResume() {
        super.onResume()
        // Also runs right after the first onCreate, so the balance is requested on every visit,
        // including after coming back from the points page or login.
        viewModel.fetchUserIntegral()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AGTTSActivity::class.java)
            // Starting an activity from a non-Activity context such as the application needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws when starting it.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.white(this)
        // Runs on each onCreate, including recreation after rotation, while the retained view
        // model keeps its state.
        viewModel.init()
        setContent {
            AGThemeCompose {

                // Kept in the composition and handed to AGTTSScreen, so the screen's own
                // navigation survives recomposition of this bar.
                val navController = rememberNavController()
                AGBackString(
                    title = stringResource(R.string.ag_tts_title),
                    actions = { // 积分显示
                        val userIntegral = viewModel.userIntegral.value
                        Surface(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .clickable(
                                    onClick = {
                                        if (AGV2UserUtils.isLogin()) {
                                            AGSettingPageUtils.openIntegral(this@AGTTSActivity)
                                            // Requests the balance at once as the points page
                                            // opens; onResume requests it again when the user
                                            // comes back.
                                            viewModel.fetchUserIntegral()
                                        } else {
                                            // No balance is fetched here; the onResume fetch picks
                                            // it up after the user returns from login.
                                            AGLoginMigrationHelper.login(this@AGTTSActivity)
                                        }
                                    }
                                ),
                            shape = RoundedCornerShape(16.dp),
                            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.15f)
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = if (userIntegral != null) {
                                        stringResource(
                                            R.string.ag_tts_user_integral,
                                            userIntegral
                                        )
                                    } else {
                                        stringResource(R.string.ag_tts_user_integral_empty)
                                    },
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelLarge
                                )

                            }
                        }
                    },
                    onBack = {
                        finish()
                    },
                    showNavigationIcon = true,
                    content = {
                    AGTTSScreen(
                        model = viewModel,
                        navController = navController,
                        activity = this@AGTTSActivity
                    )
                }
                )
            }
        }
    }
}

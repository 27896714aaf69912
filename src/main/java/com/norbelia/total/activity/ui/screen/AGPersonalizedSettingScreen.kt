/*
 * Shows a settings screen with two switches, one for personalized push and one for personalized ad
 * recommendations, backed by AGPersonalizedUtils. Each switch reads its starting value from
 * AGPersonalizedUtils into local Compose state and writes each change back through the matching
 * setter. Turning a switch on applies at once. Turning it off first shows a DialogX confirmation,
 * and only its OK button changes the state and the stored value.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGSwitchItems
import com.norbelia.total.utils.AGPersonalizedUtils
import com.kongzue.dialogx.dialogs.MessageDialog

@Composable
fun AGPersonalizedSettingScreen(
    activity: Activity,
) {
    // remember reads the stored flags only when this composable first enters composition. A change
    // made to AGPersonalizedUtils elsewhere while the screen is shown will not reach these
    // switches until the screen is composed again from scratch.
    var pushEnabled by remember { mutableStateOf(AGPersonalizedUtils.isPersonalizedPushEnabled()) }
    var admobAdsEnabled by remember { mutableStateOf(AGPersonalizedUtils.isPersonalizedAdsEnabled()) }
    // AGBack supplies the titled frame around the list, using the personalized_settings string as
    // its title.
    AGBack(
        titleRes = R.string.personalized_settings,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(horizontal = 16.dp)
            ) {
                // The 30dp spacers at the top and bottom keep the card away from the title bar and
                // the bottom of the screen.
                item {
                    Spacer(modifier = Modifier.height(30.dp))
                }
                item {
                    // Both switches sit in one rounded card, so they read as a single grouped
                    // section on the surface color.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // checked is bound to pushEnabled, not to the switch's own toggle. A
                            // tap toward off leaves the switch on until the user confirms, and it
                            // stays on if the dialog is dismissed another way.
                            AGSwitchItems(
                                titleRes = R.string.personalized_push,
                                checked = pushEnabled,
                                subtitle = stringResource(id = R.string.personalized_push_desc),
                                onCheckedChange = {
                                    if (!it) {
                                        MessageDialog.show(
                                            activity.getString(R.string.turn_off_reminders),
                                            activity.getString(R.string.personalized_push_turn_off_desc),
                                            activity.getString(R.string.confirm_to_close),
                                            activity.getString(R.string.talk_about_it_later)
                                        ).setOkButton { baseDialog, v ->
                                            pushEnabled = false
                                            // The value is saved only after the state is set, so
                                            // the saved flag and the visible switch agree once OK
                                            // is pressed.
                                            AGPersonalizedUtils.setPersonalizedPushEnabled(pushEnabled)
                                            // Returning false from the DialogX button listener
                                            // lets the dialog close itself after OK. The second
                                            // button has no listener here, so it just closes the
                                            // dialog and changes nothing.
                                            false
                                        }
                                    } else {
                                        // Turning push back on skips the dialog. The state and the
                                        // stored flag both change in the same callback.
                                        pushEnabled = true
                                        AGPersonalizedUtils.setPersonalizedPushEnabled(pushEnabled)
                                    }
                                },
                            )
                            // The divider is inset 16dp and drawn at 35% alpha, so it reads as a
                            // light separator inside the card rather than a full-width rule.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                thickness = 0.5.dp,
                                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.35f)
                            )
                            AGSwitchItems(
                                titleRes = R.string.personalized_ad_recommendations,
                                checked = admobAdsEnabled,
                                subtitle = stringResource(id = R.string.personalized_ad_recommendations_desc),
                                onCheckedChange = {
                                    if (!it) {
                                        // The ad switch uses the same confirm-before-off flow as
                                        // push. It reuses the title and button strings, and only
                                        // the body text changes to
                                        // personalized_ad_recommendations_desc1.
                                        MessageDialog.show(
                                            activity.getString(R.string.turn_off_reminders),
                                            activity.getString(R.string.personalized_ad_recommendations_desc1),
                                            activity.getString(R.string.confirm_to_close),
                                            activity.getString(R.string.talk_about_it_later)
                                        ).setOkButton { baseDialog, v ->
                                            admobAdsEnabled = false
                                            AGPersonalizedUtils.setPersonalizedAdsEnabled(admobAdsEnabled)
                                            // As with push, returning false lets the dialog
                                            // dismiss after the value is saved.
                                            false
                                        }
                                    } else {
                                        // Re-enabling personalized ads is immediate and needs no
                                        // confirmation.
                                        admobAdsEnabled = true
                                        AGPersonalizedUtils.setPersonalizedAdsEnabled(admobAdsEnabled)
                                    }
                                },
                            )
                        }
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(30.dp))
                }

            }
        }
    )
}

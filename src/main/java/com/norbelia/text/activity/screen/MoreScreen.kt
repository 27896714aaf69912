/*
 * Builds a settings menu screen with three entries and shows them under an editor-settings header
 * inside the shared AGThemeCompose theme. Tapping an entry starts one settings activity through an
 * explicit Intent. The entry list is built once and then reused, so its labels are read from the
 * context only at that first composition.
 */
package com.norbelia.text.activity.screen

import android.content.Intent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.norbelia.text.R
import com.norbelia.text.activity.setting.GeneralSettingActivity
import com.norbelia.text.activity.setting.OtherSettingActivity
import com.norbelia.text.activity.setting.SettingActivityCompose
import com.norbelia.total.activity.ui.screen.AGMyAccountScreen
import com.norbelia.total.bean.AGAboutBean
import com.norbelia.total.ui.compose.components.AGThemeCompose

@Composable
fun MoreScreen() {
    // The click lambdas below capture this context and use it both to build each Intent and to
    // start the activity.
    val context = LocalContext.current
    // Because remember has no keys, the list and its getString lookups are computed only once and
    // reused on every later recomposition of this screen.
    val data = remember {
        // The entries are listed as cloud sync, then general settings, then other settings. Each
        // one pairs a title and a subtitle string with an icon and a click action.
        listOf(
            AGAboutBean(
                itemName = context.getString(
                    R.string.cloud_and_multi_device_sync
                ),
                resId = R.drawable.ic_sync_black_24dp,
                click = {
                    context.startActivity(
                        Intent(
                            context,
                            SettingActivityCompose::class.java
                        )
                    )
                },
                subTitle = context.getString(R.string.cloud_sync_feature_subtitle)
            ),
            AGAboutBean(
                itemName = context.getString(
                    R.string.more_general_settings_title
                ),
                resId = R.drawable.ic_file_white_24dp,
                click = {
                    context.startActivity(
                        Intent(
                            context,
                            GeneralSettingActivity::class.java
                        )
                    )
                },
                subTitle = context.getString(R.string.more_general_settings_subtitle)
            ),
            AGAboutBean(
                itemName = context.getString(
                    R.string.more_other_settings_title
                ),
                resId = R.drawable.ic_border_outer_black_24dp,
                click = {
                    context.startActivity(
                        Intent(
                            context,
                            OtherSettingActivity::class.java
                        )
                    )
                },
                subTitle = context.getString(R.string.more_other_settings_subtitle)
            )
        )
    }

    // The remembered list is passed to AGMyAccountScreen as extraSettings. The header text comes
    // from stringResource, which, unlike the remembered labels, is read again on each
    // recomposition.
    AGThemeCompose {
        AGMyAccountScreen(
            headerTitle = stringResource(R.string.editor_specific_settings),
            extraSettings = data
        )
    }

}

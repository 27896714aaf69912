/*
 * Renders the general settings screen: a back-navigating scaffold holding a lazy list of
 * save-location rows, then a miscellaneous section with start-tab and startup-folder rows. Each
 * row sends its click to GeneralSettingViewModel, which holds the summaries and the
 * dialog-visibility state. Two list dialogs are composed after the scaffold, and their selections
 * go back through the model's selection callbacks.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.viewmodel.GeneralSettingViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun GeneralSettingScreen(
    model: GeneralSettingViewModel
) {
    // The cast throws if this composable is hosted by a context that is not a FragmentActivity;
    // the activity is needed by onShowDialog.
    val activity = LocalContext.current as FragmentActivity

    AGBack(
        R.string.general,
        null,
        content = {

        LazyColumn() {
            item(content = `ComposableSingletons$GeneralSettingScreenKt`.`lambda$_365666155`)
            // One row per save-location entry, and each click passes that entry's key; reading
            // summary.value makes the row recompose when that state changes.
            items(model.saveLocationList) { item ->
                SettingItems(
                    title = item.title,
                    icon = item.icon,
                    summary = item.summary.value,
                    onClick = {
                        model.onShowDialog(
                            activity = activity,
                            it = item.key
                        )
                    }
                )
            }
            // Both miscellaneous rows share one lazy item, so they always appear together under
            // the section title.
            item {
                AGSettingItemTitles(
                    titleResId = R.string.miscellaneous,
                )
                SettingItems(
                    title = R.string.app_start_tab,
                    icon = R.drawable.ic_file_gray_24dp,
                    summary = stringResource(model.createTabSummary.value),
                    onClick = {
                        model.onCreateClick()
                    }
                )

                SettingItems(
                    title = R.string.app_start_folder,
                    icon = R.drawable.ic_file_gray_24dp,
                    summary = stringResource(model.startupFolderSummary.value),
                    onClick = {
                        model.onFolderClick()
                    }
                )
            }
        }

    })

    // The show-dialog state is handed over unread, so the model alone decides when each dialog is
    // visible.
    PreferenceIntListDialogDefaultTabDialog(
        list = model.createTabLists,
        showDialog = model.showStartTabDialog,
        onItemSelected = model::onSelectCreateTab
    )

    PreferenceIntListDialogDefaultTabDialog(
        list = model.startupFolderLists,
        showDialog = model.showFolderDialog,
        onItemSelected = model::onSelectFolderTab
    )
}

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
    // The cast throws ClassCastException unless this screen is hosted in a FragmentActivity. The
    // activity is passed to onShowDialog when a save-location row is tapped.
    val activity = LocalContext.current as FragmentActivity

    AGBack(
        R.string.general,
        null,
    ) {

        LazyColumn() {
            item {

            }
            // Each entry in saveLocationList becomes one row, and a tap passes that entry's key to
            // the view model.
            items(model.saveLocationList) { item ->
                SettingItems(
                    title = item.title,
                    leadingIcon = item.icon,
                    desc = item.summary.value,
                    onClick = {
                        model.onShowDialog(
                            activity = activity,
                            key = item.key
                        )
                    }
                )
            }
            item {
                AGSettingItemTitles(
                    title = R.string.miscellaneous,
                )
                SettingItems(
                    title = R.string.app_start_tab,
                    leadingIcon = R.drawable.ic_file_gray_24dp,
                    desc = stringResource(model.createTabSummary.value),
                    onClick = {
                        model.onCreateClick()
                    }
                )

                SettingItems(
                    title = R.string.app_start_folder,
                    leadingIcon = R.drawable.ic_file_gray_24dp,
                    desc = stringResource(model.startupFolderSummary.value),
                    onClick = {
                        model.onFolderClick()
                    }
                )
            }
        }

    }

    // Both dialogs sit outside AGBack and are always composed. Whether each one appears depends
    // only on its showListDialog state.
    PreferenceIntListDialogDefaultTabDialog(
        preferenceIntListData = model.createTabLists,
        showListDialog = model.showStartTabDialog,
        onClick = model::onSelectCreateTab
    )

    PreferenceIntListDialogDefaultTabDialog(
        preferenceIntListData = model.startupFolderLists,
        showListDialog = model.showFolderDialog,
        onClick = model::onSelectFolderTab
    )
}

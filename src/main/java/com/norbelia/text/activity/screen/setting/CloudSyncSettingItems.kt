/*
 * Two composables for the cloud sync part of the settings screen; both read their state from
 * SettingsViewModel and hand every action back to it. CloudSyncSettingItems shows the sync switch
 * and, only while sync is on, a row to sync now with the last sync time and a quota row that opens
 * the package dialog. CloudSyncDialogs shows the package list and the warning about a package
 * outlasting VIP only while the view model's flags are set. Their dismiss buttons just clear those
 * flags.
 */
package com.norbelia.text.activity.screen.setting

import android.text.format.DateFormat
import android.text.format.Formatter
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.viewmodel.SettingsViewModel
import java.util.Date

/**
 * The cloud sync rows of the settings list: the switch, "sync now" with the last sync time, and
 * the quota, whose row opens the storage package dialog (VIP-gated in the view model).
 */
@Composable
fun CloudSyncSettingItems(viewModel: SettingsViewModel) {
    // The composable must sit inside a FragmentActivity; any other context makes the cast throw.
    val activity = LocalContext.current as FragmentActivity
    AGSettingItemTitles(R.string.cloud_sync_title)
    PreferenceCheckbox(
        checked = viewModel.isCloudSyncEnabled.value,
        onCheckedChange = { viewModel.toggleCloudSync(activity, it) },
        title = stringResource(R.string.cloud_and_multi_device_sync),
        summary = stringResource(R.string.cloud_sync_feature_subtitle),
        icon = R.drawable.ic_sync_black_24dp
    )
    // Returning here leaves the sync-now and quota rows out of the composition while sync is off.
    if (!viewModel.isCloudSyncEnabled.value) return

    // A value of 0 or less means sync has never run. Otherwise the date and the time are written
    // in the device's own formats, joined by a space.
    val last = viewModel.lastCloudSyncTime.value
    SettingItems(
        title = R.string.cloud_sync_now,
        icon = R.drawable.ic_sync_black_24dp,
        summary = if (last > 0) {
            stringResource(R.string.cloud_sync_last_time, DateFormat.getDateFormat(activity).format(Date(last)) +
                " " + DateFormat.getTimeFormat(activity).format(Date(last)))
        } else {
            stringResource(R.string.cloud_sync_never)
        }
    ) {
        viewModel.syncImmediately(activity)
    }

    // The four values fill the summary in order: used files, maximum files, then used and maximum
    // storage as short sizes with units.
    val quota = viewModel.userQuotaState.value
    SettingItems(
        title = R.string.redeem_capacity_pack_title,
        icon = R.drawable.ic_file_white_24dp,
        summary = stringResource(
            R.string.cloud_sync_quota_summary,
            quota.usedFiles,
            quota.maxFiles,
            Formatter.formatShortFileSize(activity, quota.usedStorageBytes),
            Formatter.formatShortFileSize(activity, quota.maxStorageBytes)
        )
    ) {
        // Opening the dialog is left to the view model, which can decline to show it.
        viewModel.openRedeemDialog(activity)
    }
}

/**
 * The storage package list and, when a package outlasts the VIP, the warning that offers renewing
 * VIP or redeeming anyway. Both show only while their view-model flags are set.
 */
@Composable
fun CloudSyncDialogs(viewModel: SettingsViewModel) {
    val activity = LocalContext.current as FragmentActivity
    val texts = `ComposableSingletons$PreferenceScreenKt`
    // Dismissing only clears the flag; no package is picked.
    if (viewModel.showRedeemDialog.value) {
        AlertDialog(
            onDismissRequest = { viewModel.showRedeemDialog.value = false },
            title = texts.`lambda$828080334`,
            text = {
                LazyColumn {
                    // One button per package; a tap hands that package to onSelectPackage, which
                    // decides whether to redeem it or to raise the warning.
                    items(viewModel.quotaPackages.value) { item ->
                        TextButton(onClick = { viewModel.onSelectPackage(activity, item) }) {
                            Text(stringResource(R.string.quota_package_item, item.name, item.points))
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { viewModel.showRedeemDialog.value = false }, content = texts.`lambda$45995720`)
            }
        )
    }
    // The warning needs both the flag and a package. With the flag set but no package, nothing is
    // shown.
    val pending = viewModel.conflictPackageToRedeem.value
    // The message is filled with the days of VIP left and the package's duration in days.
    if (viewModel.showConflictWarningDialog.value && pending != null) {
        AlertDialog(
            onDismissRequest = { viewModel.showConflictWarningDialog.value = false },
            title = texts.`lambda$_1039108105`,
            text = {
                Text(
                    stringResource(
                        R.string.vip_duration_conflict_message,
                        viewModel.conflictRemainingDays.value,
                        pending.durationDays
                    )
                )
            },
            confirmButton = {
                TextButton(onClick = { viewModel.confirmConflictRedeem(activity) }, content = texts.`lambda$_1582547570`)
            },
            dismissButton = {
                Row {
                    // Renewing VIP and closing sit side by side in the dismiss slot, and the
                    // confirm slot redeems anyway.
                    TextButton(onClick = { viewModel.openVipRenew(activity) }, content = texts.`lambda$_1003145359`)
                    TextButton(onClick = { viewModel.showConflictWarningDialog.value = false }, content = texts.`lambda$64280599`)
                }
            }
        )
    }
}

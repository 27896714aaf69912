/*
 * Builds the app's settings screen as a Compose list inside an AGBack scaffold titled with the
 * settings string. Each row is a SettingItems entry with a title, an icon, an optional summary and
 * a click action. Most rows call PageUtils to open a separate settings activity using the
 * composition's context. The theme and reset rows go through SettingsViewModel instead. After the
 * list, two dialogs are composed whose visibility comes from view-model state and whose confirm
 * callbacks are view-model methods, so opening a dialog is just flipping that state.
 */
package com.norbelia.text.activity.screen.setting

import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.util.PageUtils
import com.norbelia.text.util.ThemeUtils
import com.norbelia.text.viewmodel.SettingsViewModel
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGText66

/**
 * Keeps no state of its own: every displayed value and dialog flag is read from viewModel, so
 * changes there recompose this screen.
 */
@Composable
fun PreferenceScreen(viewModel: SettingsViewModel) {

    // Captured once during composition and closed over by the click lambdas, since PageUtils needs
    // a Context to start the target activities.
    val context = LocalContext.current


    AGBack(com.norbelia.text.R.string.settings, null, content = {
        LazyColumn {

            item {
                CloudSyncSettingItems(viewModel)
            }

            // Each item block holds a section header together with its rows, so LazyColumn lays
            // out and recycles the whole group as one entry.
            item {
                AGSettingItemTitles(
                    com.norbelia.text.R.string.essential
                )
                // The summary is the theme name: the stored theme key (null becomes an empty
                // string) is mapped by ThemeUtils.getStringIdByKey to a string resource id, which
                // stringResource then resolves.
                SettingItems(
                    title = com.norbelia.text.R.string.theme,
                    icon = com.norbelia.text.R.drawable.ic_invert_colors_black_24dp,
                    summary = stringResource(
                        ThemeUtils.getStringIdByKey(
                            viewModel.currentThemeStr.value ?: ""
                        )
                    )
                ) {
                    // Only asks the view model to show the theme dialog; the dialog itself is
                    // composed after the list and appears when showChangeThemeDialog changes.
                    viewModel.openChangeThemeDialog()
                }

                if (!TextUtils.isEmpty(viewModel.getLocalLang(viewModel.currentLang.value ?: ""))) {
                    viewModel.getLocalLang(viewModel.currentLang.value ?: "")
                }
                SettingItems(
                    title = com.norbelia.text.R.string.language_settings,
                    icon = com.norbelia.text.R.drawable.ic_text_fields_black_24dp,
                    summary = viewModel.getLocalLang(viewModel.currentLang.value ?: "")
                        .ifEmpty { stringResource(com.norbelia.text.R.string.system_language) }
                ) {
                    viewModel.openChangeLangDialog(context)
                }
            }

            // This group has no AGSettingItemTitles header, so its rows appear directly after the
            // essential section.
            item {
                SettingItems(
                    title = com.norbelia.text.R.string.general,
                    icon = com.norbelia.text.R.drawable.ic_file_white_24dp,
                    summary = stringResource(com.norbelia.text.R.string.files_and_folders)
                ) {
                    PageUtils.openGeneralSettingActivity(context = context)
                }

                SettingItems(
                    title = com.norbelia.text.R.string.other,
                    icon = com.norbelia.text.R.drawable.ic_border_outer_black_24dp,
                    summary = stringResource(com.norbelia.text.R.string.miscellaneous)
                ) {
                    PageUtils.openOtherSettingActivity(context)
                }

                // Passes onClick as a named argument instead of a trailing lambda; both forms hand
                // the same action to SettingItems.
                SettingItems(
                    title = com.norbelia.text.R.string.basic_color_scheme,
                    icon = com.norbelia.text.R.drawable.ic_palette_black_24dp,
                    summary = stringResource(com.norbelia.text.R.string.background_foreground_color_in_editor_works_dark_light),
                    onClick = {
                        PageUtils.openColorSettingActivity(context)
                    }
                )

                SettingItems(
                    title = com.norbelia.text.R.string.edit_mode,
                    icon = com.norbelia.text.R.drawable.ic_edit_black_24dp,
                    summary = stringResource(com.norbelia.text.R.string.editor_settings)
                ) {
                    PageUtils.openEditModeSettingActivity(context = context)
                }

                SettingItems(
                    title = com.norbelia.text.R.string.view_mode,
                    icon = com.norbelia.text.R.drawable.ic_visibility_black_24dp,
                    summary = stringResource(com.norbelia.text.R.string.display_converted_markup)
                ) {
                    PageUtils.openLookModeSettingActivity(context = context)
                }
            }

            item {
                AGSettingItemTitles(
                    com.norbelia.text.R.string.format
                )
                // The format rows pass no value, so SettingItems uses its default for the summary
                // and shows only the title and icon.
                SettingItems(
                    title = com.norbelia.text.R.string.markdown,
                    icon = com.norbelia.text.R.drawable.gs_markdown_black_24dp,
                ) {
                    PageUtils.openMarkDownSettingActivity(context)
                }

                SettingItems(
                    title = com.norbelia.text.R.string.todo_txt,
                    icon = com.norbelia.text.R.drawable.ic_assignment_turned_in_black_24dp,
                ) {
                    PageUtils.openTodoSettingActivity(context)
                }

                SettingItems(
                    title = com.norbelia.text.R.string.plaintext,
                    icon = com.norbelia.text.R.drawable.ic_text_fields_black_24dp,
                ) {
                    PageUtils.openOnlyTextSettingActivity(context)
                }

                SettingItems(
                    title = com.norbelia.text.R.string.reset_to_default,
                    icon = com.norbelia.text.R.drawable.reset,
                ) {
                    // Unlike the theme row, this view-model call receives the Context, so the view
                    // model needs a Context to handle the reset.
                    viewModel.resetAllSettingDialog(context)
                }
            }
        }
    })

    // 主题弹窗
    PreferenceIntListDialogDefaultTabDialog(
        viewModel.themeList,
        showDialog = viewModel.showChangeThemeDialog,
        onItemSelected = viewModel::onSelectThemeList
    )

    // 语言弹窗
    PreferenceListDialogDefaultTabDialog(
        viewModel.langStrArray,
        showDialog = viewModel.showLangSelect,
        onItemSelected = viewModel::onSelectLang
    )

    CloudSyncDialogs(viewModel)


}

/**
 * Opting in is required because Material's ListItem is marked with ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Preference(
    @StringRes title: Int,
    @DrawableRes icon: Int,
) {
    // The icon has a null content description, so accessibility services announce only the title
    // text for this row.
    ListItem(
        modifier = Modifier.clickable { }, icon = {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        },
        text = {
            AGText66(text = stringResource(title))
        }
    )
}

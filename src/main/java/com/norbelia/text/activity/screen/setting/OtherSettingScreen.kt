/*
 * Builds a settings screen as a scrolling list of titled sections, each row bound to a value
 * holder from OtherSettingViewModel. Each row reads its holder's current value when composed and
 * writes back when the user acts. Writes take one of two paths: some checkboxes set the holder and
 * then encode the boolean under a named key in the default MMKV store, right in this screen;
 * others hand the new value to an update method on the model, which does whatever storing follows.
 * The remaining rows open the toolbar customization activity or show the bundled third-party
 * licence text, parsed from Markdown into HTML, in a dialog.
 */
package com.norbelia.text.activity.screen.setting

import android.content.Intent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.opoc.format.markdown.SimpleMarkdownParser
import com.norbelia.opoc.util.ActivityUtils
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.EditTextPreference
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.PreferenceSlider
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.activity.setting.ToolbarCustomizationActivity
import com.norbelia.text.viewmodel.OtherSettingViewModel
import com.norbelia.total.ui.compose.AGBack
import com.tencent.mmkv.MMKV
import java.io.IOException

/**
 * Renders the screen inside AGBack with the "other" title; the whole list is the content lambda,
 * so every section shares that back-bar frame.
 */
@Composable
fun OtherSettingScreen(
    model: OtherSettingViewModel
) {

    // The hard cast throws ClassCastException unless the composition's context is itself a
    // FragmentActivity; this one reference later starts activities, opens raw resources and builds
    // the dialog helper.
    val activity = LocalContext.current as FragmentActivity

    AGBack(titleRes = R.string.other, null, content = {

        LazyColumn() {

            // Each item holds a whole section, its heading plus all its rows, so LazyColumn
            // composes and scrolls that section as one unit.
            item {
                AGSettingItemTitles(R.string.miscellaneous)
                // The checkbox shows the holder's value as read here, and its callback writes the
                // holder before persisting, so the in-memory value and the stored key carry the
                // same boolean.
                val isScreenOn = model.isScreenOn()
                PreferenceCheckbox(
                    checked = isScreenOn.value,
                    onCheckedChange = { newC ->
                        model.isScreenOn().value = newC
                        MMKV.defaultMMKV().encode(
                            "PREF_KEY__KEEP_SCREEN_ON",
                            newC
                        )

                    },
                    title = stringResource(id = R.string.keep_screen_on),
                )

            }
            item {
                AGSettingItemTitles(R.string.main_view)
                // Stores the checkbox state unchanged under
                // "PREF_KEY__IS_OVERVIEW_STATUSBAR_HIDDEN": ticking the box writes true, unticking
                // writes false.
                val isOverviewStatusbarHidden = model.getShowStatusBar()
                PreferenceCheckbox(
                    checked = isOverviewStatusbarHidden.value,
                    onCheckedChange = { newC ->
                        model.getShowStatusBar().value = newC
                        MMKV.defaultMMKV().encode(
                            "PREF_KEY__IS_OVERVIEW_STATUSBAR_HIDDEN",
                            newC
                        )
                    },
                    title = stringResource(id = R.string.hide_statusbar),
                    summary = stringResource(id = R.string.hide_statusbar_at_this_view)
                )

            }
            item {

                // Most editor rows leave storage to the model's update methods. The editor
                // status-bar row at the end of this section is the exception: like the two
                // sections above, it writes MMKV itself.
                AGSettingItemTitles(R.string.editor)

                // Only the callback changes this setting. It passes the raw checkbox boolean to
                // the model, and the row shows the holder's value on its next read.
                val isDefaultEditModeOnly = model.isDefaultEditModeOnly()
                PreferenceCheckbox(
                    checked = isDefaultEditModeOnly.value,
                    onCheckedChange = { newC ->
                        model.updateIsDefaultEditModeOnly(newC)
                    },
                    title = stringResource(id = R.string.pref_default_edit_mode_title),
                    summary = stringResource(id = R.string.pref_default_edit_mode_desc)
                )
                // Same pattern as the previous row: the box reflects the model's holder, and the
                // toggle goes through a dedicated update call instead of assigning the holder
                // here.
                val showLineAndCharLength = model.getShowLineAndCharLength()
                PreferenceCheckbox(
                    checked = showLineAndCharLength.value,
                    onCheckedChange = { newC ->
                        model.updateIsShowLineAndCharLength(newC)
                    },
                    title = stringResource(id = R.string.line_and_text_lenght_title),
                    summary = stringResource(id = R.string.line_and_text_lenght_desc)
                )

                val showEncode = model.isShowEncode()
                PreferenceCheckbox(
                    checked = showEncode.value,
                    onCheckedChange = { newC ->
                        model.updateShowEncode(newC)
                    },
                    title = stringResource(id = R.string.show_encode_title),
                    summary = stringResource(id = R.string.show_encode_title_desc)
                )

                // This toggle only records the choice through the model; this screen itself never
                // moves a cursor.
                val isEditorStartOnBottom = model.isEditorStartOnBottom()
                PreferenceCheckbox(
                    checked = isEditorStartOnBottom.value,
                    onCheckedChange = { newC ->
                        model.updateIsEditorStartOnBottom(newC)
                    },
                    title = stringResource(id = R.string.editor_cursor_at_end_title),
                    summary = stringResource(id = R.string.editor_cursor_at_end_desc)
                )

                val isEditorToolbarHidden = model.isEditorToolbarHidden()
                PreferenceCheckbox(
                    checked = isEditorToolbarHidden.value,
                    onCheckedChange = { newC ->
                        model.updateIsEditorToolbarHidden(newC)
                    },
                    title = stringResource(id = R.string.hide_editor_toolbar_title),
                    summary = stringResource(id = R.string.hide_editor_toolbar_desc)
                )

                // Starts ToolbarCustomizationActivity with an explicit intent through plain
                // startActivity, so no result comes back to this screen.
                SettingItems(
                    title = R.string.customize_bottom_toolbar_title,
                    icon = R.drawable.ic_reorder_black_24dp,
                    summary = stringResource(R.string.customize_bottom_toolbar_desc),
                    onClick = {
                        activity.startActivity(
                            Intent(
                                activity, ToolbarCustomizationActivity::class.java
                            )
                        )
                    },
                )

                // The model receives the slider's Float as given. For example, a stored 14 appears
                // as 14f, and dragging to 16 passes 16f to updatePreviewFontSize, with any
                // conversion back left to the model.
                val prefEditorFontSize = model.getPreviewFontSize()

                // The stored size is held as a whole number and widened to Float for the slider,
                // whose display runs from 11 to 19. The value is handed to the model on every
                // step through onValueChange.
                PreferenceSlider(
                    value = prefEditorFontSize.value.toFloat(),
                    iconRes = R.drawable.ic_format_size_black_24dp,
                    titleRes = R.string.preview_font_size_title,
                    min = 11f,
                    max = 19f,
                    suffix = stringResource(id = R.string.preview_font_size_desc),
                    onValueChange = { value -> model.updatePreviewFontSize(value) }
                )

                // 隐藏状态栏
                val isShowEditorStatusBar = model.getShowEditorStatusBar()
                // Writes under "PREF_KEY__IS_EDITOR_STATUSBAR_HIDDEN", a key separate from the
                // main-view row's. Both rows use the same title and summary strings, so only the
                // section heading tells them apart.
                PreferenceCheckbox(
                    checked = isShowEditorStatusBar.value,
                    onCheckedChange = { newC ->
                        model.getShowEditorStatusBar().value = newC
                        MMKV.defaultMMKV().encode(
                            "PREF_KEY__IS_EDITOR_STATUSBAR_HIDDEN",
                            newC
                        )
                    },
                    title = stringResource(id = R.string.hide_statusbar),
                    summary = stringResource(id = R.string.hide_statusbar_at_this_view)
                )
            }

            item {
                AGSettingItemTitles(R.string.file_browser)
                // The holder may carry null; the edit field then starts from an empty string, not
                // from a placeholder.
                val summary = model.getFileSaveSummary()

                // Confirming the dialog passes the typed text to updateFileSaveSummary, the same
                // call the preset button below uses with its fixed pattern.
                EditTextPreference(
                    title = stringResource(R.string.file_description_format),
                    dialogTitle = stringResource(R.string.file_description_format_dialog),
                    value = summary.value ?: "",
                    icon = Icons.Default.FileOpen,
                    onConfirm = { v ->
                        model.updateFileSaveSummary(v)
                    },
                    dialogActions = @Composable {
                        // The example goes through the same update call as a typed edit, so both paths
                        // store the pattern the same way.
                        TextButton(onClick = {
                            model.updateFileSaveSummary("FS yyyy MMM dd hh:mm:ss aa")
                        }, content = `ComposableSingletons$OtherSettingScreenKt`.`lambda$1653507683`)
                    },
                )
            }
            item {
                AGSettingItemTitles(R.string.open_source_licenses)

                // The trailing lambda is the row's click action, so the licence file is read and
                // parsed afresh on every tap, not once per composition.
                SettingItems(
                    title = R.string.open_source_licenses,
                    icon = R.drawable.ic_copyright_black_24dp,
                ) {
                    // Only IOException is caught here; any other exception from parsing or showing
                    // the dialog leaves this lambda.
                    try {
                        // Reads the bundled licences_3rd_party raw resource and parses it with the
                        // parser's TextView filter into a result that can produce HTML.
                        val md = SimpleMarkdownParser().parse(
                            activity.resources.openRawResource(R.raw.licenses_3rd_party),
                            "",
                            SimpleMarkdownParser.FILTER_ANDROID_TEXTVIEW
                        )
                        // The dialog takes its title from R.string.licenses and its body from the
                        // parsed HTML.
                        ActivityUtils(activity).showDialogWithHtmlTextView(
                            R.string.licenses,
                            md.getHtml()
                        )
                    } catch (e: IOException) {
                        // On a read failure the stack trace is printed and no dialog appears, so
                        // the tap seems to do nothing.
                        e.printStackTrace()
                    }
                }
            }

        }


    })
}

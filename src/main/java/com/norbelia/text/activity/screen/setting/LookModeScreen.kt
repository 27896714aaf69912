/*
 * Builds the settings screen for how converted markup is displayed, as a scrolling list inside an
 * AGBack frame. Each row reads its current value from a state holder on LookModeViewModel and
 * sends user changes back through a matching onChange method. The view model therefore holds every
 * stored value, and the screen only mirrors it. The list has three items: view-mode switches, head
 * and body injection text, and text rendering options.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Texture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity

import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.EditTextPreference
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.PreferenceSlider
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.viewmodel.LookModeViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun LookModeScreen(model: LookModeViewModel) {
    // The context is cast without a check, so hosting this screen outside a FragmentActivity
    // throws ClassCastException. The activity is needed later by the link color handler.
    val activity = LocalContext.current as FragmentActivity
    // The list builder is remembered, keyed on model and activity, so LazyColumn gets the same
    // lambda across recompositions. State values are read inside the item bodies, so a changed
    // value still recomposes its item.
    AGBack(
        R.string.display_converted_markup,
        R.drawable.ic_visibility_black_24dp,
        content = {

        val content: LazyListScope.() -> Unit = remember(model, activity) {
            {
                // Both switches pass the new Boolean straight to the view model; the checked state
                // shown comes back from the model's state rather than being kept locally.
                item {
                    PreferenceCheckbox(
                        checked = model.previewFirst.value,
                        onCheckedChange = remember(model) { { model.onChangePreviewFirst(it) } },
                        title = stringResource(R.string.prefer_view),
                        summary = stringResource(R.string.open_existing_files_in_view_mode),
                        icon = R.drawable.ic_visibility_black_24dp
                    )
                    PreferenceCheckbox(
                        checked = model.changeMode.value,
                        onCheckedChange = remember(model) { { model.onChangeChangeMode(it) } },
                        title = stringResource(R.string.swipe_to_change_mode),
                        summary = stringResource(R.string.swipe_to_change_to_edit_or_view_mode),
                        icon = R.drawable.ic_arrow_back_white_24dp
                    )
                }
                item {
                    AGSettingItemTitles(R.string.inject)
                    // A null stored injection is shown as an empty string, so the dialog opens
                    // blank. Confirming passes the edited text unchanged to the view model.
                    EditTextPreference(
                        title = stringResource(R.string.inject_to_head),
                        dialogTitle = stringResource(R.string.js_css),
                        value = model.injectHead.value ?: "",
                        icon = Icons.Default.Add,
                        onConfirm = remember(model) { { model.onChangeInjectHead(it) } }
                    )
                    // The body injection uses the same string for the row title and the dialog
                    // title.
                    EditTextPreference(
                        title = stringResource(R.string.inject_to_body),
                        dialogTitle = stringResource(R.string.inject_to_body),
                        value = model.injectBody.value ?: "",
                        icon = Icons.Default.Texture,
                        onConfirm = remember(model) { { model.onChangeInjectBody(it) } }
                    )
                }
                item {
                    AGSettingItemTitles(R.string.text)
                    // The trailing swatch shows model.linkColor. Tapping the row calls
                    // onChangeLinkColor with the activity, so the callback is remembered against
                    // both keys.
                    SettingItems(
                        title = R.string.link_color,
                        icon = R.drawable.ic_format_underlined_black_24dp,
                        trailing = {
                            ColorSurface(
                                color = model.linkColor.value,
                            )
                        },
                        onClick = remember(model, activity) {
                            { model.onChangeLinkColor(activity) }
                        }
                    )

                    PreferenceCheckbox(
                        checked = model.isRenderRTL.value,
                        onCheckedChange = remember(model) { { model.onChangeRenderRTL(it) } },
                        title = stringResource(R.string.rtl_rendering),
                        summary = stringResource(R.string.render_rtl_language),
                        icon = R.drawable.ic_format_textdirection_r_to_l_black_24dp
                    )

                    // The slider works in floats while the view model takes an Int. toInt
                    // truncates toward zero, so 12.7 is saved as 12 and -0.4 as 0. The range runs
                    // from -1 to 36.
                    PreferenceSlider(
                        value = model.viewTextSize.value.toFloat(),
                        iconRes = R.drawable.ic_format_size_black_24dp,
                        titleRes = R.string.font_size_view_text,
                        subtitleRes = R.string.font_size,
                        min = -1f,
                        max = 36f,
                        onValueChange = remember(model) { { model.onChangeViewTextSize(it.toInt()) } }
                    )

                }

            }
        }

        LazyColumn(content = content)

        }
    )
}

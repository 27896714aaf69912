/*
 * Builds the editor settings screen in Compose: sliders for font size, tab width and line spacing,
 * checkboxes for highlighting and layout options, and a row that opens a picker for the
 * unordered-list character. Each control reads a value from EditModeViewModel through a `by`
 * delegate and sends changes back through a matching update method, some of which also take the
 * host activity. The color-underline toggle goes through AGVipUtils.vipFunction rather than
 * calling the model directly. The list-character dialog is composed after AGBack and is driven by
 * model state, so the row click and the dialog stay linked only through the model.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.PreferenceSlider
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.viewmodel.EditModeViewModel
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGVipUtils

/**
 * Every control is stateless: it shows what the model holds and redraws only after the model's
 * observed value changes, so an update method that does not write that value leaves the control
 * unchanged.
 */
@Composable
fun EditModeScreen(
    model: EditModeViewModel
) {
    val context = LocalContext.current
    // The screen must be hosted by a FragmentActivity. Any other context makes this cast throw
    // ClassCastException on the first composition.
    val activity = context as FragmentActivity
    val agSettingItem = model.mASting

    AGBack(
        titleRes = R.string.editor_settings,
        content = {
            LazyColumn {
                // A LazyColumn item is composed as one unit when it scrolls into view, so the
                // observed values read inside it recompose only this group.
                item {
                    // The value is converted with toFloat for the slider. The slider is bounded to
                    // 5 to 72, so a stored size outside that range is shown at the nearest bound.
                    val textSize by model.textSize
                    // The two unnamed floats after titleRes are bound by position. Kotlin only
                    // allows that while every named argument before them stays in its declared
                    // slot, so reordering the named arguments breaks the call.
                    PreferenceSlider(
                        value = textSize.toFloat(),
                        iconRes = R.drawable.ic_format_size_black_24dp,
                        subtitleRes = R.string.control_font_size_in_editor,
                        titleRes = R.string.font_size,
                        5f,
                        72f,
                        onValueChange = {
                            model.updateFontSize(it)
                        }

                    )

                    // Unlike updateFontSize, updateTabWidth also receives the activity. Its slider
                    // runs from 1 to 12.
                    val tabWidth by model.tabWidth
                    PreferenceSlider(
                        value = tabWidth.toFloat(),
                        iconRes = R.drawable.ic_keyboard_tab_black_24dp,
                        subtitleRes = R.string.amount_of_space_for_tab,
                        titleRes = R.string.tab_width,
                        1f,
                        12f,
                        onValueChange = {
                            model.updateTabWidth(activity, it)
                        }
                    )
                }

                // This group holds the syntax-highlighting heading and its two toggles.
                item {

                    AGSettingItemTitles(
                        titleResId = R.string.syntax_highlighting
                    )

                    val colorUnderLine by model.colorUnderLine
                    // The change is routed through setColorUnderline, so
                    // model.updateColorUnderline runs only if AGVipUtils.vipFunction invokes the
                    // lambda it is given.
                    PreferenceCheckbox(
                        checked = colorUnderLine,
                        onCheckedChange = {
                            setColorUnderline(activity, model, it)
                        },
                        title = stringResource(id = R.string.underline_hex_color_codes),
                        summary = stringResource(id = R.string.underline_hex_color_wether_or_not_to_description__appspecific),
                    )

                    val spellingCheck by model.spellingCheck
                    // The title says "disable", so a checked box stores true under spellingCheck.
                    // Any reader of that flag must treat it with this meaning.
                    PreferenceCheckbox(
                        checked = spellingCheck,
                        onCheckedChange = {
                            model.updateSpellingCheck(it)
                        },
                        title = stringResource(id = R.string.disable_spelling_underline),
                        summary = stringResource(id = R.string.spellcheck_keyboard_suggestion_stay_red_underline_vanishes)
                    )

                }

                // This group holds the remaining layout options and the list-character row.
                item {
                    AGSettingItemTitles(
                        titleResId = R.string.miscellaneous
                    )

                    val wrapWords by model.wrapWords
                    PreferenceCheckbox(
                        checked = wrapWords,
                        onCheckedChange = {
                            model.updateWrapWords(it)
                        },
                        title = stringResource(id = R.string.wrap_words),
                        summary = stringResource(id = R.string.soft_break_if_not_fit_to_width_else_enable_horizontal_scrolling)
                    )

                    val centerText by model.centerText
                    PreferenceCheckbox(
                        checked = centerText,
                        onCheckedChange = {
                            model.updateCenterText(activity, it)
                        },
                        title = stringResource(id = R.string.center_text),
                        summary = stringResource(id = R.string.edit_text_in_center_of_screen)
                    )

                    val startOnBottom by model.startOnBottom
                    PreferenceCheckbox(
                        checked = startOnBottom,
                        onCheckedChange = {
                            model.updateStartOnBottom(it)
                        },
                        title = stringResource(id = R.string.start_on_bottom),
                        summary = stringResource(id = R.string.start_on_bottom_when_loading_document),
                    )

                    // The range is 0 to 255, and the subtitle presents the value as a percent of
                    // line spacing.
                    val lineSpace by model.lineSpace
                    // The bare floats 0f and 255f follow titleRes by position, like the sliders
                    // above.
                    PreferenceSlider(
                        value = lineSpace.toFloat(),
                        iconRes = R.drawable.ic_format_line_spacing_black_24dp,
                        subtitleRes = R.string.space_between_lines_in_percent,
                        titleRes = R.string.line_spacing,
                        0f,
                        255f,
                        onValueChange = {
                            model.updateLineSpace(activity, it)
                        }
                    )

                    val currentUnderLine by model.currentUnderLine
                    // No space is added before the bracket. If currentUnderLine is "-", the
                    // summary ends in "with(-)", following the resource text.
                    val summary = "${stringResource(id = R.string.character_to_start_items_of_unordered_list_with)}" +
                            "(${currentUnderLine})"

                    SettingItems(
                        title = R.string.unordered_list_character,
                        icon = R.drawable.ic_file_gray_24dp,
                        summary = summary,
                        onClick = model::showUnderLineListCharacterDialog
                    )
                }
            }
        }
    )

    // The dialog sits outside the LazyColumn. Inside an item it would stop being composed once
    // that item scrolled off screen. The picked entry goes to onSelectUnderLineDialog, which is
    // expected to update currentUnderLine and hide the dialog.
    PreferenceIntListDialogDefaultTabDialog(
        list = model.underLineList,
        showDialog = model.showUnderLineDialog,
        onItemSelected = model::onSelectUnderLineDialog
    )

}

/**
 * The parameter `it` is the new checked state from the checkbox. It is captured by the lambda and
 * applied only when vipFunction runs that lambda.
 */
private fun setColorUnderline(activity: FragmentActivity, model: EditModeViewModel, it: Boolean) {
    AGVipUtils.vipFunction(
        activity = activity,
        vipFunction = {
            model.updateColorUnderline(it)
        }
    )
}

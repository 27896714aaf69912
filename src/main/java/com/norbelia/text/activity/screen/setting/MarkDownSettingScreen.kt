/*
 * Builds the Markdown settings page as one scrollable list with three titled groups: highlighting
 * options, view-mode options and an entry for text action ordering. Each control reads its current
 * value from a state property of MarkDownSettingViewModel through `by` delegation, so a change to
 * that state recomposes the control. User input goes back through the matching onChanged callback.
 * The view model holds all setting state and the screen keeps none of its own. The last entry
 * opens a separate activity through PageUtils, using the hosting activity taken from the
 * composition context.
 */
package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity

import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.PreferenceSlider
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.util.PageUtils
import com.norbelia.text.viewmodel.MarkDownSettingViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun LookModeScreen(model: MarkDownSettingViewModel) {
    val context = LocalContext.current
    // The cast requires this screen to be composed inside a FragmentActivity; any other host
    // context throws a ClassCastException during composition.
    val activity = context as FragmentActivity
    AGBack(R.string.markdown, navigationIconRes = null, content = {
        LazyColumn {

            // The group title and all five highlighting controls share one lazy item, so they are
            // composed and scrolled as a single block rather than one by one.
            item {
                AGSettingItemTitles(R.string.syntax_highlighting)
                // Reading the state inside this item makes the item recompose when
                // onChangedHeightLightDelay changes the stored delay.
                val highlightingDelay by model.heightLightDelayV2
                // The stored delay is converted with toFloat for the slider, and 50f and 3000f are
                // passed as its range; each new value is forwarded unchanged to the view model.
                PreferenceSlider(
                    value = highlightingDelay.toFloat(),
                    iconRes = R.drawable.ic_highlight_black_24dp,
                    subtitleRes = R.string.highlighting_delay_lower_value_more_battery_drain_description__appspecific,
                    titleRes = R.string.highlighting_delay,
                    min = 50f,
                    max = 3000f,
                    onValueChange = { value ->
                        model.onChangedHeightLightDelay(value)
                    }
                )

                val twoOrMoreSpace by model.twoOrMoreSpace
                // The checked flag comes only from view model state, so the box shows a toggle
                // once onChangedTwoOrMoreSpace updates twoOrMoreSpace.
                PreferenceCheckbox(
                    checked = twoOrMoreSpace,
                    onCheckedChange = { value -> model.onChangedTwoOrMoreSpace(value) },
                    title = stringResource(R.string.highlight_line_ending),
                    summary = stringResource(R.string.highlight_line_ending_if_two_or_more_spaces),
                    icon = R.drawable.ic_space_bar_black_24dp
                )

                val bigHeights by model.bigHeights
                PreferenceCheckbox(
                    checked = bigHeights,
                    onCheckedChange = { value -> model.onChangedBigHeights(value) },
                    title = stringResource(R.string.bigger_headings),
                    summary = stringResource(R.string.increase_text_size_of_headings_according_to_level),
                    icon = R.drawable.ic_format_size_black_24dp
                )

                val someParts by model.someParts
                PreferenceCheckbox(
                    checked = someParts,
                    onCheckedChange = { value -> model.onChangedSomeParts(value) },
                    title = stringResource(R.string.use_monospace_for_code),
                    summary = stringResource(R.string.use_different_fonttype_slow_down),
                    icon = R.drawable.ic_code_black_24dp
                )

                val blackHeight by model.blackHeight
                // Unlike the other checkboxes, this one passes no summary, only a title and an
                // icon.
                PreferenceCheckbox(
                    checked = blackHeight,
                    onCheckedChange = { value -> model.onChangedBlackHeight(value) },
                    title = stringResource(R.string.disable_code_block_highlight),
                    icon = R.drawable.ic_code_black_24dp
                )
            }

            // The view-mode options sit in their own lazy item, with their own group title.
            item {
                AGSettingItemTitles(R.string.view_mode)

                val renderMath by model.renderMath
                PreferenceCheckbox(
                    checked = renderMath,
                    onCheckedChange = { value -> model.onChangedRenderMath(value) },
                    title = stringResource(R.string.math),
                    summary = stringResource(R.string.katex_latex),
                    icon = R.drawable.ic_looks_5_black_24dp
                )

                val showDoc by model.showDoc
                PreferenceCheckbox(
                    checked = showDoc,
                    onCheckedChange = { value -> model.onChangedShowDoc(value) },
                    title = stringResource(R.string.table_of_contents),
                    summary = stringResource(R.string.highlight_line_ending_if_two_or_more_spaces),
                    icon = R.drawable.ic_list_black_24dp
                )

            }

            item {
                AGSettingItemTitles(R.string.textactions)
                SettingItems(
                    title = R.string.action_order,
                    icon = R.drawable.ic_reorder_black_24dp,
                    onClick = {
                        PageUtils.enterActionOrderActivity(activity, R.id.action_format_markdown)
                    }
                )
            }
        }

    })

}

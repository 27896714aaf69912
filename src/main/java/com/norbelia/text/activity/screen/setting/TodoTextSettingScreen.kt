package com.norbelia.text.activity.screen.setting

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.activity.screen.setting.item.PreferenceCheckbox
import com.norbelia.text.activity.screen.setting.item.PreferenceSlider
import com.norbelia.text.activity.screen.setting.item.AGSettingItemTitles
import com.norbelia.text.activity.screen.setting.item.SettingItems
import com.norbelia.text.util.PageUtils
import com.norbelia.text.viewmodel.TodoTextViewModel
import com.norbelia.total.ui.compose.AGBack

@Composable
fun TodoTextSettingScreen(model: TodoTextViewModel) {
    // The screen must be hosted in a FragmentActivity; any other context makes this cast throw.
    // The activity is needed to launch the action-order page.
    val activity = LocalContext.current as FragmentActivity

    AGBack(
        titleRes = R.string.todo_txt,
        navigationIconRes = R.drawable.ic_assignment_turned_in_black_24dp,
        content = {
            LazyColumn {
                // The section title, the link and the four checkboxes sit in one lazy item, so
                // they are laid out and scrolled as a single block.
                item {
                    AGSettingItemTitles(R.string.textactions)
                    SettingItems(
                        title = R.string.action_order,
                        icon = R.drawable.ic_reorder_black_24dp,
                        onClick = {
                            PageUtils.enterActionOrderActivity(activity, R.id.action_format_todotxt)
                        }
                    )
                    // Each checkbox shows the model's current value and forwards each toggle to
                    // the model's handler, which stores the new setting.
                    PreferenceCheckbox(
                        checked = model.dateForTodos.value,
                        onCheckedChange = { model.onChangedDateForTodos(it) },
                        title = stringResource(R.string.add_completion_date),
                        summary = stringResource(R.string.add_completion_date_for_todos_when_marking_them_as_done),
                        icon = R.drawable.ic_date_range_black_24dp
                    )

                    PreferenceCheckbox(
                        checked = model.withTodayDate.value,
                        onCheckedChange = { model.onChangedWithTodayDate(it) },
                        title = stringResource(R.string.tasks_with_todays_date),
                        summary = stringResource(R.string.insert_current_date_when_starting_new_task),
                        icon = R.drawable.ic_date_range_black_24dp
                    )
                    // Uses the same date icon as the two checkboxes above.
                    PreferenceCheckbox(
                        checked = model.huuid.value,
                        onCheckedChange = { model.onChangedHuuid(it) },
                        title = stringResource(R.string.huuid),
                        summary = stringResource(R.string.append_human_readable_uuid_to_new_tasks),
                        icon = R.drawable.ic_date_range_black_24dp
                    )

                    PreferenceCheckbox(
                        checked = model.endOfTask.value,
                        onCheckedChange = { model.onChangedEndOfTask(it) },
                        title = stringResource(R.string.append_contexts_and_projects),
                        summary = stringResource(R.string.append_contexts_and_projects_on_end_of_task),
                        icon = R.drawable.ic_add_white_24dp
                    )
                }
                item {

                    AGSettingItemTitles(R.string.syntax_highlighting)

                    // The stored delay is cut to a whole number before the slider shows it, so
                    // 250.7 is shown as 250f; the slider offers 50 to 5000.
                    PreferenceSlider(
                        value = model.heightLightDelay.value.toInt().toFloat(),
                        iconRes = R.drawable.ic_highlight_black_24dp,
                        subtitleRes = R.string.highlighting_delay_lower_value_more_battery_drain_description__appspecific,
                        titleRes = R.string.highlighting_delay,
                        min = 50f,
                        max = 5000f,
                        onValueChange = {
                            model.onChangedHeightLightDelay(it)
                        }
                    )
                }
                item {
                    AGSettingItemTitles(R.string.other)
                    PreferenceCheckbox(
                        checked = model.contextProject.value,
                        onCheckedChange = { model.onChangedContextProject(it) },
                        title = stringResource(R.string.alternative_naming),
                        summary = String.format(
                            stringResource(R.string.category_to_context_project_to_tag),
                            stringResource(R.string.context),
                            stringResource(R.string.category),
                            stringResource(R.string.project),
                            stringResource(R.string.tag)
                        ),
                        icon = R.drawable.gs_email_sign_black_24dp
                    )
                }
            }
        }
    )
}

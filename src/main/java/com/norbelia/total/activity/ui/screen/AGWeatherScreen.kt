/*
 * Builds the weather screen in Compose, driven by an AGWeatherViewModel whose observable state is
 * read directly during composition. AGWeatherScreen holds two pieces of local UI state: whether
 * the add-city dialog is open, and which city name is waiting for removal. Everything else
 * (refresh status, permissions, city list, weather data) comes from the model. User actions flow
 * back to it through fetchWeatherForCurrentSelection, addCity, removeCity and onCheckedChange. The
 * smaller composables below render the parts of the list and the add-city dialog, and all state
 * stays in the caller or the model.
 */
package com.norbelia.total.activity.ui.screen

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R
import com.norbelia.total.activity.ui.item.WeatherDetails
import com.norbelia.total.activity.ui.weight.AGRefresh
import com.norbelia.total.ext.noneClick
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGSwitchItems
import com.norbelia.total.viewmodel.AGWeatherViewModel

/**
 * The opt-in is required because pullRefresh, rememberPullRefreshState and PullRefreshIndicator
 * are experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AGWeatherScreen(model: AGWeatherViewModel) {
    val context = LocalContext.current
    // This is null when the composition's context is not an Activity. In that case the add
    // dialog's confirm does nothing and the dialog stays open.
    val activity = context as? Activity
    // This is a delegated read, so any change to dailyWeather recomposes the screen. A null value
    // means no weather is available yet and selects the retry view further down.
    val freeWeather by model.dailyWeather
    // Both flags are MutableState objects kept by remember and accessed through .value, so writes
    // from the callbacks trigger recomposition. A non-null alertMessage both opens the removal
    // dialog and carries the city name it acts on.
    var showAddCityDialog = remember { mutableStateOf(false) }
    var alertMessage = remember { mutableStateOf<String?>(null) }

    // This value is derived from the location-status state and feeds both the pull-refresh state
    // and the indicator, so the gesture and the spinner stay in sync.
    val isRefreshing =
        model.isAllowPositionStatus.value.isRefreshing
    // The pull gesture and the retry view below call the same model method, so both reload
    // whatever city is currently selected.
    val onRefresh: () -> Unit = { model.fetchWeatherForCurrentSelection() }
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    AGBack(R.string.weather_location, content = {
        val isAllowPositionStatus = model.isAllowPositionStatus.value
        val currentWeather = freeWeather

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {

            // Item order is fixed: notification row first, then city chips, then the weather card
            // or retry view.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                item {
                    // Until notification permission is agreed, a prompt row is shown. After that,
                    // the same slot holds the daily-weather switch.
                    if (!model.isAgreePermissionNoti.value) {
                        // remember(model) keeps one action instance across recompositions and
                        // rebuilds it only if a different model is passed in.
                        RequestNotiPermissionItem(
                            openAboutGuo = remember(model) { OpenNotiAction(model) },
                        )
                    } else {
                        NotiWeatherSettingAbout(model)
                    }
                }

                // Tapping a city's ✕ stores its name in alertMessage; a non-null value opens
                // the removal dialog below.
                item {
                    WeatherCitySelectorBar(
                        model, onAddCityClick = {
                            showAddCityDialog.value = true
                        }, onCityClick = {
                            alertMessage.value = it
                        }
                    )
                }

                item {
                    // If weather is present, it is shown in a card. If it is null, AGRefresh is
                    // shown with the location-refused text, the current status, a retry that
                    // refetches, and an empty second callback.
                    currentWeather?.let { weather ->

                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            elevation = CardDefaults.cardElevation(),
                        ) {
                            WeatherDetails(weather)
                        }
                    } ?: run {
                        AGRefresh(
                            stringResource(R.string.permission_location_refuse),
                            isAllowPositionStatus,
                            { model.fetchWeatherForCurrentSelection() },
                            { }
                        )
                    }
                }
            }

            // The indicator is placed after the LazyColumn inside the Box, so it draws on top of
            // the list at the top centre.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }

        if (showAddCityDialog.value) {
            // The validation flag is read from the model on each recomposition, so the dialog
            // locks and unlocks its controls as validation starts and ends.
            AddCityDialog(
                model.isValidatingCity.value,
                onDismiss = {
                    if (!model.isValidatingCity.value) {
                        // Dismissal is ignored while a city is being validated, so the dialog
                        // cannot close partway through a check.
                        showAddCityDialog.value = false
                    }
                },
                onConfirm = { city ->
                    activity?.let { currentActivity ->
                        model.addCity(
                            currentActivity, city
                        ) { success ->
                            if (success) {
                                // The dialog closes only when addCity reports success. On failure
                                // it stays open with the typed text so the user can edit it.
                                showAddCityDialog.value = false
                            }
                        }
                    }
                },
            )
        }

        alertMessage.value?.let { displayName ->
            AlertDialog(
                onDismissRequest = { alertMessage.value = null },
                confirmButton = {
                    Button(onClick = {
                        model.removeCity(displayName)
                        alertMessage.value = null
                    }) {
                        Text(text = stringResource(id = R.string.dialog_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        alertMessage.value = null
                    }) {
                        Text(text = stringResource(id = R.string.cancel))
                    }
                },
                title = { Text(text = stringResource(id = R.string.is_delete_city)) },
                text = { Text(displayName) })
        }
    })
}

@Composable
fun NotiWeatherSettingAbout(model: AGWeatherViewModel) {
    // The switch shows the model's value and forwards toggles to onCheckedChange. It therefore
    // changes visibly only after the model updates isOpenNotificationWeather.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        elevation = CardDefaults.cardElevation(),
    ) {
        AGSwitchItems(
            titleRes = R.string.open_deaily_weather,
            checked = model.isOpenNotificationWeather.value,
            onCheckedChange = { model.onCheckedChange(it) }
        )
    }
}


@Composable
fun AddCityDialog(
    isValidatingCity: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // The typed text is remembered inside the dialog, so it resets each time the dialog leaves and
    // re-enters composition.
    val input = remember { mutableStateOf("") }
    // Suggested cities come from a comma-separated string resource
    val hotCitiesList = stringResource(R.string.weather_hot_cities_list)
    // Entries are split on commas, then blanks are dropped and the rest trimmed. For example, "A,
    // ,B " gives ["A", "B"]. The list is rebuilt only when the resource string changes.
    val hotCities = remember(hotCitiesList) {
        hotCitiesList.split(",").filter { it.trim().isNotEmpty() }.map { it.trim() }
    }

    // Confirm passes the raw, untrimmed input. It is enabled only when no validation is running
    // and the input contains non-whitespace text.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = { onConfirm(input.value) },
                enabled = !isValidatingCity && input.value.isNotBlank()
            ) {
                // While validating, the button shows a small spinner followed by a label, in place
                // of the confirm text.
                if (isValidatingCity) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(text = stringResource(id = R.string.weather_validating))
                } else {
                    Text(text = stringResource(id = R.string.weather_confirm))
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = !isValidatingCity
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
        },
        title = { Text(text = stringResource(id = R.string.weather_other_city_title)) },
        text = {
            Column {
                Text(
                    text = stringResource(id = R.string.weather_non_vip_limit_tip),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The field is disabled during validation, so the value being checked cannot
                // change underneath the request.
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    enabled = !isValidatingCity,
                    placeholder = { Text(text = stringResource(id = R.string.weather_other_city_hint)) }
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(id = R.string.weather_hot_cities),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary
                )

                Spacer(modifier = Modifier.height(8.dp))

                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // CityListItemContent receives the input state object itself rather than its
                    // current value, together with the hot-city list and the validation flag.
                    items(hotCities.size, itemContent = CityListItemContent(hotCities, isValidatingCity, input))
                }
            }
        }
    )
}

@Composable
fun WeatherCitySelectorBar(
    model: AGWeatherViewModel,
    onAddCityClick: () -> Unit,
    onCityClick: (String) -> Unit
) {
    // Both values are read from model state here, so the bar recomposes whenever the city list or
    // the selection changes.
    val cityList = model.cityList.value
    val selectedCityKey = model.selectedCityKey.value

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each city is keyed like selectedCityKey (the current location by a fixed key, others by
        // name). Tapping a chip selects its city; its ✕ hands the name up to open the delete
        // confirmation.
        val chip = WeatherCitySelectorItemContent(cityList, selectedCityKey, model, onCityClick)
        // Item keys must be unique within a LazyRow. This relies on city names being distinct and
        // on there being at most one current-location entry.
        items(
            cityList.size,
            key = WeatherCityKeyLambda({ if (it.isCurrentLocation) AGWeatherViewModel.CURRENT_LOCATION_KEY else it.name }, cityList),
            contentType = WeatherCityContentTypeLambda({ "city" }, cityList),
            itemContent = { index -> chip(this, index) }
        )

        // The add-city chip is always the last item, after every city chip.
        item {
            // clip is applied before clickable, so the touch ripple is bounded to the rounded chip
            // shape.
            Surface(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .clickable { onAddCityClick() },
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.primary,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = 0.5f))
            ) {
                Text(
                    text = stringResource(id = R.string.weather_add_city),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

@Composable
private fun RequestNotiPermissionItem(openAboutGuo: () -> Unit) {
    // Tapping anywhere on the row (through noneClick) and tapping the Open button both invoke the
    // same openAboutGuo action.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        elevation = CardDefaults.cardElevation(),
    ) {
        // The background is applied before padding, so the error colour fills the padded area
        // around the text and button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noneClick({ openAboutGuo() })
                .background(MaterialTheme.colorScheme.errorContainer)
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(id = R.string.notification_by_weather))
            TextButton(
                onClick = openAboutGuo,
            ) {
                Text(text = stringResource(id = R.string.open))
            }
        }
    }
}

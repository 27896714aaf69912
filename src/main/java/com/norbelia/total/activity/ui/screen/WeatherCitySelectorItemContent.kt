/*
 * Draws one selectable city chip for a lazy list item. It looks the city up by index in a fixed
 * list and derives a key to compare with selectedKey. That comparison sets the background colour,
 * the content colour, the text weight and the colour of the delete glyph. Taps on the name area go
 * to a remembered SelectCityAction for the key. Ordinary cities also show a round delete target
 * whose remembered DeleteCityAction receives the city. The current-location entry shows a pin,
 * falls back to a generic label when its name is empty, and has no delete target.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.bean.WeatherCityItem
import com.norbelia.total.viewmodel.AGWeatherViewModel

/**
 * Items and selection are constructor state, so every invoke reads the same list and the same
 * selected key.
 */
class WeatherCitySelectorItemContent(
    private val items: List<WeatherCityItem>,
    private val selectedKey: String,
    private val agWeatherViewModel: AGWeatherViewModel,
    private val onDeleteCityClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here.
        val city = items[index]
        // The current-location entry is keyed by a fixed marker rather than by its name
        val cityKey = if (city.isCurrentLocation) "CURRENT_LOCATION" else city.name
        // For example, selectedKey "CURRENT_LOCATION" highlights a current-location entry whatever
        // its name, even an empty one.
        val isSelected = cityKey == selectedKey

        Surface(
            modifier = Modifier.clip(RoundedCornerShape(20.dp)),
            shape = RoundedCornerShape(20.dp),
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
        ) {
            Row(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 6.dp,
                    end = if (city.isCurrentLocation) 12.dp else 6.dp,
                    bottom = 6.dp,
                ),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.clickable(
                        onClick = remember(agWeatherViewModel, cityKey) {
                            SelectCityAction(agWeatherViewModel, cityKey)
                        }
                    ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (city.isCurrentLocation) {
                        Text(
                            text = "📍",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = if (city.name.isNotEmpty()) {
                                stringResource(R.string.weather_location_city_format, city.name)
                            } else {
                                stringResource(R.string.weather_current_location)
                            },
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                    } else {
                        Text(
                            text = city.name,
                            style = MaterialTheme.typography.bodyMedium,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
                // Only ordinary cities can be deleted; the current-location entry never gets this
                // target.
                if (!city.isCurrentLocation) {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .clickable(
                                onClick = remember(onDeleteCityClick, city) {
                                    DeleteCityAction(onDeleteCityClick, city)
                                }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "✕",
                            style = MaterialTheme.typography.labelMedium,
                            color = if (isSelected) {
                                MaterialTheme.colorScheme.onPrimary
                            } else {
                                MaterialTheme.colorScheme.onSurfaceVariant
                            },
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

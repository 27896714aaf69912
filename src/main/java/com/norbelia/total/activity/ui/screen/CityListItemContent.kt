/*
 * Returns a lazy-list item lambda that reads the city at the given index and shows it as a rounded
 * chip, so the index must lie within items. Clicking the chip writes the city into the shared
 * input state that the caller also reads. Clicks are disabled while isValidating is true.
 */
package com.norbelia.total.activity.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Row content for the city suggestion list; tapping a city copies it into the input field.
internal fun CityListItemContent(
    items: List<String>,
    isValidating: Boolean,
    inputCityTextDelegate: MutableState<String>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val city = items[index]
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                enabled = !isValidating,
            ) {
                // Handle city selection here
                inputCityTextDelegate.value = city
            },
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant
    ) {
        // The padding is on the Text, inside the clickable Surface, so the tappable area includes
        // the padded margin around the label.
        Text(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            text = city,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

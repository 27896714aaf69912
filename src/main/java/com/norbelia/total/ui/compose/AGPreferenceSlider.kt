/*
 * Renders a settings row for a numeric preference: a header with the title, an optional reset
 * button and a summary showing the value, then an icon beside a slider. The composable holds no
 * state of its own. The caller owns value and must pass each number from onValueChange back in,
 * because the slider and the reset button both report changes only through that callback.
 */
package com.norbelia.total.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbelia.total.R

/**
 * The default range is 0 to 32. displayValue and showDefaultValue change only the printed numbers,
 * never what is sent to onValueChange.
 */
@Composable
fun AGPreferenceSlider(
    value: Float,
    @DrawableRes icon: Int,
    @StringRes summaryRes: Int? = null,
    @StringRes titleRes: Int,
    valueFrom: Float = 0f,
    valueTo: Float = 32f,
    defaultValue: Float? = null,
    displayValue: Float? = null,
    showDefaultValue: Float? = null,
    summary: String = "",
    onValueChange: (Float) -> Unit,
) {
    val colors = MaterialTheme.colors
    val accentColor = colors.secondary

    val title = stringResource(id = titleRes)

    // A summary resource takes precedence, so the plain summary string is used only when
    // summaryRes is null.
    val summaryText = if (summaryRes != null) {
        stringResource(summaryRes)
    } else {
        summary
    }

    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
            )

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // The reset button appears only when a default exists, the value differs from it
                // and the value lies inside the range. For example, with default 16 and range
                // 0..32, a value of 20 shows it and a value of 40 hides it.
                if (defaultValue != null && value != defaultValue && value >= valueFrom && value <= valueTo) {
                    TextButton(onClick = { onValueChange(defaultValue) }) {
                        // The label formats showDefaultValue if given, else defaultValue, to two
                        // decimals in the default locale, so 16 becomes 16.00.
                        Text(
                            text = stringResource(
                                R.string.default_reset,
                                String.format("%.2f", showDefaultValue ?: defaultValue).toString()
                            ), modifier = Modifier
                                .padding(end = 8.dp), style = MaterialTheme.typography.body2
                        )
                    }
                }

                // For example, summary "Size" with value 12.5 gives "Size(12.50)", and an empty
                // summary leaves just "(12.50)".
                Text(
                    text = summaryText + "(" + String.format("%.2f", displayValue ?: value) + ")",
                    style = MaterialTheme.typography.body2
                )
            }

        }

        Spacer(Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title doubles as the icon's content description.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = title,
                modifier = Modifier
                    .size(40.dp)
                    .padding(end = 8.dp),
                tint = accentColor
            )
            // The thumb moves only after the caller updates value from this callback.
            Slider(
                value = value, onValueChange = onValueChange,
                valueRange = valueFrom..valueTo
            )
        }

    }
}

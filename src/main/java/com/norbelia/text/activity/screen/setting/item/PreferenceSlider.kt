/*
 * Draws one settings entry: a title, a caption showing the current value, and an icon beside a
 * slider. The slider is controlled: it shows only the passed value and reports each drag position
 * through onValueChange. The caller must keep the value in state and pass the updated one back, or
 * the thumb will not move.
 */
package com.norbelia.text.activity.screen.setting.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbelia.total.ui.compose.AGText33
import com.norbelia.total.ui.compose.AGText66

@Composable
fun PreferenceSlider(
    value: Float,
    iconRes: Int,
    subtitleRes: Int? = null,
    titleRes: Int,
    min: Float = 0f,
    max: Float = 32f,
    suffix: String = "",
    onValueChange: (Float) -> Unit,
) {
    val painter = painterResource(id = iconRes)
    val title = stringResource(id = titleRes)
    val suf=suffix
    // The caption uses the subtitle string when a resource is given, and otherwise the suffix
    // alone; the suffix is not added when a subtitle exists. With no subtitle, suffix "px" and
    // value 12.7, the caption reads "px(12)".
    val subtitleRes = if (subtitleRes != null) {
        stringResource(id = subtitleRes)
    } else {
        suf
    }
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AGText33(
            text = title,
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(8.dp))
        // value.toInt() truncates toward zero, so the caption shows whole numbers while the slider
        // moves through fractions.
        AGText66(
            "$subtitleRes(${value.toInt()})",
            style = MaterialTheme.typography.body2
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
            // No steps are set, so the value moves continuously within min..max, which is 0 to 32
            // by default.
            Slider(value = value, onValueChange = { onValueChange(it) }, valueRange = min..max)
        }
    }
}

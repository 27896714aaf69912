/*
 * Renders a FreeWeather value as a centred vertical column of text inside a full-size area with
 * 16dp padding. The last-update line is always shown. Every other line appears only when the
 * fields it reads are non-empty, so a partly filled record gives a shorter column with no blank
 * rows. Each optional line carries its own spacer, so the gap disappears together with its text.
 * Labels come from string resources, and the ℃ unit is appended here rather than read from the
 * data.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbelia.total.R
import com.norbelia.total.bean.FreeWeather

@Composable
fun WeatherDetails(weather: FreeWeather) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 最后更新时间
        Text(
            text = stringResource(R.string.last_update) + ": " + weather.update_time,
            style = MaterialTheme.typography.subtitle1
        )
        // The spacer sits inside the check, so a missing city also drops the 12dp gap above the
        // temperature.
        if(weather.city.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = weather.city,
                style = MaterialTheme.typography.h4
            )
        }
        if (weather.tem.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The temperature uses h3, the largest style in this column, with ℃ appended; for
            // example, tem "23" shows as "23℃".
            Text(
                text = weather.tem + "℃",
                style = MaterialTheme.typography.h3
            )
        }

        if(weather.wea.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = weather.wea,
                style = MaterialTheme.typography.subtitle1
            )
        }

        if(weather.air.isNotEmpty()){
            // The larger 16dp gap separates the headline block above from the detail lines below.
            Spacer(modifier = Modifier.height(16.dp))

            // 空气质量
            Text(
                text = stringResource(R.string.air) + ": " + weather.air,
                style = MaterialTheme.typography.body1
            )
        }

        // All three wind parts are required; if win is set but win_speed is empty, the whole line
        // and its spacer are skipped.
        if(weather.win.isNotEmpty() && weather.win_speed.isNotEmpty() && weather.win_meter.isNotEmpty()){
            Spacer(modifier = Modifier.height(8.dp))

            // 风向
            Text(
                text = stringResource(R.string.wind) + ": " + weather.win + " " + weather.win_speed + " " + weather.win_meter,
                style = MaterialTheme.typography.body1
            )
        }

        // The night value comes first, so tem_night "15" and tem_day "26" give "…: 15℃ - 26℃".
        if (weather.tem_night.isNotEmpty() && weather.tem_day.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            // 温度范围
            Text(
                text = stringResource(R.string.temperature_range) + ": " + weather.tem_night + "℃ - " + weather.tem_day + "℃",
                style = MaterialTheme.typography.body1
            )
        }

        if (weather.pressure.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))

            // 气压
            Text(
                text = stringResource(R.string.pressure) + ": " + weather.pressure,
                style = MaterialTheme.typography.body1
            )
        }

        if(weather.humidity.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // 湿度
            Text(
                text = stringResource(R.string.humidity) + ": " + weather.humidity,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

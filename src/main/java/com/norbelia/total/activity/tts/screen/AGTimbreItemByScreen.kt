/*
 * Renders one timbre row: a play button with the timbre's name, a metadata line, and optional
 * emotion and sample-rate pickers. Picker options come from splitting the timbre's delimited
 * emotions and rate strings. The remembered selections start from the model's current timbre and
 * are written back to it on each pick.
 */
package com.norbelia.total.activity.tts.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.norbelia.total.R
import com.norbelia.total.bean.tts.AGTimbreBaseBean
import com.norbelia.total.ui.SizeBox
import com.norbelia.total.ui.compose.AGSelect
import com.norbelia.total.viewmodel.AGTTSViewModel

@Composable
internal fun AGTimbreItemByScreen(
    model: AGTTSViewModel,
    timbre: AGTimbreBaseBean,
    onPlay: () -> Unit
) {
    val emotionDefaultValue = LocalContext.current.getString(R.string.ag_tts_emotion_neutral)

    // 当前选择的采样率（默认取当前音色的 currentRate，无则 "16K"）
    val currentRate = remember(timbre) { mutableStateOf(model.currentTimbre.value?.currentRate ?: "16K") }
    // 当前选择的情感（默认取当前音色的 currentEmotions，无则为中性）
    val currentEmotion = remember(timbre, emotionDefaultValue) { mutableStateOf(model.currentTimbre.value?.currentEmotions ?: emotionDefaultValue) }

    // 以逗号、顿号、斜杠等拆分情感和采样率
    val emotions = remember(timbre.emotions) {
        // For example "happy、sad/" yields [happy, sad], because the empty piece after the trailing
        // slash is filtered out.
        timbre.emotions.split(Regex("[、,/]")).filter { it.isNotBlank() }
    }
    val rates = remember(timbre.rate) {
        timbre.rate.split(Regex("[/、,]")).filter { it.isNotBlank() }
    }

    Row(
        horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {

        TextButton(onClick = { onPlay() }) {
            Text(
                text = timbre.name,
                style = MaterialTheme.typography.titleMedium
            )
        }

        SizeBox(5)

        Text(
            text = "${timbre.timbreType}/${timbre.scene}/${timbre.gender}/${timbre.language}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )

        if (emotions.isNotEmpty()) {
            SizeBox(5)
            // 选中项，不在列表中时取列表第一项
            val emoError = if (emotions.contains(currentEmotion.value)) {
                currentEmotion.value
            } else {
                emotions[0]
            }
            // 情感选择
            AGSelect(
                items = emotions,
                selectName = emoError,
                onSelect = { selectedEmotion ->
                    currentEmotion.value = selectedEmotion
                    model.currentTimbre.value?.currentEmotions = selectedEmotion
                }
            )
        }

        if (rates.isNotEmpty()) {
            SizeBox(5)
            // Same fallback as for emotions: with rates [8K, 24K] and the default "16K", 8K is
            // displayed while the stored value stays unchanged.
            val rateError = if (rates.contains(currentRate.value)) {
                currentRate.value
            } else {
                rates[0]
            }
            // 采样率选择
            AGSelect(
                items = rates,
                selectName = rateError,
                onSelect = { selectedRate ->
                    currentRate.value = selectedRate
                    model.currentTimbre.value?.currentRate = selectedRate
                }
            )
        }
    }
}

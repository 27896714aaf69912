/*
 * Turns each dialogue line, in order, into an audio file downloaded to the activity's cache
 * directory and appended to the caller's tempFiles, followed by a silence file when the line has a
 * pause. Failure is reported only through the shared isFailed flag; the first failed line or any
 * exception stops processing, leaving already added files in tempFiles.
 */
package com.norbelia.total.viewmodel

import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.tts.AGDialogueItemBean
import com.norbelia.total.bean.tts.AGTTSSynthesizeRequest
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGTTSPointsUtils
import com.norbelia.total.utils.AudioConcatUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

private suspend fun synthesizeFullDialogue(
    validLines: List<AGDialogueItemBean>,
    baseActivity: AGBaseActivity,
    model: AGTTSViewModel,
    tempFiles: MutableList<File>,
    isFailed: Ref.BooleanRef
) {
    try {
        for ((index, line) in validLines.withIndex()) {
            val text = line.text.text
            // Fall back to the default timbre when the line has none
            val timbreId: Int = line.timbre?.timbreId?.toInt() ?: 101055
            val request = AGTTSSynthesizeRequest(text, timbreId, line.speed, line.volume)
            // Eligibility is decided per line from its text length, so one dialogue can mix free
            // and charged calls.
            val isVipFree = AGTTSPointsUtils.isVipFreeEligible(text.length)
            val response = if (isVipFree) {
                BaseApi.TTSApi.vipSynthesize(request)
            } else {
                BaseApi.TTSApi.pointsSynthesize(request)
            }

            // Codes 20000 and 0 both count as success; a missing audioUrl fails the line even with
            // a success code.
            if ((response.code == 20000 || response.code == 0) && response.data.audioUrl != null) {
                response.data.remaining?.let { remaining ->
                    val remainingPoints = remaining.toInt()
                    // The integral is updated on the main dispatcher; an absent remaining value
                    // leaves it unchanged.
                    withContext(Dispatchers.Main) {
                        model.userIntegral.value = remainingPoints.toLong()
                    }
                }
                val url = response.data.audioUrl
                val tempFile = java.io.File(baseActivity.cacheDir, "dialogue_temp_${index}_${System.currentTimeMillis()}.mp3")
                if (model.downloadFileTo(url!!, tempFile)) {
                    tempFiles.add(tempFile)
                    // Silence follows only a downloaded line with a positive pause; a null result
                    // is skipped without marking failure.
                    if (line.pauseDuration > 0f) {
                        val silentFile = java.io.File(baseActivity.cacheDir, "dialogue_silent_${index}_${System.currentTimeMillis()}.mp3")
                        val created = AudioConcatUtils.createSilentAudioFile(silentFile, line.pauseDuration)
                        if (created != null) {
                            tempFiles.add(created)
                        }
                    }
                } else {
                    isFailed.element = true
                    return
                }
            } else {
                isFailed.element = true
                return
            }
        }
    } catch (e: Exception) {
        // Any exception thrown in the loop only sets the flag and is not rethrown.
        isFailed.element = true
    }
}

/*
 * Extension on AGTTSViewModel that synthesizes one dialogue line on the IO dispatcher, using the
 * VIP-free or the points endpoint depending on text length. On success it stores the audio URL on
 * the item, updates the remaining balance, writes a copy back into dialogueList and plays the
 * audio; otherwise, or on any exception, it dismisses loading and shows a toast.
 */
package com.norbelia.total.viewmodel

import android.app.Application

import com.norbelia.total.R
import com.norbelia.total.activity.base.AGBaseActivity
import com.norbelia.total.bean.tts.AGDialogueItemBean
import com.norbelia.total.bean.tts.AGTTSSynthesizeRequest
import com.norbelia.total.net.api.BaseApi
import com.norbelia.total.utils.AGTTSPointsUtils
import com.hjq.toast.Toaster

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单条台词试听：调用 API 合成，成功则保存 audioUrl、写回 dialogueList 并播放。
 */
suspend fun AGTTSViewModel.synthesizeSingleDialogueLine(
    item: AGDialogueItemBean,
    baseActivity: AGBaseActivity,
    index: Int
) {
    try {
        val textContent = item.text.text
        // When the item has no timbre, or the timbre has no id, voice 101055 is used.
        val timbreInt = item.timbre?.timbreId?.toInt() ?: 101055
        val request = AGTTSSynthesizeRequest(
            text = textContent,
            voiceType = timbreInt,
            speed = item.speed,
            volume = item.volume
        )
        // Only the character count of the text decides eligibility, and that selects vipSynthesize
        // or pointsSynthesize.
        val vipFree = AGTTSPointsUtils.isVipFreeEligible(textContent.length)
        val response = withContext(Dispatchers.IO) {
            if (vipFree) BaseApi.getTTSApi().vipSynthesize(request) else BaseApi.getTTSApi().pointsSynthesize(
                request
            )
        }
        baseActivity.dismissLoading()
        // Code 20000 or 0 counts as success only if an audioUrl is also present, which is why the
        // later !! calls hold.
        val success = (response.code == 20000 || response.code == 0) && response.data?.audioUrl != null
        if (success) {
            val data = response.data!!
            data.remaining?.let { userIntegral.value = it.toLong() }
            val audioUrl = data.audioUrl!!
            item.audioUrl = audioUrl
            // A fresh copy replaces the entry at index; an out-of-range index throws and ends in
            // the catch below.
            dialogueList[index] = item.copy()
            playAudio(audioUrl)
            Toaster.show(R.string.ag_tts_single_line_success)
        } else {
            val msg =
                if (response.message.isNullOrBlank()) str(R.string.ag_tts_server_busy) else response.message
            Toaster.show(getApplication<Application>().getString(R.string.ag_tts_single_line_failed_msg, msg))
        }
    } catch (e: Exception) {
        baseActivity.dismissLoading()
        // Every exception, including parse or index errors, gets this network-error toast, with
        // empty detail when the message is null.
        Toaster.show(getApplication<Application>().getString(R.string.ag_tts_net_request_error, e.message ?: ""))
    }
}

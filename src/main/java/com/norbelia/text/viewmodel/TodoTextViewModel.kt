package com.norbelia.text.viewmodel

import android.app.Application

import androidx.compose.runtime.mutableStateOf

import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.tencent.mmkv.MMKV

import javax.inject.Inject

class TodoTextViewModel @Inject constructor() : BaseNetViewModel() {

    val context: Application = AGBase.mContext
    val mASting = AppSettings(context)

    /**
     * MMKV implements SharedPreferences, so getBoolean reads the stored flag and returns true when
     * the key has never been written.
     */
    val dateForTodos = mutableStateOf(
        MMKV.defaultMMKV().getBoolean(
            "PREF_KEY__TODOTXT__ADD_COMPLETION_DATE_FOR_TODOS",
            true
        )
    )

    val withTodayDate = mutableStateOf(
        MMKV.defaultMMKV().getBoolean(
            "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_TODAYS_DATE",
            true
        )
    )

    /**
     * Unlike the other flags, this one defaults to false when nothing is stored.
     */
    val huuid = mutableStateOf(
        MMKV.defaultMMKV().getBoolean(
            "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_HUUID_V3",
            false
        )
    )

    val endOfTask =
        mutableStateOf(
            MMKV.defaultMMKV().getBoolean(
                "PREF_KEY__TODOTXT__APPEND_CONTEXTS_AND_PROJECTS_ON_END_OF_TASK",
                true
            )
        )


    /**
     * Read with decodeInt and a default of 870; onChangedHeightLightDelay stores an Int under the
     * same key, so the read and write types match.
     */
    val heightLightDelay =
        mutableStateOf(
            MMKV.defaultMMKV().decodeInt(
                "PREF_KEY__TODOTXT__HL_DELAY",
                870
            )
        )

    val contextProject =
        mutableStateOf(
            MMKV.defaultMMKV().getBoolean(
                "PREF_KEY__TODOTXT__ALTERNATIVE_NAMING_CONTEXT_PROJECT",
                true
            )
        )


    fun onChangedDateForTodos(it: Boolean) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__ADD_COMPLETION_DATE_FOR_TODOS",
            it
        )
        dateForTodos.value = it
    }

    fun onChangedWithTodayDate(it: Boolean) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_TODAYS_DATE",
            it
        )
        withTodayDate.value = it
    }

    fun onChangedHuuid(it: Boolean) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__START_NEW_TASKS_WITH_HUUID_V3",
            it
        )
        huuid.value = it
    }

    fun onChangedEndOfTask(it: Boolean) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__APPEND_CONTEXTS_AND_PROJECTS_ON_END_OF_TASK",
            it
        )
        endOfTask.value = it
    }

    /**
     * The Float (typically from a slider) is truncated toward zero by toInt before storing and
     * publishing, so 870.9 becomes 870; the stored value and the state always hold the same
     * integer.
     */
    fun onChangedHeightLightDelay(it: Float) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__HL_DELAY",
            it.toInt()
        )
        heightLightDelay.value = it.toInt()
    }

    fun onChangedContextProject(it: Boolean) {
        MMKV.defaultMMKV().encode(
            "PREF_KEY__TODOTXT__ALTERNATIVE_NAMING_CONTEXT_PROJECT",
            it
        )
        contextProject.value = it
    }

}

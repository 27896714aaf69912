/*
 * Backs the view-mode settings: preview first, swipe to change mode, head and body injection text,
 * link color, view font size and right-to-left rendering. Each value is Compose state read from
 * the default MMKV store at construction, and each setter writes MMKV and the state under the same
 * key. The link color is the only value that comes through a picker callback instead of an
 * argument.
 */
package com.norbelia.text.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.utils.AGColorUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LookModeViewModel  @Inject constructor(): BaseNetViewModel() {

    val context = AGBase.mContext

    val mASting =  AppSettings(context)

    //是否优先预览编辑页面
    val previewFirst = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__IS_PREVIEW_FIRST",false))

    val changeMode = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__SWIPE_TO_CHANGE_MODE",false))


    /**
     * When the key is absent, the default text comes from the inject_to_head_default string
     * resource, while body injection falls back to an empty string.
     */
    val injectHead=mutableStateOf(MMKV.defaultMMKV().getString(
        "PREF_KEY__INJECT_TO_HEAD",
        AGBase.mContext.getString(R.string.inject_to_head_default)
    ))

    val injectBody=mutableStateOf(MMKV.defaultMMKV().getString("PREF_KEY__INJECT_TO_BODY",""))

    /**
     * The color is stored as an ARGB int and wrapped in Color for Compose; when nothing is saved,
     * it starts from the default_link_color resource.
     */
    val linkColor = mutableStateOf(
        Color(
            MMKV.defaultMMKV().decodeInt(
               "PREF_KEY__VIEW_MODE_LINK_COLOR",
               context.resources.getColor(R.color.default_link_color)
             )
        )
    )

    /**
     * The -1 is returned only when no size has been saved, and onChangeViewTextSize stores any int
     * as given, with no range check.
     */
    val viewTextSize = mutableStateOf(
        MMKV.defaultMMKV().decodeInt("PREF_KEY__VIEW_FONT_SIZE",-1)
    )

    val isRenderRTL = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__IS_RENDER_RTL",false)
    )


    fun onChangePreviewFirst(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__IS_PREVIEW_FIRST",it)
        previewFirst.value = it
    }

    fun onChangeInjectHead(it: String) {
        MMKV.defaultMMKV().encode("PREF_KEY__INJECT_TO_HEAD",it)
        injectHead.value = it
    }

    fun onChangeChangeMode(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__SWIPE_TO_CHANGE_MODE",it)
        changeMode.value = it
    }

    fun onChangeInjectBody(it: String) {
        MMKV.defaultMMKV().encode("PREF_KEY__INJECT_TO_BODY",it)
        injectBody.value = it
    }

    /**
     * Opens the picker with the current color as ARGB. Inside the callback the state is set before
     * the int is saved, and nothing changes if the callback never fires.
     */
    fun onChangeLinkColor(activity: FragmentActivity) {
        AGColorUtils.onChooseLightBase(activity,linkColor.value.toArgb()) {
            linkColor.value = Color(it)
            MMKV.defaultMMKV().encode("PREF_KEY__VIEW_MODE_LINK_COLOR",it)
        }
    }

    fun onChangeRenderRTL(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__IS_RENDER_RTL",it)
        isRenderRTL.value = it
    }

    fun onChangeViewTextSize(it: Int) {
        MMKV.defaultMMKV().encode("PREF_KEY__VIEW_FONT_SIZE",it)
        viewTextSize.value = it

    }
}

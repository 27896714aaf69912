/*
 * Holds Markdown rendering options: highlight delay, highlighting of two or more spaces at line
 * ends, bigger headings, monospace for some parts, disabling code-block highlighting, math
 * rendering and a table of contents. Each option is Compose state read from the default MMKV store
 * at construction, with 650 as the default delay and false for every flag. Each onChanged method
 * saves to the same key first and then updates the state.
 */
package com.norbelia.text.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MarkDownSettingViewModel  @Inject constructor() : BaseNetViewModel() {

    val context = AGBase.mContext

    val mASting =  AppSettings(context)

    //高亮延迟
    val heightLightDelayV2= mutableStateOf(
        MMKV.defaultMMKV().decodeInt("PREF_KEY__MARKDOWN__HL_DELAY_V2",650)
    )
    //行尾两个及以上空格
    val twoOrMoreSpace= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__MARKDOWN__HIGHLIGHT_LINEENDING_TWO_OR_MORE_SPACE",false)
    )
    //更大的标题
    val bigHeights= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__EDITOR_MARKDOWN_BIGGER_HEADINGS_2",false)
    )
    //部分内容使用等宽字体
    val someParts= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__MARKDOWN__MONOSPACE_SOME_PARTS",false)
    )
    //禁用代码块语法高亮
    val blackHeight= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__MARKDOWN__DISABLE_CODE_BLOCK_HIGHLIGHT",false)
    )
    //是否渲染公式
    val renderMath= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__MARKDOWN_RENDER_MATH",false)
    )
    //是否展示目录
    val showDoc= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__MARKDOWN_SHOW_TOC",false)
    )

    /**
     * The slider float is cut with toInt, so 650.8f is saved and shown as 650; negative or very
     * large values are not clamped here.
     */
    fun onChangedHeightLightDelay(it: Float) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN__HL_DELAY_V2",it.toInt())
        heightLightDelayV2.value = it.toInt()
    }

    fun onChangedTwoOrMoreSpace(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN__HIGHLIGHT_LINEENDING_TWO_OR_MORE_SPACE",it)
        twoOrMoreSpace.value= it
    }

    fun onChangedBigHeights(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_MARKDOWN_BIGGER_HEADINGS_2",it)
        bigHeights.value = it
    }

    fun onChangedSomeParts(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN__MONOSPACE_SOME_PARTS",it)
        someParts.value=it
    }

    fun onChangedBlackHeight(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN__DISABLE_CODE_BLOCK_HIGHLIGHT",it)
        blackHeight.value = it
    }

    fun onChangedRenderMath(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN_RENDER_MATH",it)
        renderMath.value = it
    }

    fun onChangedShowDoc(it: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__MARKDOWN_SHOW_TOC",it)
        showDoc.value = it
    }
}

/*
 * Backs the editor settings screen. Each setting is Compose state read once from the default MMKV
 * store when the view model is built. Each update method writes the new value to MMKV under the
 * same key and sets the state, so the screen matches what is saved. Some or all writes for tab
 * width, line spacing and centered text go through AGVipUtils.vipFunction, so they change only if
 * that call runs the block. A dialog flag and a list of string ids drive the choice of
 * unordered-list character.
 */
package com.norbelia.text.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import com.norbelia.text.R
import com.norbelia.text.util.AppSettings
import com.norbelia.total.AGBase
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.tencent.mmkv.MMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditModeViewModel  @Inject constructor(): BaseNetViewModel() {
    val context = AGBase.mContext

    val mASting = AppSettings(context)

    /**
     * Keys are read only here, so a value changed in MMKV elsewhere after construction is not seen
     * by this instance; font size falls back to 15 when the key is absent.
     */
    val textSize = mutableStateOf(
        MMKV.defaultMMKV().decodeInt("PREF_KEY__EDITOR_FONT_SIZE",15)
    )

    //行间距
    val lineSpace = mutableStateOf(
        MMKV.defaultMMKV().decodeInt("PREF_KEY__EDITOR_LINE_SPACING",100)
    )
    //Tab宽度
    val tabWidth = mutableStateOf(
        MMKV.defaultMMKV().decodeInt("PREF_KEY__TAB_WIDTH_V2",1)
    )
    //颜色下划线
    val colorUnderLine = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__IS_HIGHLIGHTING_FOR_HEXCOLOR_ACTIVATED",false)
    )
    //拼写检查
    val spellingCheck = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__EDITOR_DISABLE_SPELLING_RED_UNDERLINE",true)
    )
    //自动换行
    val wrapWords = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__EDITOR_ENABLE_LINE_BREAKING",true)
    )
    //居中显示文本
    val centerText = mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__EDITOR_START_EDITING_IN_CENTER",false)
    )
    //启动到底部
    val startOnBottom= mutableStateOf(
        MMKV.defaultMMKV().getBoolean("PREF_KEY__EDITOR_START_EDITING_ON_BOTTOM",true)
    )
    //无序列表样式
    val underLineList= listOf(R.string.unordered_list_char_dash,
        R.string.unordered_list_char_asterisk,
        R.string.unordered_list_char_plus)

    val currentUnderLine = mutableStateOf(
        MMKV.defaultMMKV().getString("PREF_KEY__EDITOR_UNORDERED_LIST_CHARACTER", "-")
    )
    //无序列表显示隐藏
    val showUnderLineDialog= mutableStateOf(false)

    /**
     * toInt truncates the slider float toward zero, so 15.9f becomes 15, and that same int goes to
     * disk and to state.
     */
    fun updateFontSize(newValue: Float) {
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_FONT_SIZE",newValue.toInt())
        textSize.value = newValue.toInt()
    }

    /**
     * Only a truncated value of exactly 4 skips vipFunction: 4.6f becomes 4 and is saved at once,
     * while 2.0f or 8.0f is saved only inside the block given to vipFunction.
     */
    fun updateTabWidth(activity: FragmentActivity,newValue: Float) {
        if(newValue.toInt()==4){
            MMKV.defaultMMKV().encode("PREF_KEY__TAB_WIDTH_V2",newValue.toInt())
            tabWidth.value = newValue.toInt()
            return
        }
        AGVipUtils.vipFunction(activity) {
            MMKV.defaultMMKV().encode("PREF_KEY__TAB_WIDTH_V2",newValue.toInt())
            tabWidth.value = newValue.toInt()
        }
    }

    fun updateColorUnderline(newValue: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__IS_HIGHLIGHTING_FOR_HEXCOLOR_ACTIVATED",newValue)
        colorUnderLine.value = newValue
    }

    fun updateSpellingCheck(newValue: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_DISABLE_SPELLING_RED_UNDERLINE",newValue)
        spellingCheck.value = newValue
    }

    fun updateWrapWords(newValue: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_ENABLE_LINE_BREAKING",newValue)
        wrapWords.value = newValue
    }

    /**
     * Both true and false pass through vipFunction, so turning centering off also depends on that
     * block running.
     */
    fun updateCenterText(activity: FragmentActivity,newValue: Boolean) {
        AGVipUtils.vipFunction(activity) {
            MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_START_EDITING_IN_CENTER",newValue)
            centerText.value = newValue
        }
    }

    fun updateStartOnBottom(newValue: Boolean) {
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_START_EDITING_ON_BOTTOM",newValue)
        startOnBottom.value = newValue
    }


    /**
     * Works like updateTabWidth, with 100 as the value that bypasses vipFunction; 100.4f truncates
     * to 100 and is written at once.
     */
    fun updateLineSpace(activity: FragmentActivity,newValue: Float) {
        if(newValue.toInt()==100){
            MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_LINE_SPACING",newValue.toInt())
            lineSpace.value = newValue.toInt()
            return
        }
        AGVipUtils.vipFunction(activity) {
            MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_LINE_SPACING",newValue.toInt())
            lineSpace.value = newValue.toInt()
        }
    }

    fun showUnderLineListCharacterDialog(){
        showUnderLineDialog.value = true
    }

    /**
     * Takes a string resource id, not a character. The when compares it with the three ids in
     * order, and an id that matches none keeps the fallback "-", the same result as the dash
     * entry. For example, R.string.unordered_list_char_asterisk gives "*", which is put in state
     * and then saved to MMKV.
     */
    fun onSelectUnderLineDialog(list:Int){

        val listError="-"

        var listChar=listError
        when (list) {
            underLineList[0] -> {
                listChar=listError
            }
            underLineList[1] -> {
                listChar="*"
            }
            underLineList[2] -> {
                listChar="+"
            }
        }
        currentUnderLine.value = listChar
        MMKV.defaultMMKV().encode("PREF_KEY__EDITOR_UNORDERED_LIST_CHARACTER",listChar)
    }
}

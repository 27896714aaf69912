/*
 * Keeps the chosen color theme as Compose state, starting from MyAppColor.currentThemeColor;
 * picking a preset updates that state first and then hands the same item to MyAppColor.setTheme.
 */
package com.norbelia.text.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.norbelia.text.bean.ColorLightDark
import com.norbelia.text.util.MyAppColor
import com.norbelia.total.AGBase
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import javax.inject.Inject

class ColorSettingViewModel  @Inject constructor(): BaseNetViewModel() {

    val context = AGBase.mContext
    val currentTheme:MutableState<ColorLightDark> = mutableStateOf(MyAppColor.currentThemeColor)
    fun onChoosePresetValue(item: ColorLightDark) {
        currentTheme.value= item
        MyAppColor.setTheme(item)

    }
}

package com.norbelia.text.bean

import com.norbelia.text.enum_.SaveLocation

/**
 * 设置保存位置
 */
data class SaveLocationDialog(
    val key: SaveLocation,
    val showStatus:Boolean
)

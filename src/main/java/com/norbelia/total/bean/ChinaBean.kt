package com.norbelia.total.bean

import java.io.Serializable

/**
 * 是否在国内
 * @property isChina 是否在国内
 */
data class ChinaBean(
    val isChina: Boolean = false
) : Serializable

package com.norbelia.total.bean

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * 标题栏标题
 */
sealed class BackTitle {
    /**
     * 资源标题
     *
     * @property resId 资源id
     * @property actions 操作
     */
    data class ResourceTitle(
        @StringRes val resId: Int,
        val actions: @Composable (RowScope.() -> Unit) = {}
    ) : BackTitle()

    /**
     * 字符串标题
     *
     * @property value 值
     * @property actions 操作
     */
    data class StringTitle(
        val value: String,
        val actions: @Composable (RowScope.() -> Unit) = {}
    ) : BackTitle()
}

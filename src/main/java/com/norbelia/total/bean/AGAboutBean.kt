/*
 * Pairs a string-resource label and drawable icon with a click action; alpha defaults to fully
 * opaque.
 */
package com.norbelia.total.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AGAboutBean(
    @StringRes val textId: Int,
    @DrawableRes val iconId: Int,
    val onClick: () -> Unit,
    val alpha: Float = 1f,
)

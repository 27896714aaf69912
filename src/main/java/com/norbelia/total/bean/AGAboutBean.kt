/*
 * Pairs a label and drawable icon with a click action and an optional subtitle; alpha defaults
 * to fully opaque.
 */
package com.norbelia.total.bean

import androidx.annotation.DrawableRes

data class AGAboutBean(
    val itemName: String,
    @DrawableRes val resId: Int,
    val onClick: () -> Unit,
    val alpha: Float = 1f,
    val subTitle: String = "",
) {
    // The click last, so a trailing lambda can be the click action.
    constructor(itemName: String, @DrawableRes resId: Int, onClick: () -> Unit) :
            this(itemName, resId, onClick, alpha = 1f)

    constructor(itemName: String, @DrawableRes resId: Int, click: () -> Unit, subTitle: String) :
            this(itemName, resId, onClick = click, subTitle = subTitle)
}

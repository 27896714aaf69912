/*
 * Loads a drawable and tints it with a color resource. A null drawable is returned untinted.
 */
package com.norbelia.total.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object SVGUtils {
    fun setSVGColor(context: Context, @DrawableRes resId: Int, @ColorRes colorId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.let {
            // mutate() gives this drawable its own state, so the tint does not reach other
            // drawables loaded from the same resource.
            it.mutate()
            DrawableCompat.setTint(it, ContextCompat.getColor(context, colorId))
        }
        return drawable
    }
}

/*
 * Resolves the markdown highlight colors to color ints by mapping each element kind to one color
 * resource of the theme read at construction. Each getter looks up that resource through
 * ContextCompat with the stored context.
 */
package com.norbelia.text.format.markdown

import android.content.Context
import androidx.core.content.ContextCompat
import com.norbelia.text.bean.ColorLightDark
import com.norbelia.text.util.MyAppColor

/**
 * Provides the colors used when highlighting markdown, taken from the current theme.
 */
class MarkdownHighlighterColors(private val context: Context) {
    private val theme: ColorLightDark

    /**
     * The theme is read only once, so an instance keeps its colors after the current theme
     * changes; a new instance picks up the change.
     */
    init {
        theme = MyAppColor.currentThemeColor
    }

    /**
     * Headings and the other getters reuse theme resources meant for other roles, such as project,
     * context and priority colors.
     */
    fun getHeadingColor(): Int {
        return ContextCompat.getColor(context, theme.projectColorRes)
    }

    fun getLinkColor(): Int {
        return ContextCompat.getColor(context, theme.linkColorRes)
    }

    fun getListColor(): Int {
        return ContextCompat.getColor(context, theme.contextColorRes)
    }

    fun getQuoteColor(): Int {
        return ContextCompat.getColor(context, theme.prioBColorRes)
    }

    fun getCodeBlockColor(): Int {
        return ContextCompat.getColor(context, theme.prioRestColorRes)
    }

}

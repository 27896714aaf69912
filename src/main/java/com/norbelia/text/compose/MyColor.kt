/*
 * Shared Compose color constants: page background, card surface, three text shades and one opaque
 * blue accent.
 */
package com.norbelia.text.compose

import androidx.compose.ui.graphics.Color

object MyColor {
    val COLOR_MAIN = Color(0xFF2563EB)
    /**
     * Same color value as COLOR_MAIN and COLOR_PRIMARY.
     */
    val COLOR_EE4121 = Color(0xFF2563EB)
    val COLOR_PRIMARY = Color(0xFF2563EB)
    val COLOR_BG = Color(0xFFF8FAFC)
    val COLOR_CARD = Color(0xFFFFFFFF)
    val COLOR_TEXT_PRIMARY = Color(0xFF1E293B)
    val COLOR_TEXT_SECONDARY = Color(0xFF64748B)
    val COLOR_TEXT_MUTED = Color(0xFF94A3B8)
}

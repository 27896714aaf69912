/*
 * Holds a tool id together with an enabled flag that can change in place.
 */
package com.norbelia.text.model

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.norbelia.text.R

enum class EditorActionTool(
    val id: String,
    @StringRes val titleRes: Int,
    @IdRes val viewId: Int,
    val defaultOrder: Int
) {
    /**
     * The defaultOrder values run from 0 to 13 in the same order as the entries are declared.
     */
    AI("ai", R.string.modern_bar_ai, R.id.btn_action_ai, 0),
    TAB("tab", R.string.modern_bar_tab, R.id.btn_action_tab, 1),
    HEADING("heading", R.string.modern_bar_heading, R.id.btn_action_heading, 2),
    BOLD("bold", R.string.modern_bar_bold, R.id.btn_action_bold, 3),
    ITALIC("italic", R.string.modern_bar_italic, R.id.btn_action_italic, 4),
    STRIKE("strike", R.string.modern_bar_strike, R.id.btn_action_strike, 5),
    TODO("todo", R.string.modern_bar_todo, R.id.btn_action_todo, 6),
    CODE("code", R.string.modern_bar_code, R.id.btn_action_code, 7),
    QUOTE("quote", R.string.modern_bar_quote, R.id.btn_action_quote, 8),
    TABLE("table", R.string.modern_bar_table, R.id.btn_action_table, 9),
    HR("hr", R.string.modern_bar_hr, R.id.btn_action_hr, 10),
    DATE("date", R.string.modern_bar_date, R.id.btn_action_date, 11),
    ATTACH("attach", R.string.modern_bar_attach, R.id.btn_action_attach, 12),
    TOC("toc", R.string.modern_bar_toc, R.id.btn_action_toc, 13);

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose id matches
         * exactly, so "AI" matches nothing and returns null.
         */
        fun fromId(id: String): EditorActionTool? =
            EditorActionTool.entries.find { it.id == id }
    }
}

package com.norbelia.text.ui.hleditor

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.norbelia.text.R
import com.norbelia.text.util.AppSettings
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The text actions of one file kind (R.id.action_format_markdown, _todotxt or _plaintext): which
 * actions the classic editor's action bar shows, in the order and with the ones switched off that
 * the action-order screen saved, and what each action does to the text. The edits themselves
 * ([apply]) work on plain text and a selection, so the modern editor runs the same ones.
 */
class TextActions(private val context: Context, @IdRes private val formatId: Int) {

    /**
     * One action: [key] is what the saved order and the disabled list hold, [stringId] its title.
     */
    data class ActionItem(val key: String, @StringRes val stringId: Int)

    /**
     * A changed text with the selection to set afterwards.
     */
    data class Edit(val text: String, val selStart: Int, val selEnd: Int)

    private val mmkv: MMKV = MMKV.defaultMMKV()

    private val formatName: String
        get() = when (formatId) {
            R.id.action_format_todotxt -> "todotxt"
            R.id.action_format_plaintext -> "plaintext"
            else -> "markdown"
        }

    /**
     * Every action of this file kind, in the saved order; actions the saved order lacks follow in
     * their default order.
     */
    fun getActionList(): List<ActionItem> {
        val all = actionsOf(formatId)
        val order = getActionOrder()
        return all.sortedBy { item -> order.indexOf(item.key).let { if (it < 0) Int.MAX_VALUE else it } }
    }

    fun getActionOrder(): List<String> {
        val saved = mmkv.decodeString(KEY_ORDER + formatName, null)
        if (saved.isNullOrEmpty()) return actionsOf(formatId).map { it.key }
        val keys = saved.split(",").filter { it.isNotEmpty() }
        return keys + actionsOf(formatId).map { it.key }.filter { it !in keys }
    }

    fun saveActionOrder(keys: List<String>) {
        mmkv.encode(KEY_ORDER + formatName, keys.joinToString(","))
    }

    fun getDisabledActions(): List<String> {
        val saved = mmkv.decodeString(KEY_DISABLED + formatName, null)
        return saved?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    fun saveDisabledActions(keys: Collection<String>) {
        mmkv.encode(KEY_DISABLED + formatName, keys.joinToString(","))
    }

    /**
     * The actions the bar shows: the saved order without the switched-off ones.
     */
    fun getActiveActionList(): List<ActionItem> {
        val disabled = getDisabledActions()
        return getActionList().filter { it.key !in disabled }
    }

    /**
     * Fills [bar] with one button per active action; a press runs the action on [editor].
     */
    fun appendActionButtonsToBar(bar: ViewGroup, editor: EditText) {
        bar.removeAllViews()
        val pad = (10 * context.resources.displayMetrics.density).toInt()
        for (item in getActiveActionList()) {
            val button = TextView(context).apply {
                text = context.getString(item.stringId)
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                isClickable = true
                setOnClickListener { runAction(item.key, editor) }
            }
            bar.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Runs the action [key] on the editor's text and selection. Returns false for an unknown key.
     */
    fun runAction(key: String, editor: EditText): Boolean {
        val text = editor.text?.toString() ?: ""
        val s = minOf(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)
        val e = maxOf(editor.selectionStart, editor.selectionEnd).coerceAtLeast(0)
        val edit = apply(key, text, s, e, tabWidth(), completionDate = completionDate(), listChar = AppSettings.get().unorderedListCharacter) ?: return false
        applyToEditor(editor, text, edit)
        return true
    }

    companion object {
        const val BOLD = "bold"
        const val ITALIC = "italic"
        const val STRIKE = "strike"
        const val CODE = "code"
        const val HEADING = "heading"
        const val QUOTE = "quote"
        const val TODO = "todo"
        const val DONE = "done"
        const val TAB = "tab"
        const val TABLE = "table"
        const val HR = "hr"
        const val DATE = "date"
        const val TOC = "toc"

        private const val KEY_ORDER = "TEXT_ACTIONS_ORDER_"
        private const val KEY_DISABLED = "TEXT_ACTIONS_DISABLED_"

        /** A to-do box at a line's start, with any list character; its mark is group 1. */
        private val TASK_BOX = Regex("^[-*+] \\[([ xX])] ")

        /**
         * The actions of a file kind, in their default order.
         */
        fun actionsOf(@IdRes formatId: Int): List<ActionItem> = when (formatId) {
            R.id.action_format_todotxt -> listOf(
                ActionItem(DONE, R.string.text1_action_done),
                ActionItem(DATE, R.string.modern_bar_date),
                ActionItem(TAB, R.string.modern_bar_tab),
            )
            R.id.action_format_plaintext -> listOf(
                ActionItem(TAB, R.string.modern_bar_tab),
                ActionItem(DATE, R.string.modern_bar_date),
                ActionItem(HR, R.string.modern_bar_hr),
            )
            else -> listOf(
                ActionItem(HEADING, R.string.modern_bar_heading),
                ActionItem(BOLD, R.string.modern_bar_bold),
                ActionItem(ITALIC, R.string.modern_bar_italic),
                ActionItem(STRIKE, R.string.modern_bar_strike),
                ActionItem(TODO, R.string.modern_bar_todo),
                ActionItem(CODE, R.string.modern_bar_code),
                ActionItem(QUOTE, R.string.modern_bar_quote),
                ActionItem(TABLE, R.string.modern_bar_table),
                ActionItem(HR, R.string.modern_bar_hr),
                ActionItem(TAB, R.string.modern_bar_tab),
                ActionItem(DATE, R.string.modern_bar_date),
                ActionItem(TOC, R.string.modern_bar_toc),
            )
        }

        /**
         * The tab width the editing settings hold, in spaces (at least 1).
         */
        fun tabWidth(): Int = MMKV.defaultMMKV().decodeInt("PREF_KEY__TAB_WIDTH_V2", 1).coerceAtLeast(1)

        /**
         * Whether marking a to-do done adds the day it was done (the todo.txt settings).
         */
        fun completionDate(): Boolean = MMKV.defaultMMKV().getBoolean("PREF_KEY__TODOTXT__ADD_COMPLETION_DATE_FOR_TODOS", true)

        /**
         * What a new to-do task starts with (today's date, if [dated]) and ends with (a readable
         * id of letters and digits that are not easily mistaken, if [withId]); its text goes
         * between them.
         */
        fun newTask(dated: Boolean, withId: Boolean, now: Date = Date()): Pair<String, String> =
            (if (dated) SimpleDateFormat("yyyy-MM-dd ", Locale.ROOT).format(now) else "") to
                (if (withId) " id:" + (1..8).map { "abcdefghjkmnpqrstuvwxyz23456789".random() }.joinToString("") else "")

        /**
         * Puts [edit] into the editor, replacing only the part that changed so the editor's undo
         * and text watchers see one edit.
         */
        fun applyToEditor(editor: EditText, old: String, edit: Edit) {
            val new = edit.text
            var prefix = 0
            while (prefix < old.length && prefix < new.length && old[prefix] == new[prefix]) prefix++
            var suffix = 0
            while (suffix < old.length - prefix && suffix < new.length - prefix &&
                old[old.length - 1 - suffix] == new[new.length - 1 - suffix]) suffix++
            editor.text.replace(prefix, old.length - suffix, new.substring(prefix, new.length - suffix))
            editor.setSelection(edit.selStart.coerceIn(0, editor.length()), edit.selEnd.coerceIn(0, editor.length()))
        }

        /**
         * What the action [key] makes of [text] with the selection [start, end): markers around
         * the selection (bold, italic, strike, inline code; a second press removes them), a line
         * prefix on every selected line (heading level, quote, to-do box, done mark with the day
         * of [now] if [completionDate]; a second press removes it), or a text
         * put in at the cursor (tab, date, table, rule, table of contents). New list items (a
         * to-do box, the contents' entries) start with [listChar]. Null for a key that is no text
         * edit.
         */
        fun apply(key: String, text: String, start: Int, end: Int, tabWidth: Int = 1, now: Date = Date(), completionDate: Boolean = false, listChar: String = "-"): Edit? {
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now)
            val s = start.coerceIn(0, text.length)
            val e = end.coerceIn(s, text.length)
            return when (key) {
                BOLD -> surround(text, s, e, "**")
                ITALIC -> surround(text, s, e, "*")
                STRIKE -> surround(text, s, e, "~~")
                CODE -> if (text.substring(s, e).contains('\n')) {
                    insertBlock(text, s, e, "```\n" + text.substring(s, e).trimEnd('\n') + "\n```")
                } else surround(text, s, e, "`")
                HEADING -> prefixLines(text, s, e) { line ->
                    when {
                        line.startsWith("######") -> line.trimStart('#').trimStart(' ')
                        line.startsWith("#") -> "#$line"
                        else -> "# $line"
                    }
                }
                QUOTE -> prefixLines(text, s, e) { line -> togglePrefix(line, "> ") }
                TODO -> prefixLines(text, s, e) { line ->
                    val indent = line.takeWhile { it == ' ' || it == '\t' }
                    val rest = line.substring(indent.length)
                    indent + when (TASK_BOX.find(rest)?.groupValues?.get(1)) {
                        " " -> rest.replaceRange(2, 5, "[x]")
                        null -> "$listChar [ ] $rest"
                        else -> rest.substring(6)
                    }
                }
                DONE -> prefixLines(text, s, e) { line ->
                    if (!line.startsWith("x ")) "x " + (if (completionDate) "$day " else "") + line
                    else if (completionDate) line.substring(2).replaceFirst(Regex("^\\d{4}-\\d{2}-\\d{2} "), "") else line.substring(2)
                }
                TAB -> insert(text, s, e, " ".repeat(tabWidth.coerceAtLeast(1)))
                DATE -> insert(text, s, e, day)
                TABLE -> insertBlock(text, s, e, "|  |  |\n| --- | --- |\n|  |  |")
                HR -> insertBlock(text, s, e, "---")
                TOC -> tableOfContents(text, listChar).let { toc -> if (toc.isEmpty()) Edit(text, s, e) else insertBlock(text, s, e, toc) }
                else -> null
            }
        }

        /**
         * A link (or, for [image], an image) to [url] named [name], put in for the selection.
         */
        fun link(text: String, start: Int, end: Int, name: String, url: String, image: Boolean): Edit {
            val s = start.coerceIn(0, text.length)
            val e = end.coerceIn(s, text.length)
            return insert(text, s, e, (if (image) "!" else "") + "[$name]($url)")
        }

        private fun surround(text: String, s: Int, e: Int, marker: String): Edit {
            val m = marker.length
            if (s >= m && e + m <= text.length && text.startsWith(marker, s - m) && text.startsWith(marker, e) && s != e) {
                val out = text.substring(0, s - m) + text.substring(s, e) + text.substring(e + m)
                return Edit(out, s - m, e - m)
            }
            val out = text.substring(0, s) + marker + text.substring(s, e) + marker + text.substring(e)
            return Edit(out, s + m, e + m)
        }

        private fun insert(text: String, s: Int, e: Int, insert: String): Edit {
            val out = text.substring(0, s) + insert + text.substring(e)
            return Edit(out, s + insert.length, s + insert.length)
        }

        private fun insertBlock(text: String, s: Int, e: Int, block: String): Edit {
            val before = if (s > 0 && text[s - 1] != '\n') "\n" else ""
            val after = if (e < text.length && text[e] == '\n') "" else "\n"
            val insert = before + block + after
            val out = text.substring(0, s) + insert + text.substring(e)
            return Edit(out, s + insert.length, s + insert.length)
        }

        private fun togglePrefix(line: String, prefix: String): String =
            if (line.startsWith(prefix)) line.substring(prefix.length) else prefix + line

        private fun prefixLines(text: String, s: Int, e: Int, change: (String) -> String): Edit {
            val lineStart = text.lastIndexOf('\n', s - 1) + 1
            val lineEnd = text.indexOf('\n', if (e > s && text[e - 1] == '\n') e - 1 else e).let { if (it < 0) text.length else it }
            val lines = text.substring(lineStart, lineEnd).split("\n")
            val changed = lines.map(change)
            val block = changed.joinToString("\n")
            val out = text.substring(0, lineStart) + block + text.substring(lineEnd)
            return if (s == e) {
                val cursor = (s + changed[0].length - lines[0].length).coerceIn(lineStart, lineStart + changed[0].length)
                Edit(out, cursor, cursor)
            } else Edit(out, lineStart, lineStart + block.length)
        }

        /**
         * A nested list linking every heading outside code blocks, indented by level, its items
         * started with [listChar].
         */
        fun tableOfContents(text: String, listChar: String = "-"): String {
            val heading = Regex("^(#{1,6})\\s+(.+?)\\s*#*\\s*$")
            var inCode = false
            val found = mutableListOf<Pair<Int, String>>()
            for (line in text.split("\n")) {
                if (line.trimStart().startsWith("```")) inCode = !inCode
                if (inCode) continue
                heading.find(line)?.let { found += it.groupValues[1].length to it.groupValues[2] }
            }
            if (found.isEmpty()) return ""
            val top = found.minOf { it.first }
            return found.joinToString("\n") { (level, title) ->
                val slug = title.lowercase().replace(Regex("[^\\p{L}\\p{N} _-]"), "").trim().replace(' ', '-')
                "  ".repeat(level - top) + "$listChar [$title](#$slug)"
            }
        }
    }
}

package com.norbelia.opoc.format.markdown

import java.io.InputStream

/**
 * A small markdown reader for the app's own texts (the licence list): it reads a text line by
 * line and runs it through a filter, e.g. [FILTER_ANDROID_TEXTVIEW], which turns the markdown into
 * the HTML subset an Android TextView shows.
 */
class SimpleMarkdownParser {

    /** Turns markdown text into another form. */
    fun interface SmpFilter {
        fun filter(text: String): String
    }

    private var html = ""

    /**
     * Reads [inputStream] (UTF-8) whole, puts [lineMdPrefix] before every line and runs the
     * [filters] over the text in order. The stream is closed afterwards.
     */
    fun parse(inputStream: InputStream, lineMdPrefix: String, vararg filters: SmpFilter): SimpleMarkdownParser {
        val text = inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
            reader.readLines().joinToString("\n") { lineMdPrefix + it }
        }
        html = filters.fold(text) { acc, f -> f.filter(acc) }
        return this
    }

    fun getHtml(): String = html

    companion object {
        private val HEADING = Regex("^(#{1,6})\\s+(.*?)\\s*#*$")
        private val LIST_ITEM = Regex("^(\\s*)[-*+]\\s+(.*)$")
        private val LINK = Regex("\\[([^\\]]+)]\\(([^)\\s]+)\\)")
        private val BOLD = Regex("\\*\\*(.+?)\\*\\*|__(.+?)__")
        private val ITALIC = Regex("(?<![*\\w])\\*(?!\\s)(.+?)(?<!\\s)\\*(?!\\*)|(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)")
        private val CODE = Regex("`([^`]+)`")

        private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

        private fun inline(text: String): String {
            var out = CODE.replace(escape(text)) { "<tt>${it.groupValues[1]}</tt>" }
            out = LINK.replace(out) { "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>" }
            out = BOLD.replace(out) { "<b>${it.groupValues[1].ifEmpty { it.groupValues[2] }}</b>" }
            out = ITALIC.replace(out) { "<i>${it.groupValues[1].ifEmpty { it.groupValues[2] }}</i>" }
            return out
        }

        /**
         * Markdown to TextView HTML: headings, bullet lists, bold, italic, inline code and links;
         * other lines stay as they are, one line each.
         */
        @JvmField
        val FILTER_ANDROID_TEXTVIEW = SmpFilter { text ->
            val sb = StringBuilder()
            for (line in text.split("\n")) {
                val heading = HEADING.find(line)
                val item = LIST_ITEM.find(line)
                when {
                    heading != null -> {
                        val level = heading.groupValues[1].length
                        sb.append("<h$level>").append(inline(heading.groupValues[2])).append("</h$level>")
                    }
                    item != null -> sb.append("&nbsp;".repeat(item.groupValues[1].length))
                        .append("&#8226; ").append(inline(item.groupValues[2])).append("<br/>")
                    else -> sb.append(inline(line)).append("<br/>")
                }
            }
            sb.toString()
        }
    }
}

package com.norbelia.text.ui.hleditor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.norbelia.text.format.markdown.MarkdownHighlighterColors
import com.norbelia.text.util.AppSettings

/**
 * The classic editor's text field: an EditText that colours markdown (headings, links, list
 * markers, quotes, code) and styles bold, italic and struck text a short while after each change
 * (headings larger by level if asked; the rest as the edit mode and markdown settings say: colour
 * codes underlined in their colour, line endings of two or more spaces marked, code in monospace,
 * code blocks left without colour).
 */
class HighlightingEditor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Off for plain text; switching it off removes the spans already set.
     */
    var isHighlightingEnabled = true
        set(value) {
            field = value
            if (value) highlight() else clearHighlighting()
        }

    /**
     * Milliseconds to wait after a change before highlighting again.
     */
    var highlightingDelay = 300L

    /**
     * Headings are set larger by level (the markdown setting "Bigger headings").
     */
    var isBiggerHeadings = false

    private val handler = Handler(Looper.getMainLooper())
    private val highlightRunnable = Runnable { highlight() }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(highlightRunnable)
                if (isHighlightingEnabled) handler.postDelayed(highlightRunnable, highlightingDelay)
            }
        })
    }

    /**
     * Replaces the selection (or puts [text] in at the cursor) and moves the cursor after it.
     */
    fun insertOrReplaceTextOnCursor(text: String) {
        val editable = getText() ?: return
        val s = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val e = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        editable.replace(s, e, text)
        setSelection((s + text.length).coerceAtMost(length()))
    }

    private fun clearHighlighting() {
        val editable = getText() ?: return
        for (span in editable.getSpans(0, editable.length, Any::class.java)) {
            if (span is ForegroundColorSpan || span is StyleSpan || span is StrikethroughSpan || span is TypefaceSpan || span is RelativeSizeSpan || span is BackgroundColorSpan) {
                editable.removeSpan(span)
            }
        }
    }

    /**
     * Sets the markdown spans over the whole text now.
     */
    fun highlight() {
        val editable = getText() ?: return
        clearHighlighting()
        if (!isHighlightingEnabled) return
        val c = MarkdownHighlighterColors(context)   // the colour scheme as it is now
        val settings = AppSettings.get()
        val text = editable.toString()
        fun color(start: Int, end: Int, value: Int) =
            editable.setSpan(ForegroundColorSpan(value), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        fun style(regex: Regex, span: () -> Any) = regex.findAll(text).forEach {
            editable.setSpan(span(), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        HEADING.findAll(text).forEach {
            color(it.range.first, it.range.last + 1, c.getHeadingColor())
            editable.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val level = it.value.takeWhile { ch -> ch == '#' }.length
            if (isBiggerHeadings) editable.setSpan(RelativeSizeSpan(1f + (7 - level) / 10f), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        LIST.findAll(text).forEach { color(it.range.first, it.range.last + 1, c.getListColor()) }
        QUOTE.findAll(text).forEach { color(it.range.first, it.range.last + 1, c.getQuoteColor()) }
        LINK.findAll(text).forEach { color(it.range.first, it.range.last + 1, c.getLinkColor()) }
        style(BOLD) { StyleSpan(Typeface.BOLD) }
        style(ITALIC) { StyleSpan(Typeface.ITALIC) }
        style(STRIKE) { StrikethroughSpan() }
        val blocks = CODE_BLOCK.findAll(text).toList()
        val inline = CODE.findAll(text).toList()
        (if (settings.isMarkdownCodeBlockPlain) inline else blocks + inline).forEach {
            color(it.range.first, it.range.last + 1, c.getCodeBlockColor())
        }
        if (settings.isMarkdownCodeMonospace) (blocks + inline).forEach {
            editable.setSpan(TypefaceSpan("monospace"), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (settings.isMarkdownLineEndingMarked) style(LINE_ENDING) { BackgroundColorSpan(c.getQuoteColor()) }
        if (settings.isHexColorUnderlined) HEX_COLOR.findAll(text).forEach {
            editable.setSpan(HexColorSpan(Color.parseColor(it.value)), it.range.first, it.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** A colour code in its own colour, underlined. */
    class HexColorSpan(color: Int) : ForegroundColorSpan(color) {
        override fun updateDrawState(textPaint: TextPaint) {
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = true
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(highlightRunnable)
        super.onDetachedFromWindow()
    }

    companion object {
        private val HEADING = Regex("(?m)^#{1,6} .*$")
        private val LIST = Regex("(?m)^\\s*([-*+]|\\d+\\.)( \\[[ xX]])? ")
        private val QUOTE = Regex("(?m)^>.*$")
        private val LINK = Regex("!?\\[[^\\]\\n]*]\\([^)\\n]*\\)")
        private val BOLD = Regex("\\*\\*[^*\\n]+\\*\\*")
        private val ITALIC = Regex("(?<![*\\w])[*_][^*_\\n]+[*_](?![*\\w])")
        private val STRIKE = Regex("~~[^~\\n]+~~")
        private val CODE = Regex("`[^`\\n]+`")
        private val CODE_BLOCK = Regex("(?s)```.*?```")
        private val LINE_ENDING = Regex("(?m) {2,}$")
        private val HEX_COLOR = Regex("(?<![\\w#])#([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![\\w])")
    }
}

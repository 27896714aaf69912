/*
 * Counts lines on a background dispatcher, with zero for a null sequence. Formats length and line
 * count into the stats string, falling back to "len / lines" if formatting throws. Sets the label
 * on the main thread only while the fragment is still added.
 */
package com.norbelia.text.activity

import androidx.lifecycle.lifecycleScope
import com.norbelia.text.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ModernDocumentEditFragment.UpdateDocumentStats(sequence: CharSequence?, len: Int) {
    lifecycleScope.launch(Dispatchers.Default) {
        val lineCount = if (sequence != null) getLineCount(sequence) else 0
        val statsText = try {
            getString(R.string.line_and_text_lenght).format(len, lineCount)
        } catch (e: Exception) {
            "$len / $lineCount"
        }

        withContext(Dispatchers.Main) {
            if (isAdded) {
                tvModernStats.text = statsText
            }
        }
    }
}

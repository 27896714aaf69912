package com.norbelia.opoc.util

import java.io.File

/**
 * File helpers of the editor's sync code.
 */
object FileUtils {

    /**
     * Writes [text] to [file] as UTF-8, replacing what it held; false when it cannot be written.
     */
    fun writeFile(file: File, text: String): Boolean {
        return try {
            file.writeText(text, Charsets.UTF_8)
            true
        } catch (e: Exception) {
            false
        }
    }
}

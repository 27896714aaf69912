/*
 * Data holder with one path string; equality compares only path.
 */
package com.norbelia.total.bean

data class FileUploadResponse(
    val path: String
)

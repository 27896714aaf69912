/*
 * Result record whose single Boolean field, delete, reports the deletion outcome.
 */
package com.norbelia.total.bean

data class FileDeleteResponse(
    val delete: Boolean
)

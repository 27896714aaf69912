/*
 * Wraps one Boolean, exists, in an immutable data class with value equality.
 */
package com.norbelia.total.bean

data class FileExistsResponse(val exists: Boolean)

/*
 * Wraps one Boolean flag, isFromChina, which defaults to true.
 */
package com.norbelia.total.bean

data class IsChina(val isFromChina: Boolean = true)

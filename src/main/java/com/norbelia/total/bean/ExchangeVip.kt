/*
 * Data class of three numeric fields, with equals, hashCode and copy supplied.
 */
package com.norbelia.total.bean

data class ExchangeVip(val text: Int, val integral: Long, val level: Int)

/*
 * Pairs a language code and label with a Locale; isSelect stays mutable.
 */
package com.norbelia.total.bean

import java.util.Locale

data class AGUILang(
    val langIsoCode: String,
    val showLangText: String,
    val locale: Locale,
    var isSelect: Boolean = false,
)

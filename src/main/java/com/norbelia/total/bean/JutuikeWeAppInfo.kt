/*
 * Serializable triple of strings nested in JutuikeLink, each defaulting empty.
 */
package com.norbelia.total.bean

import java.io.Serializable

data class JutuikeWeAppInfo(
    val app_id: String = "",
    val original_id: String = "",
    val page_path: String = ""
) : Serializable

/*
 * Data holder for a single Qiniu upload token string, kept in uptoken.
 */
package com.norbelia.total.bean

data class UserQiniuToken(
    val uptoken: String
)

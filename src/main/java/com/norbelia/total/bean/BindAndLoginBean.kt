/*
 * Holds a login token and third-party data, either of which may be null.
 */
package com.norbelia.total.bean

data class BindAndLoginBean(
    val token: String?,
    val thirdParty: ThirdParty?,
)

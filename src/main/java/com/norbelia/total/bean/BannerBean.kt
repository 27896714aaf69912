/*
 * Banner entry data; every field has a default, so no-argument construction works.
 */
package com.norbelia.total.bean

data class BannerBean(
    val id: Int = 0,
    val title: String = "",
    val image: String = "",
    val link: String = "",
    val sort: Int = 0,
)

/*
 * The location of the device's IP address as IPInfoUtils stores it; country is an English name
 * such as "China" or "United States".
 */
package com.norbelia.total.bean

data class IpAll(
    val country: String? = null,
)

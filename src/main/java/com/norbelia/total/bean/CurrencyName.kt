/*
 * Describes one currency; Gson maps the created_at and usd_exchange_rate keys to the camelCase
 * properties.
 */
package com.norbelia.total.bean

import com.google.gson.annotations.SerializedName

data class CurrencyName(
    val id: String,
    val name: String,
    val code: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("usd_exchange_rate")
    val usdExchangeRate: Double
)

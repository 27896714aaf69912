/*
 * Holds one weather record; every field is text except nums, which is an integer.
 */
package com.norbelia.total.bean

/**
 * As a data class, two records with equal fields compare equal.
 */
data class FreeWeather constructor(
    val air: String,
    val city: String,
    val cityid: String,
    val tem: String,
    val tem_day: String,
    val tem_night: String,
    val update_time: String,
    val wea: String,
    val wea_img: String,
    val win: String,
    val win_meter: String,
    val win_speed: String,
    val nums: Int,
    val pressure: String,
    val humidity: String
)

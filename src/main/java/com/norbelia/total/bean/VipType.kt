/*
 * Three kinds a VipTableBean can carry: VIP, INTEGRAL and AD.
 */
package com.norbelia.total.bean

enum class VipType { VIP, INTEGRAL, AD }

/*
 * Rounds numbers of several types to two decimal places; the integer types go through the Double
 * version.
 */
package com.norbelia.total.extension

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.roundToTwoDecimalPlaces(): Double {
    // Floors rather than rounds, so 1.239 becomes 1.23 and -1.231 becomes -1.24.
    return Math.floor(this * 100) / 100
}

fun Float.roundToTwoDecimalPlaces(): Float {
    // Uses the float's exact binary value, so 1.005f, which is stored just below 1.005, yields
    // 1.0.
    return BigDecimal(this.toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
}

fun Long.roundToTwoDecimalPlaces(): Double {
    return this.toDouble().roundToTwoDecimalPlaces()
}

fun Int.roundToTwoDecimalPlaces(): Double {
    return this.toDouble().roundToTwoDecimalPlaces()
}

fun Short.roundToTwoDecimalPlaces(): Double {
    return this.toDouble().roundToTwoDecimalPlaces()
}

fun Byte.roundToTwoDecimalPlaces(): Double {
    return this.toDouble().roundToTwoDecimalPlaces()
}

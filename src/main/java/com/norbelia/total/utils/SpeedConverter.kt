/*
 * Turns a slider argument into a playback rate by table lookup and linear interpolation, clamping
 * it to -2..2 first.
 */
package com.norbelia.total.utils

/**
 * 语速参数与实际倍速的换算
 *
 * 语速滑块的参数取 -2..2（0 为正常语速），对应倍速 0.6x、0.8x、1.0x、1.2x、1.5x，
 * 两个整数档之间按线性插值。
 */
object SpeedConverter {

    private val REAL_BY_ARG = floatArrayOf(0.6f, 0.8f, 1.0f, 1.2f, 1.5f)

    fun argToReal(arg: Float): Float {
        val position = arg.coerceIn(-2f, 2f) + 2f
        // Capping low at 3 keeps low + 1 in range: arg 2 gives position 4, low 3, fraction 1, so
        // 1.2 + 0.3 = 1.5x; arg 1.5 gives 1.35x.
        val low = position.toInt().coerceAtMost(REAL_BY_ARG.size - 2)
        val fraction = position - low
        return REAL_BY_ARG[low] + (REAL_BY_ARG[low + 1] - REAL_BY_ARG[low]) * fraction
    }
}

/*
 * Converts between points and money, treating a method's withdrawal_fee as the money paid per 1000
 * points.
 */
package com.norbelia.total.extension

import com.norbelia.total.bean.WithDrawMethod
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 提现方式扩展
 */
fun WithDrawMethod.convertPointsToMoney(points: Int): Float {
    // For example, 2500 points with withdrawal_fee 2 gives 2.5 × 2 = 5.0; the float's string form
    // is rounded, so the printed digits decide the rounding.
    val decimalDivide = (points.toFloat() / 1000) * withdrawal_fee
    return BigDecimal(decimalDivide.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()
}

/**
 * 金额换算成积分
 */
fun WithDrawMethod.convertMoneyToPoints(money: Float): Int {
    return (money * 1000f / withdrawal_fee).toInt()
}

/**
 * 金额换算成积分（提现方式作为参数）
 */
fun convertMoneyToPoints(method: WithDrawMethod, money: Number): Int = method.convertMoneyToPoints(money.toFloat())

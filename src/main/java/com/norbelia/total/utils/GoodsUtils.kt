/*
 * Turns a price into a Long scaled by 1000, adding the platform fee percentage only when
 * draw_square is 1.
 */
package com.norbelia.total.utils

import com.norbelia.total.bean.Goods

object GoodsUtils {

    /**
     * Example: price 2.5, number 2, platform_fee 10, draw_square 1 gives 2.5*2*1000*110 = 550000,
     * then 5500 after integer division; other draw_square values give 5000.
     */
    fun getRealPrice(price:Float,data: Goods,number:Int = 1):Long {
        return if (data.draw_square == 1) { // adds the platform fee percentage
            (price * number * 1000 * (data.platform_fee + 100)).toLong() / 100
        }else if(data.draw_square ==2 ){
            (price * number * 1000).toLong()
        } else {
            (price * number * 1000).toLong()
        }
    }
}

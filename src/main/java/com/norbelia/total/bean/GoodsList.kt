/*
 * Groups one main Goods with a list of SubGoods; unlike Goods, this class is not Serializable.
 */
package com.norbelia.total.bean

data class GoodsList(
    val main: Goods,
    val sub: List<SubGoods>,
)

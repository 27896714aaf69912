package com.norbelia.total.bean

import java.io.Serializable

/** 聚推客推送活动 */
data class JutuikeActivity(
    val act_id: Int = 0,
    val act_name: String = "",
    val desc: String = "",
    val img: String = "",
    val icon: String = "",
    val poster: String = "",
    val cate_name: String = ""
) : Serializable

package com.norbelia.total.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 公告数据类
 */
@Parcelize
data class AnnouncementBean(
    val id: Long = 0,
    val title: String,
    val content: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val showOnce: Boolean = false,
    val startTime: Long = 0,
    val endTime: Long = 0
) : Parcelable

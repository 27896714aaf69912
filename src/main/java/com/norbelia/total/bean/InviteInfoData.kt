package com.norbelia.total.bean

import java.io.Serializable

/**
 * 邀请信息
 */
data class InviteInfoData(
    /** 用户的邀请码 */
    val invite_code: String = "",
    /** 已成功邀请好友的数量 */
    val invite_count: Int = 0,
    /** 是否已通过邀请解锁终身VIP */
    val is_permanent_vip: Boolean = false,
    /** 距离终身VIP还需几个好友 */
    val needed_for_permanent: Int = 6,
    /** 当前佣金等级 */
    val commission_level: Int = 1,
    /** 当前佣金比例（0.10 = 10%） */
    val commission_rate: Double = 0.1,
    /** 当前佣金比例百分比 */
    val commission_percent: Int = 10,
    /** 累计佣金积分 */
    val total_commission_integral: Long = 0L,
    /** 是否已接受过邀请绑定 */
    val is_bound: Boolean = false,
    /** 已接受的上级邀请码 */
    val bound_invite_code: String = "",
    /** 已邀请的好友列表 */
    val friends: List<InvitedFriendItem> = emptyList(),
    /** 佣金等级配置参考表 */
    val tiers_config: List<CommissionTierItem> = emptyList()
) : Serializable

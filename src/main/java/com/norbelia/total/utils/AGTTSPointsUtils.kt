/*
 * Computes how many points a TTS request costs from its word count, the VIP status reported by
 * AGVipUtils, and rates the backend may override through updateConfig. The rates are public
 * mutable fields shared by every caller, so each update or direct assignment changes every later
 * calculation. VIP users pay nothing up to VIP_FREE_WORD_LIMIT words and pay per block only for
 * words beyond it, while other users pay per block for the whole text.
 */
package com.norbelia.total.utils

import android.content.Context
import com.norbelia.total.activity.tts.AGTTSActivity
import kotlin.math.ceil

/**
 * TTS语音合成积分计算工具类
 *
 * 根据文本字数、VIP状态、后端配置计算所需积分
 */
object AGTTSPointsUtils {

    /** 默认最低积分(付费/免费用户均适用) */
    const val DEFAULT_MIN_INTEGRAL = 50
    /** 默认 TTS 积分分块大小(字数/块) */
    const val DEFAULT_BLOCK_SIZE = 20
    /** 默认 VIP 用户TTS费率(积分/块) */
    const val DEFAULT_VIP_RATIO = 2
    /** 默认 免费用户TTS费率(积分/块) */
    const val DEFAULT_FREE_RATIO = 5
    /** VIP免积分字数上限 */
    const val VIP_FREE_WORD_LIMIT = 150

    /** 最低积分(付费/免费用户均适用) */
    var ttsMinIntegral: Int = DEFAULT_MIN_INTEGRAL
    /** TTS 积分分块大小(字数/块) */
    var ttsBlockSize: Int = DEFAULT_BLOCK_SIZE
    /** VIP 用户TTS费率(积分/块) */
    var ttsVipRatio: Int = DEFAULT_VIP_RATIO
    /** 免费用户TTS费率(积分/块) */
    var ttsFreeRatio: Int = DEFAULT_FREE_RATIO

    /**
     * 从后端配置更新费率
     */
    fun updateConfig(
        minIntegral: Int = DEFAULT_MIN_INTEGRAL,
        blockSize: Int = DEFAULT_BLOCK_SIZE,
        vipRatio: Int = DEFAULT_VIP_RATIO,
        freeRatio: Int = DEFAULT_FREE_RATIO
    ) {
        // A zero or negative value, or an omitted argument, resets that field to its default; for
        // example, updateConfig(blockSize = 0) sets ttsBlockSize to 20.
        ttsMinIntegral = if (minIntegral <= 0) DEFAULT_MIN_INTEGRAL else minIntegral
        ttsBlockSize = if (blockSize <= 0) DEFAULT_BLOCK_SIZE else blockSize
        ttsVipRatio = if (vipRatio <= 0) DEFAULT_VIP_RATIO else vipRatio
        ttsFreeRatio = if (freeRatio <= 0) DEFAULT_FREE_RATIO else freeRatio
    }

    /**
     * VIP免积分：VIP用户在 1~150 字时免费
     */
    fun isVipFreeEligible(wordCount: Int): Boolean {
        // Zero words is not eligible even for a VIP, though calculateTTSPoints returns 0 for it
        // anyway.
        return AGVipUtils.isVip() && wordCount in 1..VIP_FREE_WORD_LIMIT
    }

    /**
     * 计算TTS所需积分
     *
     * VIP用户：
     *   - wordCount ≤ 150 → 0（VIP免积分）
     *   - wordCount > 150 → ceil((字数-150) / blockSize) * vipRatio，最低vipRatio
     *
     * 非VIP用户：
     *   - ceil(字数 / blockSize) * freeRatio，最低freeRatio
     */
    fun calculateTTSPoints(wordCount: Int): Int {
        if (wordCount <= 0) return 0

        val isVip = AGVipUtils.isVip()

        return if (isVip) {
            if (wordCount <= VIP_FREE_WORD_LIMIT) {
                // VIP用户且 ≤150字，免积分
                0
            } else {
                // VIP用户且 >150字，只扣超出部分
                val remainingChars = wordCount - VIP_FREE_WORD_LIMIT
                // The takeIf guard handles a non-positive ttsBlockSize assigned directly, without
                // going through updateConfig. With defaults, 171 words leaves 21 over the limit,
                // so ceil(21 / 20) = 2 blocks and 2 × 2 = 4 points; 170 words gives 1 block and 2
                // points.
                val blockCount = ceil(remainingChars.toDouble() / (ttsBlockSize.takeIf { it > 0 } ?: DEFAULT_BLOCK_SIZE))
                val points = blockCount.toInt() * ttsVipRatio
                maxOf(ttsVipRatio, points)
            }
        } else {
            // 非VIP用户：正常计费
            val blockCount = ceil(wordCount.toDouble() / (ttsBlockSize.takeIf { it > 0 } ?: DEFAULT_BLOCK_SIZE))
            // With defaults, 45 words gives ceil(45 / 20) = 3 blocks, so 3 × 5 = 15 points.
            val points = blockCount.toInt() * ttsFreeRatio
            maxOf(ttsFreeRatio, points)
        }
    }

    /**
     * 打开TTS语音合成独立App
     */
    fun openTTSApp(context: android.content.Context) {
        AGTTSActivity.start(context)
    }
}

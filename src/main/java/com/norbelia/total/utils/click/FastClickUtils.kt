/*
 * Rejects repeated clicks by comparing the current time with the last accepted click, kept in one
 * timestamp shared by both overloads.
 */
package com.norbelia.total.utils.click

/**
 * 防止快速点击
 *
 */
object FastClickUtils {

    private var sLastClickTime: Long = 0L

    fun validClick(): Boolean {

        val curClickTime = System.currentTimeMillis()
        // Rejected clicks leave the timestamp unchanged. If a click is accepted at 1000 ms, one at
        // 1300 is rejected and one at 1600 passes, since 600 > 500.
        if (curClickTime - sLastClickTime > 500) {
            sLastClickTime = curClickTime
            return true
        }

        return false
    }

    /**
     * 判断两次点击的间隔，如果小于twiceInterval，则认为是无效点击
     * @param twiceInterval 防刷点击时间间隔，单位毫秒
     * @return 是否有效点击
     */
    fun validClick(twiceInterval: Long): Boolean {

        val curClickTime = System.currentTimeMillis()
        if (curClickTime - sLastClickTime > twiceInterval) {
            sLastClickTime = curClickTime
            return true
        }

        return false
    }
}

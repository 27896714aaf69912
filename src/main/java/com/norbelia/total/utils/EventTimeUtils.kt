/*
 * Gates callbacks on persisted MMKV flags, which are shared by every caller in the app.
 */
package com.norbelia.total.utils

import com.tencent.mmkv.MMKV

object EventTimeUtils {
    fun afterOneDay(run: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Only the first call stores a timestamp. It is never updated, so once 86,400,000 ms have
        // passed, every later call runs its block.
        if (MMKV.defaultMMKV().decodeLong("afterOneDay", 0) == 0L) {
            MMKV.defaultMMKV().putLong("afterOneDay", currentTime)
        }

        val afterOneDay = MMKV.defaultMMKV().decodeLong("afterOneDay", System.currentTimeMillis())

        if ((System.currentTimeMillis() - afterOneDay) > 1000 * 60 * 60 * 24) {
            run()
        }
    }

    fun onlyOneTime(run: () -> Unit) {
        val hasRunString = "only_one_time_has_run"
        if (!MMKV.defaultMMKV().decodeBool(hasRunString, false)) {
            run()
            // The flag is set only after run returns, so if run throws, the block runs again next
            // time.
            MMKV.defaultMMKV().encode(hasRunString, true)
        }
    }

}

/*
 * Schedules background text sync through WorkManager, with each request running TextSyncWorker.
 * Periodic and immediate syncs are enqueued under two distinct unique names, so either can be
 * replaced or cancelled without touching the other.
 */
package com.norbelia.text.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.norbelia.total.utils.LL
import java.util.concurrent.TimeUnit

object LoroSyncScheduler {

    /**
     * 注册系统级别周期性后台同步任务。
     * 采用 WorkManager 交给 Android 系统调度。
     */
    fun schedulePeriodicSync(context: Context) {
        // 设置后台任务必须需要有网络连接，且电量不低
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()

        // 每15分钟执行一次同步
        val request = PeriodicWorkRequestBuilder<TextSyncWorker>(15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // KEEP leaves an existing periodic request in place, so repeated calls do not restart its
        // timer; 15 minutes is WorkManager's minimum periodic interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            TextSyncWorker.UNIQUE_PERIODIC_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
        LL.d("LoroSyncScheduler", "已成功注册周期性后台静默同步任务 (15分钟周期)")
    }

    /**
     * 取消周期性任务。
     */
    fun cancelPeriodicSync(context: Context) {
        // Only the periodic name is cancelled, so an immediate sync that is already enqueued keeps
        // running.
        WorkManager.getInstance(context).cancelUniqueWork(TextSyncWorker.UNIQUE_PERIODIC_WORK_NAME)
        LL.d("LoroSyncScheduler", "已取消周期性后台静默同步任务")
    }

    /**
     * 手动触发一次立即同步，替换尚未完成的同名任务。
     */
    fun triggerImmediateSync(context: Context) {
        // Unlike the periodic job, this one requires only connectivity, not battery level.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<TextSyncWorker>()
            .setConstraints(constraints)
            .build()

        // REPLACE cancels any unfinished immediate sync under this name before enqueuing this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            TextSyncWorker.UNIQUE_ONE_TIME_WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            request
        )
        LL.d("LoroSyncScheduler", "已发起即时后台同步任务")
    }
}

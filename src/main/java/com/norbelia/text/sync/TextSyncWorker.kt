/*
 * Runs one sync pass for WorkManager by calling LoroSyncManager.performSync and mapping its
 * Boolean to a work result. The companion holds the unique work names that LoroSyncScheduler
 * enqueues under.
 */
package com.norbelia.text.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.norbelia.total.utils.LL

/**
 * WorkManager 后台执行静默 Worker 类。
 */
class TextSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        LL.d("TextSyncWorker", "后台静默同步任务被触发执行...")
        
        // 委托给核心同步类
        val success = LoroSyncManager.performSync()
        
        return if (success) {
            Result.success()
        } else {
            // Retry makes WorkManager reschedule this work with backoff instead of marking it
            // failed.
            Result.retry()
        }
    }

    companion object {
        const val TAG = "TextSyncWorker"
        // 周期性的后台任务 (WorkManager)
        const val UNIQUE_PERIODIC_WORK_NAME = "ag_text_periodic_sync"
        // 即时触发的一次性任务 (WorkManager)
        const val UNIQUE_ONE_TIME_WORK_NAME = "ag_text_immediate_sync"
    }
}

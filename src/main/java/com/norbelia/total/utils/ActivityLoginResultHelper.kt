/*
 * Registers a StartActivityForResult launcher on the given activity when constructed, and launch
 * starts an Intent through it. AndroidX requires registration before the activity reaches STARTED,
 * so the helper must be created during the activity's setup. No result code, RESULT_OK included,
 * triggers any action in the callback.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/*
 * 登录 Activity 跳转辅助类
 *
 * 统一跳转逻辑和结果处理。
 */
class ActivityLoginResultHelper(activity: ComponentActivity) {
    /*
     * 注册 Activity 结果回调的启动器
     */
    val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {

                }
                // 可以根据需要处理不同的结果码
            }
        }

    /*
     * 跳转到登录 Activity
     *
     * @param intent 登录 Activity 的启动 Intent
     */
    fun launch(intent: Intent) {
        launcher.launch(intent)
    }

}

/*
 * Decides which one-time prompt to show on a given launch, based on a launch counter kept in the
 * default MMKV store under "launchCount". showRating reads the counter and, at 4 or 5, shows a
 * dialog, then bumps the counter so that prompt is not chosen again. Every path ends in the
 * caller's onAfter, whichever button is pressed. Granting every requested notification permission
 * also enqueues a one-time WeatherWorker.
 */
package com.norbelia.total.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norbelia.total.R
import com.norbelia.total.dialog.AGDialogPack
import com.norbelia.total.dialog.common.ViewEntente
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.worker.WeatherWorker
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.mmkv.MMKV

@StabilityInferred(parameters = 1)
object AGLauncherUtils {

    /**
     * Stops counting at 10, so the stored value stays within 0..10: 9 becomes 10, and 10 stays 10.
     */
    fun addLauncherCount() {
        val mmkv = MMKV.defaultMMKV()
        val count = mmkv.getInt("launchCount", 0)

        if (count < 10) {
            mmkv.putInt("launchCount", count + 1)
        }
    }
    /**
     * Picks at most one prompt per call: 4 shows the notification request, 5 shows the rating
     * request, and any other value, including 0 or anything past 5, calls onAfter at once.
     */
    fun showRating(activity: FragmentActivity, onAfter:()->Unit){
        val count = MMKV.defaultMMKV().getInt("launchCount",0)

        if (count > 0) {
            if (count ==4){
                askNotificationPermission(activity){
                    onAfter()
                }
                // The count is raised as soon as the dialog appears, not when it closes, so it
                // moves from 4 to 5 and the next call shows the rating prompt instead.
                addLauncherCount()
                return
            }
            if (count == 5) {
                askForRating(activity){
                    onAfter()
                }
                 addLauncherCount()
                return
            }
        }
        onAfter()
    }
    /**
     * Both buttons continue to onYesClick, and only confirming opens the store page first.
     */
    private fun askForRating(context: Context, onYesClick: () -> Unit){
        AGDialogPack.showYesOrNoDialog(
            context = context,
            tipIcon = R.drawable.icon_what,
            title =   context.getString(R.string.five_star),
            content =  context.getString(R.string.five_star_desc),
            action = object : ViewEntente.OnClickAction{
                override fun onAffirm() {
                  AGSettingPageUtils.goMarket(context)
                    onYesClick()
                }

                override fun onCancel() {
                  onYesClick()
                }
            }
        )
    }
    private fun askNotificationPermission(context: Context, onYesClick: () -> Unit){
        // When the permission is already held, no dialog appears and the WeatherWorker is not
        // enqueued from here.
        if (XXPermissions.isGranted(context, "android.permission.POST_NOTIFICATIONS")) {
            onYesClick.invoke()
            return
        }
        MessageDialog.show(
            context.getString(R.string.weather_location),
            context.getString(R.string.notification_by_weather),
            context.getString(R.string.ok)
        )
            .setOkButton { baseDialog, v ->
                baseDialog.dismiss()

                XXPermissions.with(context)
                    .permission("android.permission.POST_NOTIFICATIONS")
                    .interceptor(
                        XXPermissionInterceptor(
                            R.string.notification_title,
                            R.string.notification_channel_description
                        )
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            onYesClick.invoke()
                            // onYesClick runs whether or not the permission is granted (onDenied
                            // runs it too); the weather work is queued only when all requested
                            // permissions were granted.
                            if (all) {
                                // 发起workManager，进行天气推送
                                val request =
                                    OneTimeWorkRequest.Builder(WeatherWorker::class.java).build()
                                WorkManager.getInstance(context).enqueue(request)
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            onYesClick.invoke()
                        }
                    })

                false
            }
            .setCancelButton(context.getString(R.string.cancel)) { baseDialog, v ->
                baseDialog.dismiss()
                onYesClick.invoke()
                false
            }
    }
}

/*
 * Checks whether the system already exempts this app from battery optimizations and, if not, shows
 * a dialog whose OK button opens the system screen asking the user to grant that exemption for
 * this package. Both request overloads share the check and the dialog. One launches the screen
 * plainly; the other launches it for a result under the caller's request code.
 */
package com.norbelia.total.utils.battery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.norbelia.total.R
import com.kongzue.dialogx.dialogs.MessageDialog

class BatteryUtils {

    companion object {

        fun isIgnoringBatteryOptimizations(activity: Activity): Boolean {
            var isIgnoring = false
            // The service is cast as nullable, so a missing PowerManager yields false, and the
            // request methods then show the dialog.
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
            }
            return isIgnoring
        }

        fun requestIgnoreBatteryOptimizations(activity: Activity) {
            // Already exempt, so no dialog is shown.
            if (isIgnoringBatteryOptimizations(activity)) {
                return
            }

            val message = activity.getString(R.string.reqiest_necessary_background_runing)
            val des = activity.getString(R.string.permission_background_runing)
            val ok = activity.getString(android.R.string.ok)


            MessageDialog.show(message, des, ok)
                .setOkButton { _, _ ->
                    try {
                        // Suppresses the lint check that flags apps requesting this exemption
                        // directly.
                        @SuppressLint("BatteryLife")
                        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        // The package: URI names this app as the one to exempt.
                        intent.data = Uri.parse("package:" + activity.packageName)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // A failure to launch the screen, such as no activity handling the action,
                        // is only logged.
                        e.printStackTrace()
                    }
                    false
                }
        }

        fun requestIgnoreBatteryOptimizations(activity: Activity, requestCode: Int) {
            if (isIgnoringBatteryOptimizations(activity)) {
                return
            }

            val message = activity.getString(R.string.reqiest_necessary_background_runing)
            val des = activity.getString(R.string.permission_background_runing)
            val ok = activity.getString(android.R.string.ok)


            MessageDialog.show(message, des, ok)
                .setOkButton { _, _ ->
                    try {
                        @SuppressLint("BatteryLife") val intent =
                            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        intent.data = Uri.parse("package:" + activity.packageName)
                        // The user's choice comes back to the activity's onActivityResult under
                        // requestCode.
                        activity.startActivityForResult(intent, requestCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    false
                }
        }
    }
}

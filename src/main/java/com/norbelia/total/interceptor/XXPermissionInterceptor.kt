/*
 * The permission request hooks passed to XXPermissions.interceptor(): while the system dialog is
 * up, a popup explains which feature needs the permission and why. XXPermissionDescription draws
 * the explanation; this class gives it the interceptor type and the constructors the callers use
 * (texts or string resources, or none).
 */
package com.norbelia.total.interceptor

import android.app.Activity
import androidx.annotation.StringRes
import com.norbelia.total.AGBase
import com.norbelia.total.xxpermission.XXPermissionDescription
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.permission.base.IPermission

class XXPermissionInterceptor(
    specificFunction: String = "",
    purpose: String = "",
) : IPermissionInterceptor {

    constructor(@StringRes specificFunction: Int, @StringRes purpose: Int) : this(
        AGBase.mContext.getString(specificFunction),
        AGBase.mContext.getString(purpose)
    )

    private val description = XXPermissionDescription(specificFunction, purpose)

    override fun askWhetherRequestPermission(
        activity: Activity,
        requestPermissions: List<IPermission>,
        continueRequestRunnable: Runnable,
        breakRequestRunnable: Runnable
    ) {
        description.askWhetherRequestPermission(
            activity,
            requestPermissions,
            continueRequestRunnable,
            breakRequestRunnable
        )
    }

    override fun onRequestPermissionStart(activity: Activity, requestPermissions: List<IPermission>) {
        description.onRequestPermissionStart(activity, requestPermissions)
    }

    override fun onRequestPermissionEnd(activity: Activity, requestPermissions: List<IPermission>) {
        description.onRequestPermissionEnd(activity, requestPermissions)
    }
}

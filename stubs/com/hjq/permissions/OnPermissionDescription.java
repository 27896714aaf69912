// Stand-in for XXPermissions' OnPermissionDescription (com.hjq.permissions): hooks around a request that
// explain it to the user. askWhetherRequestPermission runs before the system dialog and must run one of
// the two runnables (going on, or stopping with the permissions denied); onRequestPermissionStart and
// onRequestPermissionEnd frame the system dialog.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {

    default void askWhetherRequestPermission(Activity activity, List<IPermission> requestPermissions,
                                             Runnable continueRequestRunnable, Runnable breakRequestRunnable) {
        continueRequestRunnable.run();
    }

    default void onRequestPermissionStart(Activity activity, List<IPermission> requestPermissions) { }

    default void onRequestPermissionEnd(Activity activity, List<IPermission> requestPermissions) { }
}

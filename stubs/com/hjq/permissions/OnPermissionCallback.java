// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): result of a request made with
// permission names. onGranted gets the granted names (all = every requested one); onDenied the others
// (never = the system will not ask again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) { }
}

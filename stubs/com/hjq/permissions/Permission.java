// Stand-in for XXPermissions' Permission constants (com.hjq.permissions): Android permission names.
package com.hjq.permissions;

public final class Permission {

    private Permission() { }

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    /** A vendor permission: where the system doesn't know it, it reads as not granted. */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
}

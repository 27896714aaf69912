// Stand-in for XXPermissions' PermissionLists (com.hjq.permissions.permission): factory of the
// IPermission objects the code requests.
package com.hjq.permissions.permission;

import com.hjq.permissions.Permission;
import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() { }

    public static IPermission getAccessFineLocationPermission() { return of(Permission.ACCESS_FINE_LOCATION); }

    public static IPermission getPostNotificationsPermission() { return of(Permission.POST_NOTIFICATIONS); }

    public static IPermission getGetInstalledAppsPermission() { return of(Permission.GET_INSTALLED_APPS); }

    /**
     * Each object here carries only the permission name, while the real library's permission
     * classes also hold their own grant checks.
     */
    private static IPermission of(String name) {
        return new IPermission() {
            @Override
            public String getPermissionName() { return name; }

            @Override
            public String toString() { return name; }
        };
    }
}

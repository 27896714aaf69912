// Stand-in for XXPermissions' IPermission (com.hjq.permissions.permission.base): one permission of the
// object-style request API, known by its Android permission name.
package com.hjq.permissions.permission.base;

public interface IPermission {
    String getPermissionName();
}

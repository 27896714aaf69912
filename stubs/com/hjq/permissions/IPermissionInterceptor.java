// Stand-in for XXPermissions' request interceptor (com.hjq.permissions), passed to interceptor() on a
// request made with permission names. Same hooks as OnPermissionDescription: askWhetherRequestPermission
// runs before the system dialog and must run one of the two runnables; onRequestPermissionStart and
// onRequestPermissionEnd frame the system dialog.
package com.hjq.permissions;

public interface IPermissionInterceptor extends OnPermissionDescription {
}

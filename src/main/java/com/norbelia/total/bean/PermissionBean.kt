/*
 * One permission's identifier and display data, plus a mutable agreed flag.
 */
package com.norbelia.total.bean

data class PermissionBean(
    val permission: String,
    val permissionName: String,
    val permissionDesc: String,
    val permissionIcon: Int,
    var isAgree: Boolean
)

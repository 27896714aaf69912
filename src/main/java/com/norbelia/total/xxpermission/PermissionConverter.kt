package com.norbelia.total.xxpermission

import android.Manifest
import android.content.Context
import com.norbelia.total.R
import com.hjq.permissions.permission.base.IPermission

/**
 * Turns the permissions of a request into the words a user reads (XXPermissionDescription).
 */
object PermissionConverter {

    /**
     * One line naming what is asked, each kind once: "Permissions asked: Camera, Photos". A
     * permission without a name of its own shows the last part of its system name.
     */
    fun getDescriptionsByPermissions(context: Context, permissions: List<IPermission>): String {
        val names = permissions.map { getPermissionNickName(context, it.permissionName) }.distinct()
        return context.getString(R.string.permission_request_list, names.joinToString(", "))
    }

    private fun getPermissionNickName(context: Context, permissionName: String): String {
        val nameRes = when (permissionName) {
            Manifest.permission.CAMERA -> R.string.permission_name_camera
            "android.permission.READ_MEDIA_IMAGES" -> R.string.permission_name_images
            "android.permission.READ_MEDIA_VIDEO" -> R.string.permission_name_video
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "android.permission.MANAGE_EXTERNAL_STORAGE" -> R.string.permission_name_storage
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            "android.permission.ACCESS_BACKGROUND_LOCATION" -> R.string.permission_name_location
            "android.permission.POST_NOTIFICATIONS" -> R.string.permission_name_notification
            Manifest.permission.RECORD_AUDIO -> R.string.permission_name_microphone
            "com.android.permission.GET_INSTALLED_APPS" -> R.string.permission_get_installed_apps_title
            else -> null
        }
        return nameRes?.let { context.getString(it) } ?: permissionName.substringAfterLast('.')
    }
}

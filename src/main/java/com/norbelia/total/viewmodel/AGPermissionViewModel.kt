/*
 * Keeps a Compose-observable list of permission entries in step with the system's grant state, and
 * requests those permissions through XXPermissions. init seeds the list. Every request path,
 * granted or denied, ends in checkLivePermission, which refreshes each entry's isAgree flag and
 * calls the success callback only once all listed permissions are granted.
 */
package com.norbelia.total.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.haive.lib.common.extension.updateElement
import com.norbelia.total.bean.PermissionBean
import com.norbelia.total.interceptor.XXPermissionInterceptor
import com.norbelia.total.utils.LL
import com.norbelia.total.viewmodel.base.BaseNetViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AGPermissionViewModel @Inject constructor() : BaseNetViewModel() {

    private val TAG = "AGPermissionViewModel"
    var mPermissionList: SnapshotStateList<PermissionBean> = mutableStateListOf()

    fun init(list: List<PermissionBean>) {
        // Clearing first means a repeated init replaces the entries instead of adding duplicates.
        mPermissionList.clear()
        mPermissionList.addAll(list)
    }

    fun refreshPermissionIsCheck(context: Context) {
        // The predicate accepts every element, and the transform sets isAgree in place and returns
        // the same object, so the flags change without creating new entries.
        mPermissionList.updateElement(
            predicate = {
                true
            },
            transform = {
                it.isAgree = XXPermissions.isGranted(context, it.permission)
                it
            }
        )
        LL.e(TAG, mPermissionList.map { it.isAgree }.joinToString(","))
    }

    fun checkLivePermission(context: Context, onPermissionOk: () -> Unit) {
        refreshPermissionIsCheck(context)
        // For example, with camera granted and microphone denied, the refreshed flags log as
        // true,false and onPermissionOk is not called.
        if (XXPermissions.isGranted(context, mPermissionList.map { it.permission })) {
            onPermissionOk()
        }
    }

    fun requestPermission(
        context: Context,
        currentPermission: String,
        onAllPermissionOk: () -> Unit,
    ) =
        XXPermissions.with(context)
            .permission(currentPermission)
            .interceptor(XXPermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    checkLivePermission(context, onAllPermissionOk)
                }

                // A denial still re-checks, so the list's flags reflect the outcome of the
                // request.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    super.onDenied(permissions, never)

                    checkLivePermission(context, onAllPermissionOk)
                }
            })

    /**
     * Asks for every listed permission in one request, while requestPermission asks only for the
     * one the caller names.
     */
    fun requestAllPermission(context: Context, onAllPermissionOk: () -> Unit) {
        XXPermissions.with(context)
            .permission(mPermissionList.map { it.permission })
            .interceptor(XXPermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    checkLivePermission(context, onAllPermissionOk)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // As with a single request, the success callback runs only if the re-check
                    // finds every permission granted.
                    super.onDenied(permissions, never)
                    checkLivePermission(context, onAllPermissionOk)
                }
            })
    }
}

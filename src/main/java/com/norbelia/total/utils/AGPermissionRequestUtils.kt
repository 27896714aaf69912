/*
 * Offers a single permission-request entry point whose body is empty, so calling it does nothing.
 */
package com.norbelia.total.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object AGPermissionRequestUtils {

    fun requestPermission() {
    }
}

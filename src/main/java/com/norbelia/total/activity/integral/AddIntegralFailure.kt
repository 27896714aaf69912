/*
 * Failure handler that hides the activity's loading indicator and shows the error text as a toast.
 */
package com.norbelia.total.activity.integral

import com.hjq.toast.Toaster

class AddIntegralFailure(
    private val activity: IntegralActivity
) : (String) -> Unit {

    override fun invoke(error: String) {
        activity.dismissLoading()
        Toaster.show(error)
    }
}

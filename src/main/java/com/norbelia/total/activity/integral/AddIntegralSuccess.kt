/*
 * Success handler: it hides the activity's loading indicator, shows the added amount in a toast,
 * runs the given action, and then calls the activity's onResume to reload user info and balance.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.R
import com.hjq.toast.Toaster

class AddIntegralSuccess(
    private val activity: IntegralActivity,
    private val integral: Long,
    private val doSomeThing: () -> Unit,

    ) : () -> Unit {
    override fun invoke() {
        activity.dismissLoading()
        Toaster.show(
            String.format(
                activity.resources.getString(R.string.integral_add_),
                integral.toInt()
            )
        )

        doSomeThing()
        activity.onResume()
    }
}

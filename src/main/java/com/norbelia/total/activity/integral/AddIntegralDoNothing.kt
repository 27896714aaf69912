/*
 * A no-op () -> Unit, usable wherever an action such as doSomeThing is required.
 */
package com.norbelia.total.activity.integral

object AddIntegralDoNothing : () -> Unit {
    override fun invoke() {
        // doNothing
    }
}

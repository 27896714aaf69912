/*
 * A key function that returns null for every item it is given.
 */
package com.norbelia.total.activity

object RoleEditDialogDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}

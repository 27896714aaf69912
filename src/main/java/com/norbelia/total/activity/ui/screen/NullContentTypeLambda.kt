/*
 * Content-type function that returns null for every input it receives.
 */
package com.norbelia.total.activity.ui.screen

class NullContentTypeLambda : (Any?) -> Nothing? {
    override fun invoke(type: Any?): Nothing? = null
}

/*
 * Picks a title wrapper composable based on the kind of BackTitle the subclass returns, and hands
 * it the title's actions plus ComposeBackContent as its content. Subclasses must therefore supply
 * both the title and the body.
 */
package com.norbelia.total.activity.base.compose

import androidx.compose.runtime.Composable

import com.norbelia.total.bean.BackTitle
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.ui.compose.AGBackString

abstract class AGComposeBackBaseActivity : AGComposeBaseActivity() {
    @Composable
    abstract fun ComposeBackContent()

    // Named apart from Activity.getTitle(), which returns a CharSequence
    abstract fun getTitle_2(): BackTitle

    @Composable
    override fun ComposeContent() {
        // Read inside the composable on every recomposition, so a subclass returning a different
        // title changes the bar.
        val back = getTitle_2()
        when (back) {
            is BackTitle.ResourceTitle -> {
                // Resource ids go to AGBack and plain strings to AGBackString, and both get the
                // same actions and body.
                AGBack(
                    titleRes = back.resId,
                    actions = back.actions,
                    content = {
                        ComposeBackContent()
                    }
                )
            }

            is BackTitle.StringTitle -> {
                AGBackString(
                    title = back.value,
                    actions = back.actions,
                    content = {
                        ComposeBackContent()
                    }
                )
            }
        }
    }


}

/*
 * Regenerate action bound to one message index. It forwards the activity, that index and the size
 * given at call time to regenerateMessage on the view model.
 */
package com.norbelia.total.activity

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.viewmodel.AGAiViewModel

// 重新生成消息
class RegenerateMessageCallback(
    private val viewModel: AGAiViewModel,
    private val activity: FragmentActivity,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(size: Int) {
        viewModel.regenerateMessage(activity, index, size)
    }
}

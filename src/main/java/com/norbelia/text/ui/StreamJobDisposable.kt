/*
 * Cancels whatever coroutine Job the state holds when its DisposableEffect is disposed; a null job
 * is ignored.
 */
package com.norbelia.text.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job

class StreamJobDisposable(
    private val streamJobState: MutableState<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        streamJobState.value?.cancel()
    }
}

/*
 * Pushes the file immediately in a coroutine on the view lifecycle scope, so it is cancelled if
 * the view is destroyed.
 */
package com.norbelia.text.activity

import androidx.lifecycle.lifecycleScope
import com.norbelia.text.sync.LoroSyncManager
import java.io.File
import kotlinx.coroutines.launch

fun ModernDocumentEditFragment.PushCurrentFileOnPause(file: File) {
    viewLifecycleOwner.lifecycleScope.launch {
        LoroSyncManager.pushCurrentFileImmediately(file)
    }
}

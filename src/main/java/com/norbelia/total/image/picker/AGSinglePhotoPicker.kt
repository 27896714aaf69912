package com.norbelia.total.image.picker

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers the system photo picker for one item; [onResult] gets the picked item's URI, or null
 * when the user backs out. Like any activity result, it must be registered before the caller is
 * started; launch it with [AGPhotoPicker.createRequest].
 */
fun ActivityResultCaller.registerForSinglePhotoPicker(
    onResult: (Uri?) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> =
    registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onResult(uri) }

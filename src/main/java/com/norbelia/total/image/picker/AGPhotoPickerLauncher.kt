package com.norbelia.total.image.picker

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers the system photo picker for one file; onResult gets its uri, or null when the user
 * picked nothing. Launch it with AGPhotoPicker.createRequest. Like every activity result, it must
 * be registered while the activity is being created.
 */
fun ComponentActivity.registerForSinglePhotoPicker(
    onResult: (Uri?) -> Unit
): ActivityResultLauncher<PickVisualMediaRequest> =
    registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onResult(uri) }

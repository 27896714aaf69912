package androidx.camera.camera2.compat.quirk

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.pipe.CameraMetadata

/**
 * QuirkSummary
 *   Description: Sets the CaptureIntent in CAPTURE_INTENT_PREVIEW to work around the temporal noise
 *                issue on the front camera on Pixel 8 devices.
 *   Device(s): Pixel 8
 */
public class TemporalNoiseQuirk : CaptureIntentPreviewQuirk {
    public companion object {
        /**
         * Whether this device has the quirk.
         */
        public fun isEnabled(cameraMetadata: CameraMetadata): Boolean {
            // Requires both conditions: other cameras on the device are unaffected. A missing
            // LENS_FACING value compares unequal, giving false.
            return isPixel8() && cameraMetadata[CameraCharacteristics.LENS_FACING] ==
                CameraCharacteristics.LENS_FACING_FRONT
        }

        // Whether the current device model is Pixel 8.
        private fun isPixel8() = "Pixel 8".equals(Build.MODEL, ignoreCase = true)
    }
}

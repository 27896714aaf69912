package androidx.camera.camera2.compat.quirk

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import androidx.camera.camera2.pipe.CameraMetadata
import java.util.Locale

/**
 *  QuirkSummary
 *   Description: Enables Torch As Flash Quirk on the back camera to fix the
 *                underexposure issue when flash capture
 *   Device(s): Models whose build model starts with one of [BUILD_MODEL_PREFIXES].
 */
public class UltraWideFlashCaptureUnderexposureQuirk(
) : UseTorchAsFlashQuirk {

    public companion object {
        /**
         * Entries must be lowercase, because the model is lowercased before matching.
         */
        public val BUILD_MODEL_PREFIXES: List<String> = listOf("sm-s921")

        public fun isEnabled(cameraMetadata: CameraMetadata): Boolean {
            if (
                BUILD_MODEL_PREFIXES.any {
                    // Locale.ROOT keeps lowercasing independent of the device language, so the
                    // prefix match behaves the same everywhere.
                    Build.MODEL.lowercase(Locale.ROOT).startsWith(it)
                }
            ) {
                // Only back-facing cameras qualify. A missing LENS_FACING value returns false.
                return cameraMetadata[CameraCharacteristics.LENS_FACING] ==
                    CameraCharacteristics.LENS_FACING_BACK
            }
            return false
        }
    }
}

/*
 * Shows a color picker dialog on the given activity and passes the color confirmed with OK to a
 * callback; Cancel closes it without calling back.
 */
package com.norbelia.total.utils

import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.flask.colorpicker.builder.ColorPickerDialogBuilder

object AGColorUtils {

    fun onChooseLightBase(
        activity: FragmentActivity,
        initialColor: Int = activity.getColor(R.color.color_main),
        onSelectedColorFromPicker: (Int) -> Unit
    ) {
        // Starts from initialColor, which defaults to the color_main resource, with a live preview
        // and density 10.
        ColorPickerDialogBuilder
            .with(activity)
            .setTitle(activity.getString(R.string.choose_color))
            .initialColor(initialColor)
            .showColorPreview(true)
            .density(10)
            .setPositiveButton(R.string.ui_ok) { _, selectedColor, _ ->
                onSelectedColorFromPicker(selectedColor)
            }
            .setNegativeButton(R.string.ui_cancel, null)
            .build()
            .show()
    }
}

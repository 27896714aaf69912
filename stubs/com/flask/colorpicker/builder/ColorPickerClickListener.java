// Stand-in for colorpicker's ColorPickerClickListener (com.flask.colorpicker.builder): the positive button
// of the colour picker dialog, given the chosen colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}

/*
 * The area picker of AddConsigneeActivity: a dialog at the bottom of the screen with three linked
 * wheels (province, city, county) in the wheel_picker_custom_ui_address layout, and cancel and
 * confirm. Turning the province wheel refills the cities with that province's, and the city wheel
 * the counties. Confirm hands the chosen names to the listener and closes the dialog. The areas
 * come from the address_picker_areas array; there is no street level, so street is empty.
 */
package com.norbelia.total.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.norbelia.total.R
import com.norbelia.total.databinding.WheelPickerCustomUiAddressBinding

class CustomAddressPicker(private val context: Context) {

    private var listener: ((province: String, city: String, county: String, street: String) -> Unit)? = null

    /** Each area as (province, city, county), in the array's order. */
    private val areas: List<List<String>> =
        context.resources.getStringArray(R.array.address_picker_areas).map { it.split("|") }

    fun setOnAddressPickedListener(listener: (province: String, city: String, county: String, street: String) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val binding = WheelPickerCustomUiAddressBinding.inflate(LayoutInflater.from(context))
        val provinceWheel = newWheel(binding)
        val cityWheel = newWheel(binding)
        val countyWheel = newWheel(binding)

        val provinces = areas.map { it[0] }.distinct()
        fun cities() = areas.filter { it[0] == provinces[provinceWheel.value] }.map { it[1] }.distinct()
        fun counties(): List<String> {
            val city = cities()[cityWheel.value]
            return areas.filter { it[0] == provinces[provinceWheel.value] && it[1] == city }.map { it[2] }.distinct()
        }

        fill(provinceWheel, provinces)
        fill(cityWheel, cities())
        fill(countyWheel, counties())
        provinceWheel.setOnValueChangedListener { _, _, _ ->
            fill(cityWheel, cities())
            fill(countyWheel, counties())
        }
        cityWheel.setOnValueChangedListener { _, _, _ -> fill(countyWheel, counties()) }

        val dialog = Dialog(context)
        dialog.setContentView(binding.root)
        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        binding.wheelPickerAddressCancel.setOnClickListener { dialog.dismiss() }
        binding.wheelPickerAddressConfirm.setOnClickListener {
            listener?.invoke(
                provinces[provinceWheel.value],
                cities()[cityWheel.value],
                counties()[countyWheel.value],
                ""
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun newWheel(binding: WheelPickerCustomUiAddressBinding): NumberPicker {
        val wheel = NumberPicker(context)
        wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.wheelPickerAddressWheel.addView(
            wheel,
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        )
        return wheel
    }

    /** Shows [names] on [wheel] and turns it back to the first one. */
    private fun fill(wheel: NumberPicker, names: List<String>) {
        // The old names go first: NumberPicker refuses a range longer than the names it shows.
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = names.size - 1
        wheel.displayedValues = names.toTypedArray()
        wheel.value = 0
    }
}

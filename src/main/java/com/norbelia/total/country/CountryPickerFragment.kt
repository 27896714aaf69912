/*
 * Shows a searchable dialog of dialing-code countries. When the view is created, it loads the list
 * through Country.load if Country.getAll() is empty, copies the list into allCountries and gives
 * the adapter its own copy to show. Each edit of the search field replaces the adapter's list with
 * a filtered copy. A pick is passed to the callback set by newInstance, and then the dialog
 * closes.
 */
package com.norbelia.total.country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelia.total.databinding.DialogCountryPickerBinding
import java.io.IOException
import org.json.JSONException

/**
 * Lists the dialing-code countries of Country.getAll(), filtered by the search field (name, code
 * or pinyin); a tap hands the country to the callback and closes the dialog.
 */
class CountryPickerFragment : DialogFragment() {

    /**
     * Set only through newInstance; when it is null, a pick just closes the dialog.
     */
    private var callback: PickCountryCallback? = null
    private var binding: DialogCountryPickerBinding? = null
    private val allCountries = ArrayList<Country>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCountryPickerBinding.inflate(inflater, container, false)
        this.binding = binding
        // The list is loaded by the screen that opens the picker; load it here if it has not been.
        if (Country.getAll().isEmpty()) {
            // A failed load is only printed; the picker then opens with whatever Country.getAll()
            // returns, possibly nothing.
            try {
                Country.load(requireContext())
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        allCountries.clear()
        allCountries.addAll(Country.getAll())
        val adapter = AGCountryAdapter(requireContext())
        adapter.callback = object : PickCountryCallback {
            override fun onPick(country: Country) {
                callback?.onPick(country)
                dismiss()
            }
        }
        // A copy, so the list the adapter holds is a separate instance from allCountries.
        adapter.selectedCountries = ArrayList(allCountries)
        binding.rvCountry.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCountry.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace and one leading + are dropped, so "+44" and "44" both match a country
                // whose code starts with 44. Name and pinyin match anywhere in the text, ignoring
                // case.
                val query = s?.toString()?.trim().orEmpty().removePrefix("+")
                adapter.selectedCountries = if (query.isEmpty()) ArrayList(allCountries) else {
                    ArrayList(allCountries.filter {
                        it.translate.contains(query, true) || it.code.toString().startsWith(query) ||
                                it.pinyin.contains(query, true)
                    })
                }
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views go once the dialog's view is destroyed.
        binding = null
    }

    companion object {
        fun newInstance(callback: PickCountryCallback): CountryPickerFragment {
            return CountryPickerFragment().apply { this.callback = callback }
        }
    }
}

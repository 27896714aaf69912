package com.norbelia.total.country

/**
 * Receives the country picked in CountryPickerFragment.
 */
interface PickCountryCallback {
    fun onPick(country: Country)
}

/*
 * Forwards a picked country's numeric code as a string to the area-code setter.
 */
package com.norbelia.total.bottomsheet

import com.norbelia.total.country.Country
import com.norbelia.total.country.PickCountryCallback

/**
 * 区号选择回调
 */
internal class CountryCodePickCallback(
    private val setAreaCode: (String) -> Unit,
) : PickCountryCallback {
    override fun onPick(country: Country) {
        // A code of 0 is ignored, leaving the current area code unchanged.
        if (country.code != 0) {
            setAreaCode(country.code.toString())
        }
    }
}

/*
 * Builds a Compose currency converter on the rate list held by the view model. The chosen pair,
 * the typed amount and the last result live in remembered state, and the result is recomputed when
 * the amount changes or a currency is picked. After a pick, the conversion and the copy button
 * each run only inside the block passed to AGVipUtils.vipFunction, while typing converts directly.
 * DropdownSelector writes the picked currency into the caller's state before calling back, so the
 * conversion reads the new pair.
 */
package com.norbelia.total.activity.currency

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import com.norbelia.total.R
import com.norbelia.total.bean.CurrencyName
import com.norbelia.total.ui.AGEmpty
import com.norbelia.total.ui.compose.AGBack
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.total.utils.CopyTextUtils
import com.norbelia.total.viewmodel.AGCurrencyViewModel

@Composable
fun CurrencyScreen(
    model: AGCurrencyViewModel,
    activity: FragmentActivity,
) {

    val data = model.data

    AGBack(R.string.currency_conversion, content = {

        if (data.isEmpty() || data.size <= 2) {
            // Lists of zero, one or two entries show the empty view and stop, so the reads of
            // indexes 0 and 1 below always find data.
            AGEmpty()
            return@AGBack
        }

        val fromCurrency = remember { mutableStateOf(model.data[0]) }
        val toCurrency = remember { mutableStateOf(model.data[1]) }
        val fromValue = remember { mutableStateOf("") }
        val result = remember { mutableStateOf(0.0) }

        // Converts via the USD rates; leaves the last result when the input is empty
        fun convertCurrency() {
            if (fromValue.value.isNotEmpty()) {
                // Both rates are against USD, so dividing gives target units per source unit: from
                // 1.0 and to 0.9 gives 0.9, and an amount of 100 becomes 90.0.
                val rate = toCurrency.value.usdExchangeRate / fromCurrency.value.usdExchangeRate
                // Text that does not parse, such as "1.2", counts as 0.0, which makes the result
                // zero and hides the result row.
                val amount = fromValue.value.toDoubleOrNull() ?: 0.0
                result.value = amount * rate
            }
        }



        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The timestamp comes from the source currency's entry only.
            Text(stringResource(id = R.string.currency_updated_at, fromCurrency.value.createdAt))
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                DropdownSelector(
                    label = stringResource(id = R.string.from),
                    currencies = model.data,
                    selectedCurrency = fromCurrency,
                    onCurrencySelected = {
                        AGVipUtils.vipFunction(activity) {
                            // By now DropdownSelector has already stored the new source currency,
                            // so the recalculation uses it.
                            convertCurrency()
                        }
                    }
                )
                DropdownSelector(
                    label = stringResource(id = R.string.to),
                    currencies = model.data,
                    selectedCurrency = toCurrency,
                    onCurrencySelected = {
                        AGVipUtils.vipFunction(activity) {
                            convertCurrency()
                        }
                    }
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The new text is stored before converting because convertCurrency reads it from
            // state. Clearing the field keeps the previous result on screen.
            OutlinedTextField(
                value = fromValue.value,
                onValueChange = {
                    fromValue.value = it
                    convertCurrency()
                },
                label = { Text(stringResource(id = R.string.amount)) },
                keyboardOptions = KeyboardOptions.Companion.Default.copy(keyboardType = KeyboardType.Companion.Number),
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Only a positive result shows the row, so a zero amount, unparsable text or a
            // negative amount leaves it hidden.
            if (result.value > 0.0) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Double is shown unrounded through its default string form, for example
                    // 90.0.
                    Text(text = stringResource(R.string.result) + ": " + result.value)
                    TextButton(onClick = {
                        AGVipUtils.vipFunction(activity) {
                            CopyTextUtils.copyTextToBoardAndShowOk(
                                activity,
                                result.value.toString()
                            )
                        }
                    }) {
                        Text(text = stringResource(R.string.copy))
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    })
}




/**
 * Shows the current pick as "label:name(code)" on a button that opens a menu of every currency.
 * Each instance keeps its own open flag. Choosing an item sets the shared state, closes the menu
 * and only then calls onCurrencySelected.
 */
@Composable
fun DropdownSelector(
    label: String,
    currencies: List<CurrencyName>,
    selectedCurrency: MutableState<CurrencyName>,
    onCurrencySelected: (CurrencyName) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.wrapContentSize()
    ) {
        TextButton(onClick = { expanded.value = true }) {
            Text(text = "$label:${selectedCurrency.value.name}(${selectedCurrency.value.code})")
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Menu rows show only the name, so currencies with the same name can be told apart
            // only by the code on the button after a pick.
            currencies.forEach { currency ->
                DropdownMenuItem(onClick = {
                    selectedCurrency.value = currency
                    expanded.value = false
                    onCurrencySelected(currency)
                }) {
                    Text(text = currency.name)
                }
            }
        }
    }
}

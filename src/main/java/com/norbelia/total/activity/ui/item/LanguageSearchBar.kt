/*
 * Holds a search field's text and reports every edit to the caller. The caller does its own
 * filtering and never writes text back into the field.
 */
package com.norbelia.total.activity.ui.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbelia.total.R

/**
 * The search field of the language screen; every change of its text is a new query.
 */
@Composable
fun LanguageSearchBar(onLanguageSearch: (String) -> Unit) {
    // rememberSaveable keeps the typed query across a configuration change, but onLanguageSearch
    // is not called again when the text is restored.
    var query by rememberSaveable { mutableStateOf("") }
    // The assignment must come first; without it the field would not show what the user types.
    // Every edit calls onLanguageSearch, including clearing the field to "".
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            onLanguageSearch(it)
        },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        placeholder = { Text(stringResource(R.string.search)) }
    )
}

/*
 * Shows AGUILang entries from LiveData in a lazy column, passing the same callback to each row.
 */
package com.norbelia.total.activity.ui.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData

import com.norbelia.total.bean.AGUILang

import kotlin.collections.emptyList

import unnamed.LanguageItem

@Composable
fun LanguageList(
    data: LiveData<List<AGUILang>>,
    function: (AGUILang) -> Unit
) {

    // The list is empty until the LiveData emits, and each new value recomposes it.
    val list by data.observeAsState(emptyList())

    LazyColumn {
        items(list.size) { index ->
            LanguageItem(list[index], function)
        }
    }
}

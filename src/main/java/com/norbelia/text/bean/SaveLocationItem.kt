/*
 * One save-location choice: resource ids for its title and icon, plus a Compose-observable summary
 * whose updates recompose any readers.
 */
package com.norbelia.text.bean

import androidx.compose.runtime.MutableState
import com.norbelia.text.enum_.SaveLocation

data class SaveLocationItem(
    val title: Int,// id R
    val summary: MutableState<String>,
    val key: SaveLocation,
    val icon: Int,// id R
    )

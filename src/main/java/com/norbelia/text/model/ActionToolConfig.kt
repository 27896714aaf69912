package com.norbelia.text.model

/**
 * enabled is mutable, so a toggle changes this instance in place.
 */
data class ActionToolConfig(
    val id: String,
    var enabled: Boolean
)

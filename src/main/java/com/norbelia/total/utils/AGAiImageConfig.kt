/*
 * Immutable settings handed to the image-to-text sheet; both flags default to true.
 */
package com.norbelia.total.utils

data class AGAiImageConfig(
    val title: String? = null,
    val defaultPrompt: String? = null,
    val presetChips: List<String>? = null,
    val allowModelSelect: Boolean = true,
    val showIntegral: Boolean = true
)

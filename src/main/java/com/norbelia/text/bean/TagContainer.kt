/*
 * Pairs a file with an integer position; data-class equality compares both.
 */
package com.norbelia.text.bean

import java.io.File

data class TagContainer(
	val file: File,
	val position: Int)

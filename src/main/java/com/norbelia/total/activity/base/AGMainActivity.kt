/*
 * Hilt-enabled subclass of AGComposeMainActivity that adds no behavior.
 */
package com.norbelia.total.activity.base

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class AGMainActivity : Hilt_AGMainActivity()

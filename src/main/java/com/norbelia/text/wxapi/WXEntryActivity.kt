/*
 * Activity with no body of its own; all behavior is inherited from the Hilt-generated base class.
 */
package com.norbelia.text.wxapi

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WXEntryActivity: Hilt_WXEntryActivity()

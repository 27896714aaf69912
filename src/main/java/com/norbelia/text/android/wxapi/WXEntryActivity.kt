/*
 * Hilt-injectable activity with no members of its own; behavior comes from Hilt_WXEntryActivity.
 */
package com.norbelia.text.android.wxapi

import com.norbelia.total.activity.login.BaseWXLoginEntryActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity()

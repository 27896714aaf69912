/*
 * Hilt-injectable activity with no members of its own; behavior comes from
 * Hilt_WXPayEntryActivity.
 */
package com.norbelia.text.android.wxapi

import com.norbelia.total.activity.pay.BaseWXPayActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity()

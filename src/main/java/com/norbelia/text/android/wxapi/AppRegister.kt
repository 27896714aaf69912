/*
 * Concrete subclass that adds nothing; all behavior is inherited from AGAppRegister.
 */
package com.norbelia.text.android.wxapi

import com.norbelia.total.activity.pay.AGAppRegister

class AppRegister : AGAppRegister()

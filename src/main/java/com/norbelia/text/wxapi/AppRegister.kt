/*
 * Exposes the inherited AGAppRegister behaviour under this package, adding and overriding nothing.
 */
package com.norbelia.text.wxapi

import com.norbelia.total.activity.pay.AGAppRegister

class AppRegister: AGAppRegister() {
}

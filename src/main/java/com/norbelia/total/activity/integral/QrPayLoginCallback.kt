/*
 * The login callback of IntegralActivity's QR payment (its qrPayLoginCallback), under the name
 * QrPayLoginSuccessHandler and QrPayLoginFailureHandler adapt to function types.
 */
package com.norbelia.total.activity.integral

import com.norbelia.total.bean.LoginCallback

typealias QrPayLoginCallback = LoginCallback

/*
 * An IOException that carries a numeric code and a separate displayMessage, so it can travel
 * through IO-typed error paths.
 */
package com.norbelia.total.net.retrofit.exception

import java.io.IOException

class ApiException : IOException {
    var code: Int
    var displayMessage: String? = null

    /**
     * The superclass message stays null here, and only displayMessage holds text.
     */
    constructor(code: Int, displayMessage: String?) {
        this.code = code
        this.displayMessage = displayMessage
    }

    constructor(code: Int, message: String?, displayMessage: String?) : super(message) {
        this.code = code
        this.displayMessage = displayMessage
    }

}

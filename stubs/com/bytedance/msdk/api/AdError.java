// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): an ad error, code and message.
// noAdError() is what every load reports here.
package com.bytedance.msdk.api;

public class AdError {

    /** The stand-in's "no ad" error: this build serves no ads. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error every load reports in this build. */
    public static AdError noAdError() {
        return new AdError(ERROR_CODE_NO_AD, "no ad");
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}

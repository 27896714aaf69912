// Stand-in for Huawei's ads SDK (com.huawei.hms.ads): the parameters of an ad request, built with
// AdParam.Builder; ErrorCode.NO_AD is what every load reports here.
package com.huawei.hms.ads;

public class AdParam {

    public static final class ErrorCode {
        /** The stand-in's "no ad" code: this build serves no ads. */
        public static final int NO_AD = 204;

        private ErrorCode() { }
    }

    private AdParam() { }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

// Stand-in for Google's User Messaging Platform (com.google.android.ump): the parameters of a consent
// request, built with its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {

    private final ConsentDebugSettings mDebugSettings;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        mDebugSettings = debugSettings;
    }

    public ConsentDebugSettings getConsentDebugSettings() {
        return mDebugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings mDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            mDebugSettings = debugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(mDebugSettings);
        }
    }
}

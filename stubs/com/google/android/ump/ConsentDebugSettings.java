// Stand-in for Google's User Messaging Platform (com.google.android.ump): debug settings of a consent
// request, built with its Builder.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {

    private final List<String> mTestDeviceHashedIds;

    private ConsentDebugSettings(List<String> testDeviceHashedIds) {
        mTestDeviceHashedIds = testDeviceHashedIds;
    }

    public List<String> getTestDeviceHashedIds() {
        return mTestDeviceHashedIds;
    }

    public static class Builder {
        private final List<String> mIds = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * Unlike the real SDK, these IDs change nothing here, because this build's
         * requestConsentInfoUpdate ignores its parameters.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            mIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(new ArrayList<>(mIds));
        }
    }
}

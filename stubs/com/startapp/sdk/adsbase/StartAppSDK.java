// Stand-in for the Start.io ads SDK (com.startapp.sdk): init and consent calls succeed quietly; getExtras
// gives the SDK's own shared preferences.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

public final class StartAppSDK {

    private StartAppSDK() { }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        getExtras(context).edit().putBoolean("consent_" + consentType, enabled).apply();
    }

    public static SharedPreferences getExtras(Context context) {
        return context.getSharedPreferences("startapp_extras", Context.MODE_PRIVATE);
    }
}

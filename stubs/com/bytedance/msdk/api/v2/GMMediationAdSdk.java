// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): initialize() succeeds quietly and marks the
// mediation config as loaded, which runs the registered config callbacks (on the main thread). No ad
// network is contacted.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {

    private static final List<GMSettingConfigCallback> sCallbacks = new ArrayList<>();
    private static volatile boolean sConfigLoaded;

    private GMMediationAdSdk() { }

    public static void initialize(Context context, GMAdConfig config) {
        sConfigLoaded = true;
        List<GMSettingConfigCallback> callbacks;
        synchronized (sCallbacks) {
            callbacks = new ArrayList<>(sCallbacks);
        }
        for (GMSettingConfigCallback callback : callbacks) post(callback);
    }

    /**
     * This turns true on the first initialize call, whatever the config. In the GroMore SDK it
     * turns true only once the mediation config has been fetched.
     */
    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (sCallbacks) {
            if (!sCallbacks.contains(callback)) sCallbacks.add(callback);
        }
        if (sConfigLoaded) post(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (sCallbacks) {
            sCallbacks.remove(callback);
        }
    }

    public static void initUnityForBanner(Activity activity) {
    }

    private static void post(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean registered;
            synchronized (sCallbacks) {
                registered = sCallbacks.remove(callback);
            }
            if (registered) callback.configLoad();
        });
    }
}

// Stand-in for the QQ open SDK (com.tencent.tauth): QQ sign-in can't run in this build (no QQ app or
// server), so there is never a session and login() reports onError, later, on the main thread; the app
// then offers its own sign-in. Setup calls succeed quietly.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** The stand-in's error code: QQ sign-in is not available here. */
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public long getExpiresIn() {
        return 0;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(ERROR_NOT_AVAILABLE,
                "QQ sign-in is not available", "QQ sign-in is not available in this build")));
        return 0;
    }

    public void logout(Context context) {
    }
}

// Stand-in for Umeng one-key login (com.umeng.umverify): phone-number sign-in through the carrier can't
// run in this build, so prefetching reports onTokenFailed and a token request reports onTokenFailed
// (code 600011 with a message), later, on the main thread; the app then offers its own sign-in. Setup
// calls succeed quietly and no login page is shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {

    /** The code the token listener gets: no token could be had. */
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    private static final String NOT_AVAILABLE = "One-key login is not available in this build";

    private final UMTokenResultListener mTokenListener;
    private UMAuthUIControlClickListener mClickListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        mTokenListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        mClickListener = listener;
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        post(() -> listener.onTokenFailed("", failure()));
    }

    public void getLoginToken(Context context, int timeout) {
        post(() -> {
            if (mTokenListener != null) mTokenListener.onTokenFailed(failure());
        });
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    private static String failure() {
        try {
            return new JSONObject().put("code", CODE_GET_TOKEN_FAIL).put("msg", NOT_AVAILABLE).toString();
        } catch (JSONException e) {
            return CODE_GET_TOKEN_FAIL;
        }
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): its log helper, over android.util.Log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public final class Logger {

    private Logger() { }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}

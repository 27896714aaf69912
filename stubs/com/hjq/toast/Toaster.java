// Stand-in for Toaster (com.hjq.toast): shows a real android.widget.Toast. init() keeps the application
// context; show() from any thread posts to the main looper; an int is a string resource id.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {

    private static Context sContext;

    private Toaster() { }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static void show(int id) { show(text(id), Toast.LENGTH_SHORT); }

    public static void show(CharSequence text) { show(text, Toast.LENGTH_SHORT); }

    public static void show(Object object) { show(object != null ? object.toString() : "null", Toast.LENGTH_SHORT); }

    public static void showShort(int id) { show(text(id), Toast.LENGTH_SHORT); }

    public static void showShort(CharSequence text) { show(text, Toast.LENGTH_SHORT); }

    public static void showLong(int id) { show(text(id), Toast.LENGTH_LONG); }

    public static void showLong(CharSequence text) { show(text, Toast.LENGTH_LONG); }

    private static CharSequence text(int id) {
        checkInit();
        try {
            return sContext.getResources().getText(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    /**
     * Plain show() here always uses a short toast, and each call adds a new system Toast. The real
     * Toaster picks a long duration for longer text and replaces the toast already on screen.
     */
    private static void show(CharSequence text, int duration) {
        checkInit();
        if (TextUtils.isEmpty(text)) return;
        Runnable r = () -> Toast.makeText(sContext, text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static void checkInit() {
        if (sContext == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
    }
}

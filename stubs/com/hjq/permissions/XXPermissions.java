// Stand-in for XXPermissions (com.hjq.permissions): runtime permission requests on Android's real state.
// A permission counts as granted when ContextCompat.checkSelfPermission says so (notifications below
// Android 13: when notifications are enabled; READ_MEDIA_* below 13: READ_EXTERNAL_STORAGE). A request
// whose permissions are all granted reports at once; otherwise, from a ComponentActivity, it runs the
// interceptor/description hooks, asks the system through the activity's result registry and reports what
// is granted afterwards; from any other context it reports the missing ones as denied without asking.
// Two call styles are served, as the code uses both: names (permission(String...) + interceptor +
// OnPermissionCallback) and IPermission objects (permission(IPermission) + description + a callback
// with the granted and the denied names).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    /** Result of a request made with IPermission objects: the granted and the denied permission names. */
    public interface OnPermissionResultCallback {
        void onResult(List<String> grantedList, List<String> deniedList);
    }

    private static final AtomicInteger sRequestCount = new AtomicInteger();
    private static boolean sCheckMode;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private OnPermissionDescription mHooks;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Kept for the debug setting; this stand-in makes no manifest checks. */
    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        mPermissions.addAll(permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mHooks = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        run(mContext, mPermissions, mHooks, (granted, denied, never) -> {
            if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onDenied(denied, never);
        });
    }

    /** Starts a request in the IPermission style. */
    public PermissionRequest permission(IPermission permission) {
        return new PermissionRequest(mContext).permission(permission);
    }

    /** A request made with IPermission objects. */
    public static final class PermissionRequest {
        private final Context mContext;
        private final List<String> mPermissions = new ArrayList<>();
        private OnPermissionDescription mDescription;

        PermissionRequest(Context context) {
            mContext = context;
        }

        public PermissionRequest permission(IPermission permission) {
            mPermissions.add(permission.getPermissionName());
            return this;
        }

        public PermissionRequest description(OnPermissionDescription description) {
            mDescription = description;
            return this;
        }

        public void request(OnPermissionResultCallback callback) {
            run(mContext, mPermissions, mDescription, (granted, denied, never) -> callback.onResult(granted, denied));
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) return false;
        }
        return true;
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return granted(context, permission.getPermissionName());
    }

    /** Opens the app's page in the system settings, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Context context, String... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ---- the request ----

    private interface Result {
        void deliver(List<String> granted, List<String> denied, boolean never);
    }

    private static void run(Context context, List<String> requested, OnPermissionDescription hooks, Result result) {
        List<String> names = new ArrayList<>(new LinkedHashSet<>(requested));
        if (denied(context, names).isEmpty()) {
            result.deliver(names, Collections.emptyList(), false);
            return;
        }
        Activity activity = findActivity(context);
        if (!(activity instanceof ComponentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            finish(context, null, names, result);
            return;
        }
        OnPermissionDescription h = hooks != null ? hooks : new OnPermissionDescription() { };
        List<IPermission> objects = new ArrayList<>();
        for (String name : names) objects.add(() -> name);
        AtomicBoolean decided = new AtomicBoolean();
        h.askWhetherRequestPermission(activity, objects,
                () -> {
                    if (decided.compareAndSet(false, true)) ask((ComponentActivity) activity, names, objects, h, result);
                },
                () -> {
                    if (decided.compareAndSet(false, true)) finish(activity, null, names, result);
                });
    }

    private static void ask(ComponentActivity activity, List<String> names, List<IPermission> objects,
                            OnPermissionDescription hooks, Result result) {
        Set<String> toAsk = new LinkedHashSet<>();
        for (String name : denied(activity, names)) {
            if (Manifest.permission.POST_NOTIFICATIONS.equals(name) && Build.VERSION.SDK_INT < 33) continue;
            toAsk.add(systemName(name));
        }
        hooks.onRequestPermissionStart(activity, objects);
        if (toAsk.isEmpty()) {
            hooks.onRequestPermissionEnd(activity, objects);
            finish(activity, activity, names, result);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + sRequestCount.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                grants -> {
                    launcher[0].unregister();
                    hooks.onRequestPermissionEnd(activity, objects);
                    finish(activity, activity, names, result);
                });
        launcher[0].launch(toAsk.toArray(new String[0]));
    }

    /** Reports the current state; asked = the activity that just showed the system dialog, else null. */
    private static void finish(Context context, Activity asked, List<String> names, Result result) {
        List<String> denied = denied(context, names);
        List<String> granted = new ArrayList<>(names);
        granted.removeAll(denied);
        boolean never = false;
        if (asked != null) {
            for (String name : denied) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(asked, systemName(name))) never = true;
            }
        }
        result.deliver(granted, denied, never);
    }

    private static List<String> denied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            if (!granted(context, name)) denied.add(name);
        }
        return denied;
    }

    private static boolean granted(Context context, String name) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(name) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, systemName(name)) == PackageManager.PERMISSION_GRANTED;
    }

    /** READ_MEDIA_* exist from Android 13; before it the same files need READ_EXTERNAL_STORAGE. */
    private static String systemName(String name) {
        if (Build.VERSION.SDK_INT < 33 && name.startsWith("android.permission.READ_MEDIA_")) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return name;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup is a FrameLayout shown in a
// full-screen Dialog over its activity. On the first show() it inflates getInnerLayoutId() into itself
// and runs onCreate() once; each show() then calls onVisibilityChanged(this, VISIBLE). It carries the
// host activity's lifecycle, view-model and saved-state owners, so a ComposeView inside it works.
// dismiss() closes the dialog; the builder's options (PopupInfo) set back-press, outside-touch and dim.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private Dialog mDialog;
    private boolean mCreated;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout inflated into the popup on its first show; 0 for none. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Runs once, after the inner layout is inflated and before the popup first appears. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!mCreated) {
            mCreated = true;
            int layoutId = getInnerLayoutId();
            if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            ComponentActivity host = findActivity(getContext());
            if (host != null) {
                ViewTreeLifecycleOwner.set(this, host);
                ViewTreeViewModelStoreOwner.set(this, host);
                ViewTreeSavedStateRegistryOwner.set(this, host);
            }
            onCreate();
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return this;
        if (mDialog == null) mDialog = createDialog();
        if (!mDialog.isShowing()) {
            mDialog.show();
            dispatchVisibilityChanged(this, View.VISIBLE);
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (popupInfo.hasShadowBg) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return dialog;
    }

    /** A touch that no child takes and that falls outside the inner layout closes the popup, if allowed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.dismissOnTouchOutside) {
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (content == null || x < content.getLeft() || x >= content.getRight()
                    || y < content.getTop() || y >= content.getBottom()) {
                dismiss();
            }
        }
        return true;
    }

    private static ComponentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) return (ComponentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * Binds the ag_status_bar_height layout, whose root is a StatusBarHeightView exposed both as
 * getRoot() and as statusBarHeight. inflate creates the view and hands it to bind, which rejects
 * null and casts. Nothing is searched by id, so the only failures are a null root or a root of
 * another type.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;
import com.norbelia.total.view.StatusBarHeightView;

public final class AgStatusBarHeightBinding implements ViewBinding {
  @NonNull
  private final StatusBarHeightView rootView;

  @NonNull
  public final StatusBarHeightView statusBarHeight;

  private AgStatusBarHeightBinding(@NonNull StatusBarHeightView rootView,
      @NonNull StatusBarHeightView statusBarHeight) {
    this.rootView = rootView;
    this.statusBarHeight = statusBarHeight;
  }

  @Override
  @NonNull
  public StatusBarHeightView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgStatusBarHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgStatusBarHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_status_bar_height, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with attachToParent false, the view is returned
      // unattached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgStatusBarHeightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // The check is explicit since casting null succeeds in Java and would leave both fields
      // null.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when bind is given any view that is not a StatusBarHeightView.
    StatusBarHeightView statusBarHeight = (StatusBarHeightView) rootView;

    return new AgStatusBarHeightBinding((StatusBarHeightView) rootView, statusBarHeight);
  }
}

/*
 * Binds the layout_compose_empoty layout, whose root is itself a ComposeView with no children to
 * look up. inflate creates it and bind casts the root. The one public field and getRoot therefore
 * refer to the same object.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

public final class LayoutComposeEmpotyBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * The same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final ComposeView composeView;

  private LayoutComposeEmpotyBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeEmpotyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeEmpotyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is done afterwards through
    // addView.
    View root = inflater.inflate(R.layout.layout_compose_empoty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeEmpotyBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null root is rejected here with an exception naming
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ComposeView. No ID lookup happens because the
    // root is the target.
    ComposeView composeView = (ComposeView) rootView;

    return new LayoutComposeEmpotyBinding((ComposeView) rootView, composeView);
  }
}

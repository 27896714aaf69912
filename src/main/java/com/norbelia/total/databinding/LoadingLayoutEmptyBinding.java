/*
 * Binds the _loading_layout_empty layout, whose whole content is a single TextView root. inflate
 * creates it and bind wraps it after a null check. getRoot is the only way to reach the view.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

public final class LoadingLayoutEmptyBinding implements ViewBinding {
  /**
   * The only view held, since this layout has no children to bind.
   */
  @NonNull
  private final TextView rootView;

  private LoadingLayoutEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies LayoutParams. Attaching is done afterwards through
    // addView.
    View root = inflater.inflate(R.layout._loading_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutEmptyBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new LoadingLayoutEmptyBinding((TextView) rootView);
  }
}

/*
 * Holds a layout made of one ImageView and nothing else, so the binding exposes only that view
 * through getRoot. inflate creates the view and optionally adds it to parent, and bind wraps it
 * after a null check and a cast.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.text.R;

public final class QuickKeyboardButtonBinding implements ViewBinding {
  private final ImageView rootView;

  private QuickKeyboardButtonBinding(ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickKeyboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_keyboard_button, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickKeyboardButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting null would succeed silently, hence the check above; a root that is not an ImageView
    // throws ClassCastException here.
    return new QuickKeyboardButtonBinding((ImageView) rootView);
  }
}

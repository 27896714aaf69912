/*
 * Binding for the color_widget layout, whose root is itself the ImageView. bind() rejects null and
 * casts the root, so getRoot() and colorIndicator return the same view. inflate() passes the
 * inflated root through bind().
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

public final class ColorWidgetBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; no child lookup is done to find it.
   */
  @NonNull
  public final ImageView colorIndicator;

  private ColorWidgetBinding(@NonNull ImageView rootView, @NonNull ImageView colorIndicator) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.color_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView colorIndicator = (ImageView) rootView;

    return new ColorWidgetBinding((ImageView) rootView, colorIndicator);
  }
}

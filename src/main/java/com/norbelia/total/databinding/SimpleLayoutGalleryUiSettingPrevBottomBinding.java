/*
 * Wraps simple_layout_gallery_ui_setting_prev_bottom, whose root is a FlexboxLayout and which has
 * no child views with ids to bind, so the binding holds only that root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.norbelia.total.R;

/**
 * Typed references to the views of simple_layout_gallery_ui_setting_prev_bottom.
 */
public final class SimpleLayoutGalleryUiSettingPrevBottomBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  private SimpleLayoutGalleryUiSettingPrevBottomBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingPrevBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingPrevBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned root is the FlexboxLayout rather
    // than parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_layout_gallery_ui_setting_prev_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingPrevBottomBinding bind(@NonNull View rootView) {
    // Java callers can pass null despite @NonNull; such a call fails here with a message naming
    // rootView. A root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleLayoutGalleryUiSettingPrevBottomBinding((FlexboxLayout) rootView);
  }
}

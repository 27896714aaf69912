/*
 * Binds the ag_banner layout, whose root FrameLayout is exposed twice: as getRoot() and as agFlAd,
 * which are the same object. inflate builds the view and passes it to bind. bind only rejects null
 * and casts, so no child lookup can fail.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

public final class AgBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout agFlAd;

  private AgBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout agFlAd) {
    this.rootView = rootView;
    this.agFlAd = agFlAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgBannerBinding bind(@NonNull View rootView) {
    // The check is needed because casting null would not throw, and both fields would then hold
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as agFlAd and no child search is made, so this view has to stay the
    // layout's root.
    FrameLayout agFlAd = (FrameLayout) rootView;

    return new AgBannerBinding((FrameLayout) rootView, agFlAd);
  }
}

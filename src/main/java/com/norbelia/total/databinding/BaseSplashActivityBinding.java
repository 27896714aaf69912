/*
 * Binds the splash screen layout, a LinearLayout root with an AppIconImageView icon and the app
 * name text. Either inflate builds the tree and calls bind, or bind is called on an existing tree.
 * Any absent child stops bind with an exception naming that child.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.AppIconImageView;

public final class BaseSplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon view under iv_bsc_icon. If the layout declares another view class under that id,
   * assigning the lookup result to this type throws ClassCastException in bind.
   */
  @NonNull
  public final AppIconImageView ivBscIcon;

  @NonNull
  public final TextView tvBscAppName;

  private BaseSplashActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppIconImageView ivBscIcon, @NonNull TextView tvBscAppName) {
    this.rootView = rootView;
    this.ivBscIcon = ivBscIcon;
    this.tvBscAppName = tvBscAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_splash_activity, parent, false);
    // When attachToParent is true the root is added to parent through addView, so parent may be
    // null only when it is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseSplashActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_bsc_icon;
      AppIconImageView ivBscIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBscIcon == null) {
        break missingId;
      }

      id = R.id.tv_bsc_app_name;
      TextView tvBscAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvBscAppName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and the root must be a LinearLayout for the cast.
      return new BaseSplashActivityBinding((LinearLayout) rootView, ivBscIcon, tvBscAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

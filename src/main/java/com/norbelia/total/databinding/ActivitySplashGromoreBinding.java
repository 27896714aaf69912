/*
 * Binds the activity_splash_gromore layout: a RelativeLayout root, a RoundTextView under iv_no_ads
 * and a FrameLayout under splash_container. inflate creates the tree and forwards its root to
 * bind. bind fetches the two children in that order and builds the binding, or throws
 * NullPointerException naming the first absent id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivitySplashGromoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView ivNoAds;

  /**
   * Holds the FrameLayout found under splash_container. This class keeps the reference only and
   * adds no views to it.
   */
  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashGromoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView ivNoAds, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.ivNoAds = ivNoAds;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashGromoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashGromoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent, when given, only supplies layout params. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_gromore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashGromoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This layout uses iv_no_ads, not the iv_asp_no_ads id that the other two splash bindings
      // look up, so the layouts cannot be swapped under one binding.
      id = R.id.iv_no_ads;
      RoundTextView ivNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAds == null) {
        break missingId;
      }

      id = R.id.splash_container;
      // The cast to FrameLayout happens at this assignment, so a view of another class under
      // splash_container raises ClassCastException.
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new ActivitySplashGromoreBinding((RelativeLayout) rootView, ivNoAds, splashContainer);
    }
    // If both children are absent, only iv_no_ads is named, because the block breaks at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_splash_pangolin layout: a RelativeLayout root, a RoundTextView under
 * iv_asp_no_ads and a FrameLayout under splash_container. inflate creates the tree and hands its
 * root to bind. bind fetches the two children in that order and returns a binding, or throws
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

public final class ActivitySplashPangolinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same id and field name as in ActivitySplashAdmobBinding, but this layout also requires
   * splash_container.
   */
  @NonNull
  public final RoundTextView ivAspNoAds;

  @NonNull
  public final FrameLayout splashContainer;

  private ActivitySplashPangolinBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView ivAspNoAds, @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.ivAspNoAds = ivAspNoAds;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashPangolinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashPangolinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params. The add below
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_splash_pangolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashPangolinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first. If this view is absent, splash_container is never looked up, and the error
      // names iv_asp_no_ads.
      id = R.id.iv_asp_no_ads;
      RoundTextView ivAspNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAspNoAds == null) {
        break missingId;
      }

      id = R.id.splash_container;
      // The assignment casts the generic result to FrameLayout, so a view of another class here
      // throws ClassCastException rather than the missing-view error.
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivitySplashPangolinBinding((RelativeLayout) rootView, ivAspNoAds,
          splashContainer);
    }
    // Reached only through a break. id is iv_asp_no_ads or splash_container, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

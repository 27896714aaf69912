/*
 * Binds the activity_splash_admob layout, a RelativeLayout root with one required RoundTextView
 * under iv_asp_no_ads. inflate builds the tree and forwards the root to bind. bind either returns
 * a binding holding both views or throws a NullPointerException that names the absent id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivitySplashAdmobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ActivitySplashPangolinBinding looks up the same id under the same field name.
   */
  @NonNull
  public final RoundTextView ivAspNoAds;

  private ActivitySplashAdmobBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView ivAspNoAds) {
    this.rootView = rootView;
    this.ivAspNoAds = ivAspNoAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdmobBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_asp_no_ads;
      // The search covers only views below rootView, so the root carrying this id would not
      // satisfy it.
      RoundTextView ivAspNoAds = ViewBindings.findChildViewById(rootView, id);
      if (ivAspNoAds == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivitySplashAdmobBinding((RelativeLayout) rootView, ivAspNoAds);
    }
    // With a single lookup, id can only be iv_asp_no_ads when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

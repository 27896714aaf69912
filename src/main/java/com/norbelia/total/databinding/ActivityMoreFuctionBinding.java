/*
 * Binds the activity_more_fuction layout to five typed view fields plus its root LinearLayout. The
 * inflate methods inflate the layout and pass the result to bind. bind checks that each required
 * ID is present before building the object, and throws a NullPointerException naming the first
 * absent one.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Every field is final and set only through the private constructor, which runs only after bind
 * has found every view.
 */
public final class ActivityMoreFuctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final FrameLayout flAbout;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llOtherApps;

  @NonNull
  public final LinearLayout llWeatherLocation;

  private ActivityMoreFuctionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull FrameLayout flAbout, @NonNull LinearLayout llCurrency,
      @NonNull LinearLayout llOtherApps, @NonNull LinearLayout llWeatherLocation) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.flAbout = flAbout;
    this.llCurrency = llCurrency;
    this.llOtherApps = llOtherApps;
    this.llWeatherLocation = llWeatherLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFuctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFuctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_fuction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFuctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ag_toolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.flAbout;
      FrameLayout flAbout = ViewBindings.findChildViewById(rootView, id);
      if (flAbout == null) {
        break missingId;
      }

      id = R.id.llCurrency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.llOtherApps;
      LinearLayout llOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (llOtherApps == null) {
        break missingId;
      }

      id = R.id.llWeatherLocation;
      LinearLayout llWeatherLocation = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherLocation == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded; the root must be a LinearLayout for this cast.
      return new ActivityMoreFuctionBinding((LinearLayout) rootView, agToolbar, flAbout, llCurrency,
          llOtherApps, llWeatherLocation);
    }
    // Resolves the last ID tried, which is the missing one, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

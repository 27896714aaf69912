/*
 * Gives typed access to the twelve views of the activity_agweather layout that have IDs. The
 * inflate overloads both inflate the layout and hand its root to bind. bind is also the entry
 * point for a view that is already inflated. bind finds each view by ID, stops at the first one
 * missing, and throws with that ID's resource name. Only when every lookup succeeds does it build
 * the binding around the root LinearLayout.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Fields are final and filled once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ActivityAgweatherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; holds the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final TextView airQualityTv;

  @NonNull
  public final ImageView currentLocationIv;

  @NonNull
  public final FrameLayout flAAAD;

  @NonNull
  public final TextView lastUpdateTimeTv;

  @NonNull
  public final LinearLayout llLocationName;

  @NonNull
  public final TextView locationNameTv;

  @NonNull
  public final TextView realTimeHighLowTemperatureTv;

  @NonNull
  public final TextView realTimeTemperatureTv;

  @NonNull
  public final TextView temperatureUnitTv;

  @NonNull
  public final TextView weatherDescTv;

  @NonNull
  public final TextView winTv;

  /**
   * Only bind calls this, after each argument was checked for null.
   */
  private ActivityAgweatherBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull TextView airQualityTv, @NonNull ImageView currentLocationIv,
      @NonNull FrameLayout flAAAD, @NonNull TextView lastUpdateTimeTv,
      @NonNull LinearLayout llLocationName, @NonNull TextView locationNameTv,
      @NonNull TextView realTimeHighLowTemperatureTv, @NonNull TextView realTimeTemperatureTv,
      @NonNull TextView temperatureUnitTv, @NonNull TextView weatherDescTv,
      @NonNull TextView winTv) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.airQualityTv = airQualityTv;
    this.currentLocationIv = currentLocationIv;
    this.flAAAD = flAAAD;
    this.lastUpdateTimeTv = lastUpdateTimeTv;
    this.llLocationName = llLocationName;
    this.locationNameTv = locationNameTv;
    this.realTimeHighLowTemperatureTv = realTimeHighLowTemperatureTv;
    this.realTimeTemperatureTv = realTimeTemperatureTv;
    this.temperatureUnitTv = temperatureUnitTv;
    this.weatherDescTv = weatherDescTv;
    this.winTv = winTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgweatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgweatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agweather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgweatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break is the only path to the exception below; a normal exit returns
    // from inside it.
    missingId: {
      id = R.id.ag_toolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.airQualityTv;
      TextView airQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (airQualityTv == null) {
        break missingId;
      }

      id = R.id.currentLocationIv;
      ImageView currentLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationIv == null) {
        break missingId;
      }

      id = R.id.flAAAD;
      FrameLayout flAAAD = ViewBindings.findChildViewById(rootView, id);
      if (flAAAD == null) {
        break missingId;
      }

      id = R.id.lastUpdateTimeTv;
      TextView lastUpdateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTimeTv == null) {
        break missingId;
      }

      id = R.id.llLocationName;
      LinearLayout llLocationName = ViewBindings.findChildViewById(rootView, id);
      if (llLocationName == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.realTimeHighLowTemperatureTv;
      TextView realTimeHighLowTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (realTimeHighLowTemperatureTv == null) {
        break missingId;
      }

      id = R.id.realTimeTemperatureTv;
      TextView realTimeTemperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (realTimeTemperatureTv == null) {
        break missingId;
      }

      id = R.id.temperatureUnitTv;
      TextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTv == null) {
        break missingId;
      }

      id = R.id.weatherDescTv;
      TextView weatherDescTv = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescTv == null) {
        break missingId;
      }

      id = R.id.winTv;
      TextView winTv = ViewBindings.findChildViewById(rootView, id);
      if (winTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityAgweatherBinding((LinearLayout) rootView, agToolbar, airQualityTv,
          currentLocationIv, flAAAD, lastUpdateTimeTv, llLocationName, locationNameTv,
          realTimeHighLowTemperatureTv, realTimeTemperatureTv, temperatureUnitTv, weatherDescTv,
          winTv);
    }
    // id still holds the ID of the lookup that failed, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the camera screen layout: a FrameLayout root holding a CameraView from the otaliastudios
 * cameraview library and an AppCompatButton. inflate creates the layout and hands it to bind,
 * which requires both children and otherwise throws naming the first absent id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.otaliastudios.cameraview.CameraView;

public final class SimpleActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatButton cameraOk;

  private SimpleActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull AppCompatButton cameraOk) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraOk = cameraOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // camera is checked before cameraOk, so if both are absent the error names camera.
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraOk;
      AppCompatButton cameraOk = ViewBindings.findChildViewById(rootView, id);
      if (cameraOk == null) {
        break missingId;
      }

      // The root is cast last; a root other than a FrameLayout throws ClassCastException here.
      return new SimpleActivityCameraBinding((FrameLayout) rootView, camera, cameraOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds simple_layout_gallery_setting_bool, a LinearLayout root holding five RadioButtons with ids
 * crop, custom_camera, hide_camera, radio and take_picture_crop, each kept as a final field. It is
 * used both on its own through inflate and as the include_bool child of the gallery setting
 * binding, which calls bind on the include container. In both cases bind checks all five buttons
 * before building the object.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingBoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These are separate RadioButton fields. Nothing in this binding groups them or reads their
   * checked state.
   */
  @NonNull
  public final RadioButton crop;

  @NonNull
  public final RadioButton customCamera;

  @NonNull
  public final RadioButton hideCamera;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final RadioButton takePictureCrop;

  private SimpleLayoutGallerySettingBoolBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton crop, @NonNull RadioButton customCamera,
      @NonNull RadioButton hideCamera, @NonNull RadioButton radio,
      @NonNull RadioButton takePictureCrop) {
    this.rootView = rootView;
    this.crop = crop;
    this.customCamera = customCamera;
    this.hideCamera = hideCamera;
    this.radio = radio;
    this.takePictureCrop = takePictureCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingBoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingBoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_bool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingBoolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Buttons are searched in declaration order, crop first. With crop and custom_camera present
    // but hide_camera absent, the break leaves id as hide_camera, and radio and take_picture_crop
    // are not searched.
    missingId: {
      id = R.id.crop;
      RadioButton crop = ViewBindings.findChildViewById(rootView, id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.custom_camera;
      RadioButton customCamera = ViewBindings.findChildViewById(rootView, id);
      if (customCamera == null) {
        break missingId;
      }

      id = R.id.hide_camera;
      RadioButton hideCamera = ViewBindings.findChildViewById(rootView, id);
      if (hideCamera == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.take_picture_crop;
      RadioButton takePictureCrop = ViewBindings.findChildViewById(rootView, id);
      if (takePictureCrop == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout. When reached from the setting
      // binding, this root is the include container view found by include_bool.
      return new SimpleLayoutGallerySettingBoolBinding((LinearLayout) rootView, crop, customCamera,
          hideCamera, radio, takePictureCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

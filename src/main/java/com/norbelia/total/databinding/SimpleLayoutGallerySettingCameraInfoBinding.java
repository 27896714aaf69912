/*
 * Binds simple_layout_gallery_setting_camera_info, a LinearLayout root holding four Buttons, two
 * AppCompatEditText inputs and two TextView labels. bind resolves all eight children in
 * declaration order before calling the private constructor, so a finished binding never holds a
 * null widget. It is reached through either inflate overload or from the gallery setting binding's
 * include_camera_info.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingCameraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cameraBgColor;

  @NonNull
  public final Button cameraIcon;

  /**
   * cameraName is an input field paired with the cameraNameTitle label, and the binding only
   * exposes both and reads neither.
   */
  @NonNull
  public final AppCompatEditText cameraName;

  @NonNull
  public final TextView cameraNameTitle;

  @NonNull
  public final Button cameraTextColor;

  @NonNull
  public final Button emptyIcon;

  /**
   * titleSize is an editable text field, so any size entered there arrives as text and is not
   * parsed or checked by this binding.
   */
  @NonNull
  public final AppCompatEditText titleSize;

  @NonNull
  public final TextView titleSizeTitle;

  private SimpleLayoutGallerySettingCameraInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button cameraBgColor, @NonNull Button cameraIcon,
      @NonNull AppCompatEditText cameraName, @NonNull TextView cameraNameTitle,
      @NonNull Button cameraTextColor, @NonNull Button emptyIcon,
      @NonNull AppCompatEditText titleSize, @NonNull TextView titleSizeTitle) {
    this.rootView = rootView;
    this.cameraBgColor = cameraBgColor;
    this.cameraIcon = cameraIcon;
    this.cameraName = cameraName;
    this.cameraNameTitle = cameraNameTitle;
    this.cameraTextColor = cameraTextColor;
    this.emptyIcon = emptyIcon;
    this.titleSize = titleSize;
    this.titleSizeTitle = titleSizeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingCameraInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingCameraInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Because attachToRoot is false, the inflater
    // returns the inflated root, which bind expects, instead of parent.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_camera_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingCameraInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each label and its field are looked up separately. A layout with camera_name but no
    // camera_name_title still fails, with id left at camera_name_title after the first three
    // lookups succeed.
    missingId: {
      id = R.id.camera_bg_color;
      Button cameraBgColor = ViewBindings.findChildViewById(rootView, id);
      if (cameraBgColor == null) {
        break missingId;
      }

      id = R.id.camera_icon;
      Button cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_name;
      // Assigning to AppCompatEditText casts the found view. A view under camera_name that is not
      // an AppCompatEditText raises ClassCastException here rather than the missing-view
      // exception.
      AppCompatEditText cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      id = R.id.camera_name_title;
      TextView cameraNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameTitle == null) {
        break missingId;
      }

      id = R.id.camera_text_color;
      Button cameraTextColor = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextColor == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      Button emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.title_size;
      AppCompatEditText titleSize = ViewBindings.findChildViewById(rootView, id);
      if (titleSize == null) {
        break missingId;
      }

      id = R.id.title_size_title;
      TextView titleSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSizeTitle == null) {
        break missingId;
      }

      return new SimpleLayoutGallerySettingCameraInfoBinding((LinearLayout) rootView, cameraBgColor,
          cameraIcon, cameraName, cameraNameTitle, cameraTextColor, emptyIcon, titleSize,
          titleSizeTitle);
    }
    // Only reached through a break, so id always names a child lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

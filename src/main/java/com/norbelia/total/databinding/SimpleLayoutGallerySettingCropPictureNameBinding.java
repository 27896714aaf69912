/*
 * Holds typed references to the views of the simple_layout_gallery_setting_crop_picture_name
 * layout: a LinearLayout root, an AppCompatEditText and a TextView. Both inflate overloads end in
 * bind. bind looks each child up by ID and then either builds the holder or throws for the first
 * ID it cannot find. Every public field is therefore non-null once an instance exists.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingCropPictureNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.crop_picture_name. The holder only offers the edit box; reading or
   * validating its text is left to callers.
   */
  @NonNull
  public final AppCompatEditText cropPictureName;

  @NonNull
  public final TextView cropPictureNameTitle;

  private SimpleLayoutGallerySettingCropPictureNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText cropPictureName, @NonNull TextView cropPictureNameTitle) {
    this.rootView = rootView;
    this.cropPictureName = cropPictureName;
    this.cropPictureNameTitle = cropPictureNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingCropPictureNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container; use
    // the three-argument overload when they must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingCropPictureNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_crop_picture_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingCropPictureNameBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      id = R.id.crop_picture_name;
      AppCompatEditText cropPictureName = ViewBindings.findChildViewById(rootView, id);
      if (cropPictureName == null) {
        break missingId;
      }

      id = R.id.crop_picture_name_title;
      TextView cropPictureNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (cropPictureNameTitle == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout therefore
      // throws ClassCastException, not the missing-view error.
      return new SimpleLayoutGallerySettingCropPictureNameBinding((LinearLayout) rootView,
          cropPictureName, cropPictureNameTitle);
    }
    // Example: if only crop_picture_name_title is absent, id still holds
    // R.id.crop_picture_name_title and the message ends in <package>:id/crop_picture_name_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns a layout resource into a holder with typed fields: a LinearLayout root with one
 * AppCompatEditText child and one TextView child. Either inflate overload builds the view tree and
 * passes it to bind, which finds every child once. After that, callers read the fields instead of
 * searching the tree again.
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

public final class SimpleLayoutGallerySettingTakePictureNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText takePictureName;

  @NonNull
  public final TextView takePictureNameTitle;

  private SimpleLayoutGallerySettingTakePictureNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText takePictureName, @NonNull TextView takePictureNameTitle) {
    this.rootView = rootView;
    this.takePictureName = takePictureName;
    this.takePictureNameTitle = takePictureNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingTakePictureNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and has no layout parameters taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingTakePictureNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and the next step does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_take_picture_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingTakePictureNameBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.take_picture_name;
      AppCompatEditText takePictureName = ViewBindings.findChildViewById(rootView, id);
      if (takePictureName == null) {
        break missingId;
      }

      id = R.id.take_picture_name_title;
      TextView takePictureNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (takePictureNameTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the inflated root to be a
      // LinearLayout, or it throws ClassCastException.
      return new SimpleLayoutGallerySettingTakePictureNameBinding((LinearLayout) rootView,
          takePictureName, takePictureNameTitle);
    }
    // Runs only after a break, when id still holds the ID that failed. For example, if the
    // TextView is absent, id is R.id.take_picture_name_title and the message ends with that
    // resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

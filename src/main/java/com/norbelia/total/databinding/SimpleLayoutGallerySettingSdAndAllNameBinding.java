/*
 * Holds typed references for the simple_layout_gallery_setting_sd_and_all_name layout: a
 * LinearLayout root with two AppCompatEditText fields, each paired with a TextView title. inflate
 * creates the view tree and passes it to bind. bind looks up the four children in a set order and
 * either builds the holder or throws NullPointerException for the first ID it cannot find. No
 * state is kept beyond these references.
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

public final class SimpleLayoutGallerySettingSdAndAllNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.all_name. Its text is read or written by callers; this class does not touch
   * it.
   */
  @NonNull
  public final AppCompatEditText allName;

  @NonNull
  public final TextView allNameTitle;

  /**
   * Bound from R.id.sd_name and found on its own, independent of the all_name pair.
   */
  @NonNull
  public final AppCompatEditText sdName;

  @NonNull
  public final TextView sdNameTitle;

  private SimpleLayoutGallerySettingSdAndAllNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText allName, @NonNull TextView allNameTitle,
      @NonNull AppCompatEditText sdName, @NonNull TextView sdNameTitle) {
    this.rootView = rootView;
    this.allName = allName;
    this.allNameTitle = allNameTitle;
    this.sdName = sdName;
    this.sdNameTitle = sdNameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingSdAndAllNameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so no container layout params are applied to the root and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSdAndAllNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. With attachToParent
    // true, the root is added by hand, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_sd_and_all_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSdAndAllNameBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Children are resolved in the order all_name, all_name_title, sd_name, sd_name_title.
      // Example: if all_name_title and sd_name are both missing, only all_name_title is reported.
      id = R.id.all_name;
      AppCompatEditText allName = ViewBindings.findChildViewById(rootView, id);
      if (allName == null) {
        break missingId;
      }

      id = R.id.all_name_title;
      TextView allNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (allNameTitle == null) {
        break missingId;
      }

      id = R.id.sd_name;
      AppCompatEditText sdName = ViewBindings.findChildViewById(rootView, id);
      if (sdName == null) {
        break missingId;
      }

      id = R.id.sd_name_title;
      TextView sdNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (sdNameTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new SimpleLayoutGallerySettingSdAndAllNameBinding((LinearLayout) rootView, allName,
          allNameTitle, sdName, sdNameTitle);
    }
    // The numeric id is turned into package:type/entry form, for example
    // <package>:id/sd_name_title, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the simple_layout_gallery_setting_picture_out_path layout: a LinearLayout root holding two
 * RadioButtons, a RadioGroup, a TextView label and an AppCompatEditText. inflate creates the tree
 * and hands it to bind. bind searches for the five children in order and then either builds the
 * holder or raises NullPointerException for the first ID it cannot find. The holder keeps no state
 * of its own; callers work on the public views directly.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingPictureOutPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dcim and picture are located on their own under rootView; bind does not check that they belong
   * to picturePathTitle.
   */
  @NonNull
  public final RadioButton dcim;

  @NonNull
  public final RadioButton picture;

  @NonNull
  public final TextView pictureOutPathTitle;

  @NonNull
  public final AppCompatEditText picturePathSuffix;

  /**
   * A RadioGroup, bound from R.id.picture_path_title. The text label of this layout is
   * pictureOutPathTitle.
   */
  @NonNull
  public final RadioGroup picturePathTitle;

  private SimpleLayoutGallerySettingPictureOutPathBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton dcim, @NonNull RadioButton picture,
      @NonNull TextView pictureOutPathTitle, @NonNull AppCompatEditText picturePathSuffix,
      @NonNull RadioGroup picturePathTitle) {
    this.rootView = rootView;
    this.dcim = dcim;
    this.picture = picture;
    this.pictureOutPathTitle = pictureOutPathTitle;
    this.picturePathSuffix = picturePathSuffix;
    this.picturePathTitle = picturePathTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingPictureOutPathBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingPictureOutPathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and the attach flag passed to the inflater is
    // always false. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_picture_out_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child therefore still leaves the root attached to
    // parent when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingPictureOutPathBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // IDs are checked in this order, and only the first absent one is reported. If dcim and
      // picture_path_suffix are both missing, the message names dcim.
      id = R.id.dcim;
      RadioButton dcim = ViewBindings.findChildViewById(rootView, id);
      if (dcim == null) {
        break missingId;
      }

      id = R.id.picture;
      RadioButton picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.picture_out_path_title;
      TextView pictureOutPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (pictureOutPathTitle == null) {
        break missingId;
      }

      id = R.id.picture_path_suffix;
      AppCompatEditText picturePathSuffix = ViewBindings.findChildViewById(rootView, id);
      if (picturePathSuffix == null) {
        break missingId;
      }

      id = R.id.picture_path_title;
      RadioGroup picturePathTitle = ViewBindings.findChildViewById(rootView, id);
      if (picturePathTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found. A non-LinearLayout root
      // fails with ClassCastException instead of the missing-view error.
      return new SimpleLayoutGallerySettingPictureOutPathBinding((LinearLayout) rootView, dcim,
          picture, pictureOutPathTitle, picturePathSuffix, picturePathTitle);
    }
    // Turns id into its package:type/entry name, for example <package>:id/picture_path_suffix, so
    // the failure names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

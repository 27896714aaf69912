/*
 * Wraps the simple_layout_gallery_setting_list_orientation layout in a holder for its LinearLayout
 * root, a RadioGroup, a title TextView and two RadioButtons. inflate builds the view tree and
 * passes it to bind. bind finds the four children in a fixed order and either constructs the
 * holder or throws for the first ID not found. The class keeps no state beyond these final
 * references, so callers read and change the check state through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingListOrientationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup listOrientation;

  @NonNull
  public final TextView listOrientationTitle;

  /**
   * orientationHorizontal and orientationVertical are found on their own under rootView; bind does
   * not check that they sit inside listOrientation.
   */
  @NonNull
  public final RadioButton orientationHorizontal;

  @NonNull
  public final RadioButton orientationVertical;

  private SimpleLayoutGallerySettingListOrientationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup listOrientation, @NonNull TextView listOrientationTitle,
      @NonNull RadioButton orientationHorizontal, @NonNull RadioButton orientationVertical) {
    this.rootView = rootView;
    this.listOrientation = listOrientation;
    this.listOrientationTitle = listOrientationTitle;
    this.orientationHorizontal = orientationHorizontal;
    this.orientationVertical = orientationVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingListOrientationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingListOrientationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent before bind runs. A layout lacking a
    // child then leaves the root attached when the exception is thrown.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_list_orientation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingListOrientationBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both list_orientation and
      // orientation_vertical are missing, only list_orientation appears in the exception.
      id = R.id.list_orientation;
      RadioGroup listOrientation = ViewBindings.findChildViewById(rootView, id);
      if (listOrientation == null) {
        break missingId;
      }

      id = R.id.list_orientation_title;
      TextView listOrientationTitle = ViewBindings.findChildViewById(rootView, id);
      if (listOrientationTitle == null) {
        break missingId;
      }

      id = R.id.orientation_horizontal;
      RadioButton orientationHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (orientationHorizontal == null) {
        break missingId;
      }

      id = R.id.orientation_vertical;
      RadioButton orientationVertical = ViewBindings.findChildViewById(rootView, id);
      if (orientationVertical == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new SimpleLayoutGallerySettingListOrientationBinding((LinearLayout) rootView,
          listOrientation, listOrientationTitle, orientationHorizontal, orientationVertical);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // view, for example <package>:id/orientation_vertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

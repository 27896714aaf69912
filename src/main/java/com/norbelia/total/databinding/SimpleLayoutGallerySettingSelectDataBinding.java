/*
 * Binds the simple_layout_gallery_setting_select_data layout, whose LinearLayout root holds two
 * TextViews. inflate creates the tree and passes it to bind. bind finds both children by ID and
 * returns the holder, or throws NullPointerException naming the first ID not found.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingSelectDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView, bound from R.id.default_select_data, not an editable field. Callers set its
   * text.
   */
  @NonNull
  public final TextView defaultSelectData;

  @NonNull
  public final TextView defaultSelectDataTitle;

  private SimpleLayoutGallerySettingSelectDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultSelectData, @NonNull TextView defaultSelectDataTitle) {
    this.rootView = rootView;
    this.defaultSelectData = defaultSelectData;
    this.defaultSelectDataTitle = defaultSelectDataTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, the root is added by
    // hand, and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_select_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the root stays attached to parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectDataBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // default_select_data is checked first. If both IDs are absent, the message names
      // default_select_data.
      id = R.id.default_select_data;
      TextView defaultSelectData = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelectData == null) {
        break missingId;
      }

      id = R.id.default_select_data_title;
      TextView defaultSelectDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultSelectDataTitle == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A non-LinearLayout root throws
      // ClassCastException.
      return new SimpleLayoutGallerySettingSelectDataBinding((LinearLayout) rootView,
          defaultSelectData, defaultSelectDataTitle);
    }
    // For example, a missing title gives a message ending in
    // <package>:id/default_select_data_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

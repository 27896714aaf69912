/*
 * Gives typed access to the simple_layout_gallery_setting_select_max_and_span_count layout: a
 * LinearLayout root with two AppCompatEditText inputs, each next to a TextView title. inflate
 * creates the view tree and hands it to bind. bind resolves the four IDs in order and then builds
 * the holder, or throws NullPointerException for the first one it cannot find. The class holds
 * only these final view references and does not read or parse what the user types.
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

public final class SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.select_max. The view holds text only, and turning it into a number is left to
   * whoever reads it.
   */
  @NonNull
  public final AppCompatEditText selectMax;

  @NonNull
  public final TextView selectMaxTitle;

  /**
   * Bound from R.id.span_count. As with selectMax, any parsing or range check on its text happens
   * outside this class.
   */
  @NonNull
  public final AppCompatEditText spanCount;

  @NonNull
  public final TextView spanCountTitle;

  private SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText selectMax, @NonNull TextView selectMaxTitle,
      @NonNull AppCompatEditText spanCount, @NonNull TextView spanCountTitle) {
    this.rootView = rootView;
    this.selectMax = selectMax;
    this.selectMaxTitle = selectMaxTitle;
    this.spanCount = spanCount;
    this.spanCountTitle = spanCountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built. With attachToParent true, the root
    // is added manually, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_select_max_and_span_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any addView, so a layout missing a child still leaves the root inside parent
    // when the exception surfaces.
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding bind(
      @NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Order is select_max, select_max_title, span_count, span_count_title. Example: if
      // span_count and span_count_title are both missing, only span_count is reported.
      id = R.id.select_max;
      AppCompatEditText selectMax = ViewBindings.findChildViewById(rootView, id);
      if (selectMax == null) {
        break missingId;
      }

      id = R.id.select_max_title;
      TextView selectMaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectMaxTitle == null) {
        break missingId;
      }

      id = R.id.span_count;
      AppCompatEditText spanCount = ViewBindings.findChildViewById(rootView, id);
      if (spanCount == null) {
        break missingId;
      }

      id = R.id.span_count_title;
      TextView spanCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (spanCountTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding((LinearLayout) rootView,
          selectMax, selectMaxTitle, spanCount, spanCountTitle);
    }
    // Resolves id to package:type/entry, for example <package>:id/span_count, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

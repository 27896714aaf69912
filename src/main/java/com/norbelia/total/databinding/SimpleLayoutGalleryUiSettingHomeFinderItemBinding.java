/*
 * Binds a small layout with a FlexboxLayout root to five children: two Buttons and three
 * AppCompatEditText inputs. inflate produces the tree, detached or attached to a parent, and bind
 * resolves every child before building the holder, so a constructed instance has all five fields
 * set. The UI setting binding in this document reaches this class through its include_home_finder
 * view by calling bind directly, so a missing child here surfaces as that caller's exception.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SimpleLayoutGalleryUiSettingHomeFinderItemBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final Button finderItemBgColor;

  @NonNull
  public final AppCompatEditText finderItemHorOffset;

  @NonNull
  public final Button finderItemTextColor;

  @NonNull
  public final AppCompatEditText finderItemVerOffset;

  @NonNull
  public final AppCompatEditText finderItemWidth;

  /**
   * The two Button and three AppCompatEditText parameters are passed by position from bind;
   * swapping two of the same type still compiles.
   */
  private SimpleLayoutGalleryUiSettingHomeFinderItemBinding(@NonNull FlexboxLayout rootView,
      @NonNull Button finderItemBgColor, @NonNull AppCompatEditText finderItemHorOffset,
      @NonNull Button finderItemTextColor, @NonNull AppCompatEditText finderItemVerOffset,
      @NonNull AppCompatEditText finderItemWidth) {
    this.rootView = rootView;
    this.finderItemBgColor = finderItemBgColor;
    this.finderItemHorOffset = finderItemHorOffset;
    this.finderItemTextColor = finderItemTextColor;
    this.finderItemVerOffset = finderItemVerOffset;
    this.finderItemWidth = finderItemWidth;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeFinderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeFinderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.simple_layout_gallery_ui_setting_home_finder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeFinderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups follow the constructor's order, so a layout missing both
      // finder_item_text_color and finder_item_width reports only finder_item_text_color.
      id = R.id.finder_item_bg_color;
      Button finderItemBgColor = ViewBindings.findChildViewById(rootView, id);
      if (finderItemBgColor == null) {
        break missingId;
      }

      id = R.id.finder_item_hor_offset;
      AppCompatEditText finderItemHorOffset = ViewBindings.findChildViewById(rootView, id);
      if (finderItemHorOffset == null) {
        break missingId;
      }

      id = R.id.finder_item_text_color;
      Button finderItemTextColor = ViewBindings.findChildViewById(rootView, id);
      if (finderItemTextColor == null) {
        break missingId;
      }

      id = R.id.finder_item_ver_offset;
      AppCompatEditText finderItemVerOffset = ViewBindings.findChildViewById(rootView, id);
      if (finderItemVerOffset == null) {
        break missingId;
      }

      id = R.id.finder_item_width;
      AppCompatEditText finderItemWidth = ViewBindings.findChildViewById(rootView, id);
      if (finderItemWidth == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a FlexboxLayout or the cast throws
      // ClassCastException.
      return new SimpleLayoutGalleryUiSettingHomeFinderItemBinding((FlexboxLayout) rootView,
          finderItemBgColor, finderItemHorOffset, finderItemTextColor, finderItemVerOffset,
          finderItemWidth);
    }
    // id still holds the lookup that failed, e.g. R.id.finder_item_width when only the last child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a LinearLayout root to eleven children: seven Buttons, two AppCompatEditText
 * inputs and two TextViews. bind checks and resolves each child in a fixed order before building
 * the holder, so callers can read every public field without null checks. The UI setting binding
 * in this document creates it by calling bind on its include_home view. A missing child here
 * therefore aborts that outer bind as well, before its later includes are searched.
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

public final class SimpleLayoutGalleryUiSettingHomeViewBinding implements ViewBinding {
  /**
   * The private root is returned by getRoot. It is unrelated to the public rootViewBgColor field,
   * which is one of the child Buttons.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finderBgColor;

  @NonNull
  public final Button finderIcon;

  /**
   * A child Button found by R.id.root_view_bg_color, not the layout root itself.
   */
  @NonNull
  public final Button rootViewBgColor;

  @NonNull
  public final Button statusBarColor;

  @NonNull
  public final Button toolbarBackIcon;

  @NonNull
  public final Button toolbarBgColor;

  /**
   * This and toolbarTitleEt are the only two editable inputs; the other children are Buttons and
   * TextViews.
   */
  @NonNull
  public final AppCompatEditText toolbarElevationEt;

  @NonNull
  public final TextView toolbarElevationTitle;

  @NonNull
  public final Button toolbarTextColor;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final AppCompatEditText toolbarTitleEt;

  /**
   * bind passes all eleven views by position, seven of them Buttons. Swapping two Button arguments
   * still compiles and would put a view in the wrong field.
   */
  private SimpleLayoutGalleryUiSettingHomeViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button finderBgColor, @NonNull Button finderIcon, @NonNull Button rootViewBgColor,
      @NonNull Button statusBarColor, @NonNull Button toolbarBackIcon, @NonNull Button toolbarBgColor,
      @NonNull AppCompatEditText toolbarElevationEt, @NonNull TextView toolbarElevationTitle,
      @NonNull Button toolbarTextColor, @NonNull TextView toolbarTitle,
      @NonNull AppCompatEditText toolbarTitleEt) {
    this.rootView = rootView;
    this.finderBgColor = finderBgColor;
    this.finderIcon = finderIcon;
    this.rootViewBgColor = rootViewBgColor;
    this.statusBarColor = statusBarColor;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarBgColor = toolbarBgColor;
    this.toolbarElevationEt = toolbarElevationEt;
    this.toolbarElevationTitle = toolbarElevationTitle;
    this.toolbarTextColor = toolbarTextColor;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleEt = toolbarTitleEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.simple_layout_gallery_ui_setting_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups follow the constructor's order, and the first absent view decides the error.
      // For example, a layout lacking both status_bar_color and toolbar_title_et reports only
      // status_bar_color.
      id = R.id.finder_bg_color;
      Button finderBgColor = ViewBindings.findChildViewById(rootView, id);
      if (finderBgColor == null) {
        break missingId;
      }

      id = R.id.finder_icon;
      Button finderIcon = ViewBindings.findChildViewById(rootView, id);
      if (finderIcon == null) {
        break missingId;
      }

      id = R.id.root_view_bg_color;
      Button rootViewBgColor = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBgColor == null) {
        break missingId;
      }

      id = R.id.status_bar_color;
      Button statusBarColor = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColor == null) {
        break missingId;
      }

      id = R.id.toolbar_back_icon;
      Button toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_bg_color;
      Button toolbarBgColor = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBgColor == null) {
        break missingId;
      }

      id = R.id.toolbar_elevation_et;
      AppCompatEditText toolbarElevationEt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElevationEt == null) {
        break missingId;
      }

      id = R.id.toolbar_elevation_title;
      TextView toolbarElevationTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElevationTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_text_color;
      Button toolbarTextColor = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextColor == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_et;
      AppCompatEditText toolbarTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleEt == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new SimpleLayoutGalleryUiSettingHomeViewBinding((LinearLayout) rootView, finderBgColor,
          finderIcon, rootViewBgColor, statusBarColor, toolbarBackIcon, toolbarBgColor,
          toolbarElevationEt, toolbarElevationTitle, toolbarTextColor, toolbarTitle, toolbarTitleEt);
    }
    // id still holds the failing lookup, e.g. R.id.toolbar_title_et when only the last child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

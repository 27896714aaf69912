/*
 * Binds the main sample screen, whose outer view is a NestedScrollView. The bound children are
 * three buttons, a FrameLayout container, a RadioGridView and two setting views, the last three
 * being classes from the app's image.sample packages. inflate creates the layout and calls bind.
 * bind finds all seven children in a fixed order and builds the object only when every one exists,
 * otherwise throwing a NullPointerException that names the first absent id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.image.sample.layout.RadioGridView;
import com.norbelia.total.image.sample.widget.GalleryConfigsSettingView;
import com.norbelia.total.image.sample.widget.GalleryUiSettingView;

public final class SimpleActivityMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button galleryDefault;

  @NonNull
  public final Button galleryLayout;

  /**
   * Typed as a FrameLayout; a different view type under gallery_root_view makes bind fail with
   * ClassCastException at its lookup.
   */
  @NonNull
  public final FrameLayout galleryRootView;

  @NonNull
  public final Button galleryWechat;

  /**
   * The custom views are stored exactly as found; this class calls none of their methods.
   */
  @NonNull
  public final RadioGridView radioView;

  @NonNull
  public final GalleryConfigsSettingView settingConfigsView;

  @NonNull
  public final GalleryUiSettingView settingUiConfigsView;

  /**
   * Private, so each instance comes from bind with all seven views already present.
   */
  private SimpleActivityMainBinding(@NonNull NestedScrollView rootView,
      @NonNull Button galleryDefault, @NonNull Button galleryLayout,
      @NonNull FrameLayout galleryRootView, @NonNull Button galleryWechat,
      @NonNull RadioGridView radioView, @NonNull GalleryConfigsSettingView settingConfigsView,
      @NonNull GalleryUiSettingView settingUiConfigsView) {
    this.rootView = rootView;
    this.galleryDefault = galleryDefault;
    this.galleryLayout = galleryLayout;
    this.galleryRootView = galleryRootView;
    this.galleryWechat = galleryWechat;
    this.radioView = radioView;
    this.settingConfigsView = settingConfigsView;
    this.settingUiConfigsView = settingUiConfigsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; false defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.simple_activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null; this order decides which id the error names when several
      // are absent.
      id = R.id.gallery_default;
      Button galleryDefault = ViewBindings.findChildViewById(rootView, id);
      if (galleryDefault == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      Button galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.gallery_root_view;
      FrameLayout galleryRootView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRootView == null) {
        break missingId;
      }

      id = R.id.gallery_wechat;
      Button galleryWechat = ViewBindings.findChildViewById(rootView, id);
      if (galleryWechat == null) {
        break missingId;
      }

      id = R.id.radio_view;
      RadioGridView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.setting_configs_view;
      GalleryConfigsSettingView settingConfigsView = ViewBindings.findChildViewById(rootView, id);
      if (settingConfigsView == null) {
        break missingId;
      }

      id = R.id.setting_ui_configs_view;
      GalleryUiSettingView settingUiConfigsView = ViewBindings.findChildViewById(rootView, id);
      if (settingUiConfigsView == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup succeeds; any other root type
      // throws ClassCastException here.
      return new SimpleActivityMainBinding((NestedScrollView) rootView, galleryDefault, galleryLayout,
          galleryRootView, galleryWechat, radioView, settingConfigsView, settingUiConfigsView);
    }
    // Example: if radio_view is absent, the four buttons and container before it are found, id
    // holds R.id.radio_view at the break, and the message ends with its package:id/radio_view
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the material_gallery_item_finder layout to its three children under a LinearLayout root:
 * one FrameLayout and two AppCompatTextViews. inflate creates the tree and hands it to bind. bind
 * searches for each child by id in a fixed order and throws a NullPointerException naming the
 * first absent one. The root itself is cast only after every lookup succeeds.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class MaterialGalleryItemFinderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so callers get only container and View methods on it.
   */
  @NonNull
  public final FrameLayout ivGalleryFinderIcon;

  @NonNull
  public final AppCompatTextView tvGalleryFinderFileCount;

  @NonNull
  public final AppCompatTextView tvGalleryFinderName;

  private MaterialGalleryItemFinderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivGalleryFinderIcon,
      @NonNull AppCompatTextView tvGalleryFinderFileCount,
      @NonNull AppCompatTextView tvGalleryFinderName) {
    this.rootView = rootView;
    this.ivGalleryFinderIcon = ivGalleryFinderIcon;
    this.tvGalleryFinderFileCount = tvGalleryFinderFileCount;
    this.tvGalleryFinderName = tvGalleryFinderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGalleryItemFinderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGalleryItemFinderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params during inflation. Adding to it happens in the next
    // step, and passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.material_gallery_item_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGalleryItemFinderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. With
    // tv_gallery_finder_file_count absent, the error names it and tv_gallery_finder_name is never
    // searched.
    missingId: {
      id = R.id.iv_gallery_finder_icon;
      FrameLayout ivGalleryFinderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryFinderIcon == null) {
        break missingId;
      }

      id = R.id.tv_gallery_finder_file_count;
      AppCompatTextView tvGalleryFinderFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryFinderFileCount == null) {
        break missingId;
      }

      id = R.id.tv_gallery_finder_name;
      AppCompatTextView tvGalleryFinderName = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryFinderName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type with all children present gives
      // ClassCastException rather than the missing-view error.
      return new MaterialGalleryItemFinderBinding((LinearLayout) rootView, ivGalleryFinderIcon,
          tvGalleryFinderFileCount, tvGalleryFinderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

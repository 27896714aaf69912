/*
 * Binds the gallery grid layout, a FrameLayout with an empty-state image and a RecyclerView. bind
 * requires both children, then exposes the root a second time as galleryRootView, so the root
 * field and galleryRootView are the same FrameLayout. inflate builds the tree and calls bind.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class GalleryCompatFragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView galleryEmptyView;

  @NonNull
  public final RecyclerView galleryRecyclerview;

  /**
   * Alias of the root, assigned from rootView in bind rather than found by lookup, so it can never
   * be the cause of the missing-view error.
   */
  @NonNull
  public final FrameLayout galleryRootView;

  private GalleryCompatFragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView galleryEmptyView, @NonNull RecyclerView galleryRecyclerview,
      @NonNull FrameLayout galleryRootView) {
    this.rootView = rootView;
    this.galleryEmptyView = galleryEmptyView;
    this.galleryRecyclerview = galleryRecyclerview;
    this.galleryRootView = galleryRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes attachToParent false, so it never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_compat_fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // gallery_empty_view is checked before gallery_recyclerview, so it is the one named when
      // both are missing.
      id = R.id.gallery_empty_view;
      AppCompatImageView galleryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (galleryEmptyView == null) {
        break missingId;
      }

      id = R.id.gallery_recyclerview;
      RecyclerView galleryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerview == null) {
        break missingId;
      }

      // This cast and the one in the constructor call both need the root to be a FrameLayout;
      // otherwise ClassCastException is thrown after both lookups have passed.
      FrameLayout galleryRootView = (FrameLayout) rootView;

      return new GalleryCompatFragmentGalleryBinding((FrameLayout) rootView, galleryEmptyView,
          galleryRecyclerview, galleryRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

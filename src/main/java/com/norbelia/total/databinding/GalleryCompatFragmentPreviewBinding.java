/*
 * Binds the gallery preview layout, a FrameLayout root holding an AppCompatTextView named
 * galleryPrevCheckbox and a ViewPager2. bind checks those two children, then reuses the root as
 * preRootView. inflate builds the layout and feeds its root to bind, so both ways of creating a
 * binding share one validation path.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelia.total.R;

public final class GalleryCompatFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView galleryPrevCheckbox;

  @NonNull
  public final ViewPager2 galleryPrevViewpager2;

  /**
   * Holds the root itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout preRootView;

  private GalleryCompatFragmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView galleryPrevCheckbox, @NonNull ViewPager2 galleryPrevViewpager2,
      @NonNull FrameLayout preRootView) {
    this.rootView = rootView;
    this.galleryPrevCheckbox = galleryPrevCheckbox;
    this.galleryPrevViewpager2 = galleryPrevViewpager2;
    this.preRootView = preRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must supply parent, because the root is added to it
    // below.
    View root = inflater.inflate(R.layout.gallery_compat_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.gallery_prev_checkbox;
      AppCompatTextView galleryPrevCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (galleryPrevCheckbox == null) {
        break missingId;
      }

      id = R.id.gallery_prev_viewpager2;
      // Looked up only after the text view was found, and searched anywhere below rootView's
      // children rather than only among direct children.
      ViewPager2 galleryPrevViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryPrevViewpager2 == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the FrameLayout requirement is enforced by
      // this cast before the constructor call repeats it.
      FrameLayout preRootView = (FrameLayout) rootView;

      return new GalleryCompatFragmentPreviewBinding((FrameLayout) rootView, galleryPrevCheckbox,
          galleryPrevViewpager2, preRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

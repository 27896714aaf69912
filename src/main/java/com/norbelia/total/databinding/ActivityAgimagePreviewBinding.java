/*
 * Binds the image-preview layout, whose RelativeLayout root holds a back ImageView and a
 * PhotoView, with inflate creating the tree and bind fetching both children by id before
 * constructing the instance.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityAgimagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as PhotoView, so the layout must declare that widget under this id; any other view class
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PhotoView ivLargeImage;

  private ActivityAgimagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull PhotoView ivLargeImage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLargeImage = ivLargeImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgimagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgimagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agimage_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgimagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is checked before ivLargeImage, so if both are absent the message names ivBack.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLargeImage;
      PhotoView ivLargeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLargeImage == null) {
        break missingId;
      }

      return new ActivityAgimagePreviewBinding((RelativeLayout) rootView, ivBack, ivLargeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

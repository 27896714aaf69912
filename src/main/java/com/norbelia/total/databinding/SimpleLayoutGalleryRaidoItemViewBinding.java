/*
 * Binds one item of simple_layout_gallery_raido_item_view, a FrameLayout root holding a
 * GalleryImageView with id radio_view. The no-parent inflate overload yields a detached view whose
 * root gets no layout params from a parent. The three-argument overload lets a parent supply them,
 * and bind works on a view that already exists.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.image.compat.widget.GalleryImageView;

public final class SimpleLayoutGalleryRaidoItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleryImageView radioView;

  private SimpleLayoutGalleryRaidoItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull GalleryImageView radioView) {
    this.rootView = rootView;
    this.radioView = radioView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryRaidoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryRaidoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent. The root is added by hand only when asked.
    View root = inflater.inflate(R.layout.simple_layout_gallery_raido_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryRaidoItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.radio_view;
      // findChildViewById is generic, so assigning to GalleryImageView is a cast that fails at
      // this line if the layout puts another class under radio_view.
      GalleryImageView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      return new SimpleLayoutGalleryRaidoItemViewBinding((FrameLayout) rootView, radioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

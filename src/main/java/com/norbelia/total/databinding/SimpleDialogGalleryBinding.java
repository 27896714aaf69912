/*
 * Binds the gallery dialog layout: a LinearLayout root with a single FrameLayout child under
 * galleryFragment. bind requires that child and otherwise throws a NullPointerException naming the
 * id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleDialogGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout galleryFragment;

  private SimpleDialogGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout galleryFragment) {
    this.rootView = rootView;
    this.galleryFragment = galleryFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_dialog_gallery, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.galleryFragment;
      FrameLayout galleryFragment = ViewBindings.findChildViewById(rootView, id);
      if (galleryFragment == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new SimpleDialogGalleryBinding((LinearLayout) rootView, galleryFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

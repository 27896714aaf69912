/*
 * Binds the simple_layout_gallery_select_icon_dialog layout, a ConstraintLayout root and the
 * RecyclerView with id recyclerView. Construction only goes through bind, reached directly or from
 * either inflate overload. So every instance holds a non-null list found inside the given root.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySelectIconDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private SimpleLayoutGallerySelectIconDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySelectIconDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from.
    // Use the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySelectIconDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_layout_gallery_select_icon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySelectIconDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reaching this return means the lookup succeeded. On failure the labelled break skips it,
      // and the code below looks up the id's resource name to build the NullPointerException
      // message.
      return new SimpleLayoutGallerySelectIconDialogBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

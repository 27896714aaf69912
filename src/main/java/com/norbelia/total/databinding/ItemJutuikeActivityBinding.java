/*
 * Wraps one inflated item_jutuike_activity layout, a ConstraintLayout holding an icon and two text
 * views, and exposes those views plus the root as final fields. The inflate overloads produce the
 * view and hand it to bind. bind checks for each required child by id and builds the wrapper
 * through the private constructor. If a child is missing, it throws an exception naming the first
 * id it could not find.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ItemJutuikeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJAIcon;

  /**
   * The same object as rootView. bind fills it by casting the root, so it is always present.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tvJADesc;

  @NonNull
  public final TextView tvJAName;

  /**
   * Private, so instances come only from bind, after its checks have passed.
   */
  private ItemJutuikeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJAIcon, @NonNull ConstraintLayout parentView,
      @NonNull TextView tvJADesc, @NonNull TextView tvJAName) {
    this.rootView = rootView;
    this.ivJAIcon = ivJAIcon;
    this.parentView = parentView;
    this.tvJADesc = tvJADesc;
    this.tvJAName = tvJAName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJutuikeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJutuikeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that the attach can be done here through addView. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_jutuike_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemJutuikeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order ivJAIcon, tvJADesc, tvJAName. id is set before each lookup so
    // the exception can name whichever one is missing first.
    missingId: {
      id = R.id.ivJAIcon;
      ImageView ivJAIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJAIcon == null) {
        break missingId;
      }

      // Cast without a lookup because this is the root itself. A non-ConstraintLayout root throws
      // ClassCastException here, but only after ivJAIcon has been found.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.tvJADesc;
      TextView tvJADesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJADesc == null) {
        break missingId;
      }

      id = R.id.tvJAName;
      TextView tvJAName = ViewBindings.findChildViewById(rootView, id);
      if (tvJAName == null) {
        break missingId;
      }

      return new ItemJutuikeActivityBinding((ConstraintLayout) rootView, ivJAIcon, parentView,
          tvJADesc, tvJAName);
    }
    // Reached only through a break. Converts the stored numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

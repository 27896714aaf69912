/*
 * Binds the preview screen layout to typed view fields. inflate builds the tree from
 * material_gallery_activity_preview and passes it to bind. bind looks up each required child by id
 * and throws on the first one absent, so a returned object always holds five found children plus
 * the root. The root LinearLayout is exposed twice, as getRoot() and as preRoot, because bind
 * casts the root for both rather than searching for preRoot. The object only keeps references and
 * does no lookups after it is built.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class MaterialGalleryActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final AppCompatTextView bottomViewSelect;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final FrameLayout preFragment;

  @NonNull
  public final LinearLayout preRoot;

  @NonNull
  public final Toolbar toolbar;

  private MaterialGalleryActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull AppCompatTextView bottomViewSelect,
      @NonNull AppCompatTextView count, @NonNull FrameLayout preFragment,
      @NonNull LinearLayout preRoot, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.bottomViewSelect = bottomViewSelect;
    this.count = count;
    this.preFragment = preFragment;
    this.preRoot = preRoot;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout params are not
   * resolved against a container and nothing is attached.
   */
  @NonNull
  public static MaterialGalleryActivityPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGalleryActivityPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root and not the
    // parent. Attaching is done separately below, and when attachToParent is true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.material_gallery_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGalleryActivityPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookup order decides what is reported: with bottom_view present and bottom_view_select
    // absent, id still holds bottom_view_select at the break, and that is the name thrown.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_view_select;
      AppCompatTextView bottomViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewSelect == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.preFragment;
      FrameLayout preFragment = ViewBindings.findChildViewById(rootView, id);
      if (preFragment == null) {
        break missingId;
      }

      // preRoot needs no lookup. A root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout preRoot = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MaterialGalleryActivityPreviewBinding((LinearLayout) rootView, bottomView,
          bottomViewSelect, count, preFragment, preRoot, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

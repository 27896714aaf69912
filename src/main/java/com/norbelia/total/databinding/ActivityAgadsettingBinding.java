/*
 * Binds the activity_agadsetting layout to typed view references. inflate builds the view tree and
 * hands it to bind, which looks up six required child views by id and wraps them, with the root,
 * in an immutable holder. A missing child stops binding with an exception naming the absent id, so
 * every field of a built instance is non-null.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ActivityAgadsettingBinding implements ViewBinding {
  /**
   * Top LinearLayout of the inflated layout, returned by getRoot; bind casts the passed root to
   * this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aaLl;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final Switch checkbox;

  @NonNull
  public final LinearLayout llCloseContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityAgadsettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aaLl,
      @NonNull Toolbar agToolbar, @NonNull Switch checkbox, @NonNull LinearLayout llCloseContainer,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aaLl = aaLl;
    this.agToolbar = agToolbar;
    this.checkbox = checkbox;
    this.llCloseContainer = llCloseContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgadsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgadsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards; parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_agadsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgadsettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view;
    // for example, if agToolbar is absent, id is R.id.agToolbar when the message is built.
    missingId: {
      id = R.id.aaLl;
      LinearLayout aaLl = ViewBindings.findChildViewById(rootView, id);
      if (aaLl == null) {
        break missingId;
      }

      id = R.id.agToolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      Switch checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.llCloseContainer;
      LinearLayout llCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloseContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAgadsettingBinding((LinearLayout) rootView, aaLl, agToolbar, checkbox,
          llCloseContainer, tvContent, tvTitle);
    }
    // Turns the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one item card for another app: a CardView root with a download button, an icon, a title, a
 * description and a size label. bind checks five children in order and stops at the first missing
 * one. The card itself is never looked up, because the root view is used for it. inflate produces
 * the tree and then calls bind on it.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.AppIconImageView;
import com.norbelia.total.view.round.RoundTextView;

public final class AgItemOtherAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView that getRoot() returns, so changes made through this field change the root
   * itself.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final RoundTextView downBtn;

  @NonNull
  public final AppIconImageView ivIOALogo;

  @NonNull
  public final TextView tvIOATitle;

  @NonNull
  public final TextView tvIODesc;

  @NonNull
  public final TextView tvSize;

  private AgItemOtherAppBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull RoundTextView downBtn, @NonNull AppIconImageView ivIOALogo,
      @NonNull TextView tvIOATitle, @NonNull TextView tvIODesc, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.downBtn = downBtn;
    this.ivIOALogo = ivIOALogo;
    this.tvIOATitle = tvIOATitle;
    this.tvIODesc = tvIODesc;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgItemOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgItemOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card its layout params from parent,
    // while leaving it detached unless attachToParent asks otherwise.
    View root = inflater.inflate(R.layout.ag_item_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgItemOtherAppBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when all children exist.
      CardView cardview = (CardView) rootView;

      // Each later id overwrites this one, so a failure reports only the first missing view in the
      // order downBtn, ivIOALogo, tvIOATitle, tvIODesc, tvSize.
      id = R.id.downBtn;
      RoundTextView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.ivIOALogo;
      AppIconImageView ivIOALogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIOALogo == null) {
        break missingId;
      }

      id = R.id.tvIOATitle;
      TextView tvIOATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIOATitle == null) {
        break missingId;
      }

      id = R.id.tvIODesc;
      TextView tvIODesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIODesc == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new AgItemOtherAppBinding((CardView) rootView, cardview, downBtn, ivIOALogo, tvIOATitle,
          tvIODesc, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

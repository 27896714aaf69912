/*
 * Wraps the dialog_confirm layout in an object holding direct references to its views, so callers
 * skip repeated lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind can also be used alone on a tree that is already inflated. bind looks up six required
 * children by ID and throws if any is absent. So an instance only exists when every public field
 * holds a view.
 */
package com.norbelia.total.databinding;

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

public final class DialogConfirmBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivDcBg;

  public final ImageView ivTipIcon;

  public final TextView tvAffirm;

  public final TextView tvTipDesc;

  public final TextView tvTipTitle;

  public final View viewBottom;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private DialogConfirmBinding(ConstraintLayout rootView, ImageView ivDcBg, ImageView ivTipIcon,
      TextView tvAffirm, TextView tvTipDesc, TextView tvTipTitle, View viewBottom) {
    this.rootView = rootView;
    this.ivDcBg = ivDcBg;
    this.ivTipIcon = ivTipIcon;
    this.tvAffirm = tvAffirm;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams are produced and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built from the root's layout attributes.
    // Attaching stays false so the inflater returns the root itself, not the parent, because bind
    // needs the root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the first missing view.
    // For example, if tv_affirm is absent, the iv_dc_bg and iv_tip_icon checks pass and id stays
    // R.id.tv_affirm.
    missingId: {
      id = R.id.iv_dc_bg;
      ImageView ivDcBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDcBg == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      ImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      TextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogConfirmBinding((ConstraintLayout) rootView, ivDcBg, ivTipIcon, tvAffirm,
          tvTipDesc, tvTipTitle, viewBottom);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

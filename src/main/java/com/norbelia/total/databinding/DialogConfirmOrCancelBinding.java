/*
 * Binds the dialog_confirm_or_cancel layout, a dialog with an icon, title, description, small tip
 * text and two buttons, to typed fields. inflate creates the tree, and bind, reachable directly
 * too, looks up all seven children in a fixed order. The lookups return custom types such as
 * CircleImageView and RoundTextView. findChildViewById casts each result to the declared type. The
 * first absent ID stops construction with an exception naming that ID, so a built instance never
 * holds a null field.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogConfirmOrCancelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared only as View, so callers need a cast for any subclass methods.
   */
  public final View ivDcocBg;

  public final CircleImageView ivTipIcon;

  /**
   * The confirm and cancel buttons are both RoundTextView, which bind requires of the views with
   * those IDs.
   */
  public final RoundTextView tvAffirm;

  public final RoundTextView tvCancel;

  public final TextView tvTipDesc;

  public final TextView tvTipSamll;

  public final TextView tvTipTitle;

  /**
   * Private; the only caller is bind, after all seven lookups succeed.
   */
  private DialogConfirmOrCancelBinding(ConstraintLayout rootView, View ivDcocBg,
      CircleImageView ivTipIcon, RoundTextView tvAffirm, RoundTextView tvCancel,
      TextView tvTipDesc, TextView tvTipSamll, TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivDcocBg = ivDcocBg;
    this.ivTipIcon = ivTipIcon;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvTipDesc = tvTipDesc;
    this.tvTipSamll = tvTipSamll;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmOrCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmOrCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root proper LayoutParams and still returns
    // the root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_confirm_or_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmOrCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order. Because id is set before each lookup, the exception reports only
    // the first missing ID, even if later ones are also missing.
    missingId: {
      id = R.id.ivDcocBg;
      View ivDcocBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDcocBg == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      CircleImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_affirm;
      RoundTextView tvAffirm = ViewBindings.findChildViewById(rootView, id);
      if (tvAffirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      // The ID spelling must match the layout file exactly, or this lookup returns null and bind
      // throws.
      id = R.id.tv_tip_samll;
      TextView tvTipSamll = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSamll == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new DialogConfirmOrCancelBinding((ConstraintLayout) rootView, ivDcocBg, ivTipIcon,
          tvAffirm, tvCancel, tvTipDesc, tvTipSamll, tvTipTitle);
    }
    // The ID left in id is mapped to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

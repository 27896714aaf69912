/*
 * Binds the dialog_request_permission layout, a message text and two text buttons under a
 * LinearLayout root. inflate creates the tree and hands it to bind. bind finds the three children
 * in order and builds the holder only when all exist. Otherwise it throws with the first missing
 * ID, so field access after construction needs no null checks.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class DialogRequestPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the layout's root element.
   */
  private final LinearLayout rootView;

  public final TextView tvDaMessage;

  public final TextView tvDsoCanel;

  public final TextView tvDsoOk;

  /**
   * Private; only bind constructs instances, once each child is found.
   */
  private DialogRequestPermissionBinding(LinearLayout rootView, TextView tvDaMessage,
      TextView tvDsoCanel, TextView tvDsoOk) {
    this.rootView = rootView;
    this.tvDaMessage = tvDaMessage;
    this.tvDsoCanel = tvDsoCanel;
    this.tvDsoOk = tvDsoOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup. If tv_dso_canel is absent, the first lookup passes and id
    // stays R.id.tv_dso_canel for the message.
    missingId: {
      id = R.id.tv_da_message;
      TextView tvDaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDaMessage == null) {
        break missingId;
      }

      id = R.id.tv_dso_canel;
      TextView tvDsoCanel = ViewBindings.findChildViewById(rootView, id);
      if (tvDsoCanel == null) {
        break missingId;
      }

      id = R.id.tv_dso_ok;
      TextView tvDsoOk = ViewBindings.findChildViewById(rootView, id);
      if (tvDsoOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root element is not a LinearLayout.
      return new DialogRequestPermissionBinding((LinearLayout) rootView, tvDaMessage, tvDsoCanel,
          tvDsoOk);
    }
    // getResourceName gives the readable name of whichever ID stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

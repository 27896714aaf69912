/*
 * Binds the dialog_custom_view layout, a LinearLayout root holding one required ImageView. inflate
 * builds the tree and calls bind, which looks up that single child and throws if it is missing.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class DialogCustomViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView qrCodeImageView;

  private DialogCustomViewBinding(LinearLayout rootView, ImageView qrCodeImageView) {
    this.rootView = rootView;
    this.qrCodeImageView = qrCodeImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root. A parent is still used for
    // LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean qrCodeImageView is absent.
    missingId: {
      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogCustomViewBinding((LinearLayout) rootView, qrCodeImageView);
    }
    // The message carries the full resource name of qrCodeImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

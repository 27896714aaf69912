/*
 * Binds the compose_all layout: a RelativeLayout root holding one required ComposeView with id
 * composeView. inflate builds the tree and passes the root to bind. bind finds the ComposeView
 * below the root and returns the binding, or throws NullPointerException naming that id. The root
 * cast also fails with ClassCastException if the layout's root is not a RelativeLayout.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ComposeAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Jetpack Compose host view embedded in this view-based layout; bind fails unless it is present.
   */
  @NonNull
  public final ComposeView composeView;

  private ComposeAllBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, and attachment is done only by the next step.
    View root = inflater.inflate(R.layout.compose_all, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeAllBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // The label lets the failed lookup jump past the return straight to the exception code, with
    // id still set to R.id.composeView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeAllBinding((RelativeLayout) rootView, composeView);
    }
    // The local variable missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

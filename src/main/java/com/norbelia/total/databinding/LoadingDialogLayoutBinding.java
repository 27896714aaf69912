/*
 * Binds the loading_dialog_layout layout: a RelativeLayout root containing an inner LinearLayout,
 * a loading indicator and a text. inflate creates the tree and calls bind. bind finds the three
 * children by ID in order. A missing one aborts construction with an exception naming it, so
 * callers can use every field directly.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The animated indicator view from the AVLoadingIndicatorView library. bind requires the view
   * with this ID to be that type.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingDialogIndicator;

  /**
   * A child container found by ID, unlike the root, which is kept separately in rootView.
   */
  @NonNull
  public final LinearLayout loadingDialogLayout;

  @NonNull
  public final TextView loadingDialogText;

  /**
   * Private; instances come only from bind after every lookup succeeds.
   */
  private LoadingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loadingDialogIndicator,
      @NonNull LinearLayout loadingDialogLayout, @NonNull TextView loadingDialogText) {
    this.rootView = rootView;
    this.loadingDialogIndicator = loadingDialogIndicator;
    this.loadingDialogLayout = loadingDialogLayout;
    this.loadingDialogText = loadingDialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams, so the returned root is passed on to bind.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. If loading_dialog_text is missing, the first two checks
    // pass and id stays R.id.loading_dialog_text.
    missingId: {
      id = R.id.loading_dialog_indicator;
      AVLoadingIndicatorView loadingDialogIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogIndicator == null) {
        break missingId;
      }

      id = R.id.loading_dialog_layout;
      LinearLayout loadingDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogLayout == null) {
        break missingId;
      }

      id = R.id.loading_dialog_text;
      TextView loadingDialogText = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a RelativeLayout.
      return new LoadingDialogLayoutBinding((RelativeLayout) rootView, loadingDialogIndicator,
          loadingDialogLayout, loadingDialogText);
    }
    // The error message includes the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_x5_webview layout: a LinearLayout root holding one required ProgressX5WebView
 * with id forum_context. inflate builds the tree and hands it to bind. bind finds the web view
 * below the root, or throws NullPointerException naming the missing id.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.ProgressX5WebView;

public final class ActivityX5WebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed reference to the view with id forum_context; the field name is the camel-case form of
   * that id.
   */
  @NonNull
  public final ProgressX5WebView forumContext;

  private ActivityX5WebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressX5WebView forumContext) {
    this.rootView = rootView;
    this.forumContext = forumContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_x5_webview, parent, false);
    // Attaching requires a non-null parent; with attachToParent false, parent only shapes the
    // root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5WebviewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and leaving id set to
    // the failing resource id for the message below.
    missingId: {
      id = R.id.forum_context;
      ProgressX5WebView forumContext = ViewBindings.findChildViewById(rootView, id);
      if (forumContext == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityX5WebviewBinding((LinearLayout) rootView, forumContext);
    }
    // Produces the full resource name for the message, for example one ending in id/forum_context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

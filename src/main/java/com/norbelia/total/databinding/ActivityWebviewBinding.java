/*
 * Binds the web view screen: a LinearLayout root holding a toolbar, a ProgressWebView and a
 * LinearLayout named llAW. The toolbar is not kept as a raw view but wrapped in its own
 * AgToolbarBinding, so callers reach its children through agToolbar. A binding is created by
 * inflate followed by bind, or by calling bind directly on an existing tree.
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
import com.norbelia.total.view.ProgressWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, built by bind from the view found under the agToolbar
   * id.
   */
  @NonNull
  public final AgToolbarBinding agToolbar;

  @NonNull
  public final ProgressWebView forumContext;

  @NonNull
  public final LinearLayout llAW;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull AgToolbarBinding agToolbar, @NonNull ProgressWebView forumContext,
      @NonNull LinearLayout llAW) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.forumContext = forumContext;
    this.llAW = llAW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout attributes of the root are not turned into layout params
    // until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.agToolbar;
      // The toolbar is looked up as a plain View because only its nested binding is stored.
      // AgToolbarBinding.bind runs before forum_context is checked, and anything it throws leaves
      // this method uncaught.
      View agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }
      AgToolbarBinding binding_agToolbar = AgToolbarBinding.bind(agToolbar);

      id = R.id.forum_context;
      ProgressWebView forumContext = ViewBindings.findChildViewById(rootView, id);
      if (forumContext == null) {
        break missingId;
      }

      id = R.id.llAW;
      LinearLayout llAW = ViewBindings.findChildViewById(rootView, id);
      if (llAW == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, binding_agToolbar, forumContext,
          llAW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

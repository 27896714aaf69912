/*
 * Wraps the inflated action_order_activity layout in typed view references. inflate builds the
 * view tree, and bind then looks up the recycler view, app bar and toolbar by ID. bind also takes
 * the LinearLayout root as llAOC, and any missing child aborts it with a NullPointerException.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActionOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionOrderActivityRecycler;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llAOC;

  @NonNull
  public final Toolbar toolbar;

  private ActionOrderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionOrderActivityRecycler, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout llAOC, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionOrderActivityRecycler = actionOrderActivityRecycler;
    this.appbar = appbar;
    this.llAOC = llAOC;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is returned detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked, so bind sees the
    // same tree either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.action_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionOrderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's ID, so the error names the
    // first missing view in the order recycler, appbar, toolbar.
    missingId: {
      id = R.id.action_order_activity_recycler;
      RecyclerView actionOrderActivityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionOrderActivityRecycler == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root view itself is exposed as llAOC, so llAOC and getRoot() return the same object; a
      // root that is not a LinearLayout fails this cast.
      LinearLayout llAOC = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActionOrderActivityBinding((LinearLayout) rootView, actionOrderActivityRecycler,
          appbar, llAOC, toolbar);
    }
    // Reached only through a break, and getResourceName turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

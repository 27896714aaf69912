/*
 * Binds a settings screen layout whose root is a CoordinatorLayout containing a Toolbar and a
 * FrameLayout with a fragment-placeholder id. inflate builds the layout and passes it to bind.
 * bind looks up the placeholder first and then the toolbar, throws naming the first one that is
 * missing, and otherwise casts the root and builds the object.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class SettingsActivityBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout settingsActivityFragmentPlaceholder;

  /**
   * Typed as the androidx Toolbar, so a layout that uses the platform android.widget.Toolbar under
   * this id fails with ClassCastException in bind.
   */
  public final Toolbar toolbar;

  private SettingsActivityBinding(CoordinatorLayout rootView,
      FrameLayout settingsActivityFragmentPlaceholder, Toolbar toolbar) {
    this.rootView = rootView;
    this.settingsActivityFragmentPlaceholder = settingsActivityFragmentPlaceholder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes from XML are not applied; the three-argument
    // overload avoids that by passing a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings__activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The placeholder is checked before the toolbar, so if both are missing, the message names
    // only the placeholder.
    missingId: {
      id = R.id.settings__activity__fragment_placeholder;
      FrameLayout settingsActivityFragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (settingsActivityFragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new SettingsActivityBinding((CoordinatorLayout) rootView,
          settingsActivityFragmentPlaceholder, toolbar);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a rename dialog layout rooted in a FrameLayout and gives typed access to the new-name text
 * field and the TextInputLayout around it. inflate builds the views and hands them to bind. bind
 * looks up new_name first and new_name_layout second, and throws naming the first one it cannot
 * find, so a constructed object holds both.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RenameDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by id among the views under the root, so it may sit at any depth inside the FrameLayout.
   */
  public final TextInputEditText newName;

  public final TextInputLayout newNameLayout;

  private RenameDialogBinding(FrameLayout rootView, TextInputEditText newName,
      TextInputLayout newNameLayout) {
    this.rootView = rootView;
    this.newName = newName;
    this.newNameLayout = newNameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rename__dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names exactly the missing view;
    // for example, if only new_name_layout is absent, the message reports new_name_layout.
    missingId: {
      id = R.id.new_name;
      TextInputEditText newName = ViewBindings.findChildViewById(rootView, id);
      if (newName == null) {
        break missingId;
      }

      id = R.id.new_name_layout;
      TextInputLayout newNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (newNameLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new RenameDialogBinding((FrameLayout) rootView, newName, newNameLayout);
    }
    // Reached only through a break; getResourceName gives the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

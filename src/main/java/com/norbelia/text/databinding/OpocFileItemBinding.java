/*
 * Binds the opoc_file__item layout, a LinearLayout row with an icon and two text views, to typed
 * fields. inflate loads the layout and hands the root to bind. bind checks the three ids in turn,
 * then either builds the binding or throws with the resource name of the first one missing.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class OpocFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIdentifierIcon;

  @NonNull
  public final TextView noteExtra;

  @NonNull
  public final TextView noteTitle;

  /**
   * Only bind calls this, once all three lookups have returned non-null.
   */
  private OpocFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileIdentifierIcon, @NonNull TextView noteExtra,
      @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.fileIdentifierIcon = fileIdentifierIcon;
    this.noteExtra = noteExtra;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpocFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpocFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.opoc_file__item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OpocFileItemBinding.bind(root);
  }

  @NonNull
  public static OpocFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the break report exactly the view that was not found.
      id = R.id.file_identifier_icon;
      ImageView fileIdentifierIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIdentifierIcon == null) {
        break missingId;
      }

      id = R.id.note_extra;
      TextView noteExtra = ViewBindings.findChildViewById(rootView, id);
      if (noteExtra == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OpocFileItemBinding((LinearLayout) rootView, fileIdentifierIcon, noteExtra,
          noteTitle);
    }
    // Example: with the icon and noteExtra present but note_title absent, id is R.id.note_title
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the new_file_dialog layout to typed fields for its check box, two text fields and two
 * spinners. inflate loads the layout and gives the root to bind. bind looks up each required id
 * under the root in field-name order, then either builds the binding or throws naming the first id
 * not found. The root must be a ScrollView, and newFileDialogRoot is that same root object rather
 * than a separate child.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class NewFileDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox newFileDialogEncrypt;

  @NonNull
  public final EditText newFileDialogExt;

  @NonNull
  public final EditText newFileDialogName;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ScrollView newFileDialogRoot;

  @NonNull
  public final Spinner newFileDialogTemplate;

  @NonNull
  public final Spinner newFileDialogType;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private NewFileDialogBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox newFileDialogEncrypt, @NonNull EditText newFileDialogExt,
      @NonNull EditText newFileDialogName, @NonNull ScrollView newFileDialogRoot,
      @NonNull Spinner newFileDialogTemplate, @NonNull Spinner newFileDialogType) {
    this.rootView = rootView;
    this.newFileDialogEncrypt = newFileDialogEncrypt;
    this.newFileDialogExt = newFileDialogExt;
    this.newFileDialogName = newFileDialogName;
    this.newFileDialogRoot = newFileDialogRoot;
    this.newFileDialogTemplate = newFileDialogTemplate;
    this.newFileDialogType = newFileDialogType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given; the root is added to it only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.new_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NewFileDialogBinding.bind(root);
  }

  @NonNull
  public static NewFileDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break carries the id of the view that failed, not
      // the one before it.
      id = R.id.new_file_dialog__encrypt;
      CheckBox newFileDialogEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (newFileDialogEncrypt == null) {
        break missingId;
      }

      id = R.id.new_file_dialog__ext;
      EditText newFileDialogExt = ViewBindings.findChildViewById(rootView, id);
      if (newFileDialogExt == null) {
        break missingId;
      }

      id = R.id.new_file_dialog__name;
      EditText newFileDialogName = ViewBindings.findChildViewById(rootView, id);
      if (newFileDialogName == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value of the last view found; the cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView newFileDialogRoot = (ScrollView) rootView;

      id = R.id.new_file_dialog__template;
      Spinner newFileDialogTemplate = ViewBindings.findChildViewById(rootView, id);
      if (newFileDialogTemplate == null) {
        break missingId;
      }

      id = R.id.new_file_dialog__type;
      Spinner newFileDialogType = ViewBindings.findChildViewById(rootView, id);
      if (newFileDialogType == null) {
        break missingId;
      }

      return new NewFileDialogBinding((ScrollView) rootView, newFileDialogEncrypt, newFileDialogExt,
          newFileDialogName, newFileDialogRoot, newFileDialogTemplate, newFileDialogType);
    }
    // Example: if the name field is found but the template spinner is not, id holds
    // R.id.new_file_dialog__template and its resource name, of the form
    // package:id/new_file_dialog__template, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

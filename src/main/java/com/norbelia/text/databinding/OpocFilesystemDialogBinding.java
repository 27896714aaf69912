/*
 * Binds the opoc_filesystem_dialog layout to typed fields for its title, home and search controls,
 * list, button row, utility bar and the cancel and ok TextViews. inflate loads the layout and
 * passes the root to bind, which looks up nine required ids under the root in field-name order.
 * The first id not found ends binding with an exception carrying its resource name; otherwise the
 * private constructor stores every view once. The root must be a RelativeLayout, and
 * uiFilesystemDialogRoot holds that same root object rather than a looked-up child.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class OpocFilesystemDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as uiFilesystemDialogRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uiFilesystemDialogButtonCancel;

  @NonNull
  public final TextView uiFilesystemDialogButtonOk;

  @NonNull
  public final LinearLayout uiFilesystemDialogButtons;

  @NonNull
  public final ImageView uiFilesystemDialogHome;

  @NonNull
  public final RecyclerView uiFilesystemDialogList;

  @NonNull
  public final RelativeLayout uiFilesystemDialogRoot;

  @NonNull
  public final ImageView uiFilesystemDialogSearchButton;

  @NonNull
  public final EditText uiFilesystemDialogSearchEdit;

  @NonNull
  public final TextView uiFilesystemDialogTitle;

  @NonNull
  public final LinearLayout uiFilesystemDialogUtilbar;

  /**
   * Only bind calls this, after all nine lookups succeed, so no field is null.
   */
  private OpocFilesystemDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uiFilesystemDialogButtonCancel, @NonNull TextView uiFilesystemDialogButtonOk,
      @NonNull LinearLayout uiFilesystemDialogButtons, @NonNull ImageView uiFilesystemDialogHome,
      @NonNull RecyclerView uiFilesystemDialogList, @NonNull RelativeLayout uiFilesystemDialogRoot,
      @NonNull ImageView uiFilesystemDialogSearchButton,
      @NonNull EditText uiFilesystemDialogSearchEdit, @NonNull TextView uiFilesystemDialogTitle,
      @NonNull LinearLayout uiFilesystemDialogUtilbar) {
    this.rootView = rootView;
    this.uiFilesystemDialogButtonCancel = uiFilesystemDialogButtonCancel;
    this.uiFilesystemDialogButtonOk = uiFilesystemDialogButtonOk;
    this.uiFilesystemDialogButtons = uiFilesystemDialogButtons;
    this.uiFilesystemDialogHome = uiFilesystemDialogHome;
    this.uiFilesystemDialogList = uiFilesystemDialogList;
    this.uiFilesystemDialogRoot = uiFilesystemDialogRoot;
    this.uiFilesystemDialogSearchButton = uiFilesystemDialogSearchButton;
    this.uiFilesystemDialogSearchEdit = uiFilesystemDialogSearchEdit;
    this.uiFilesystemDialogTitle = uiFilesystemDialogTitle;
    this.uiFilesystemDialogUtilbar = uiFilesystemDialogUtilbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpocFilesystemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpocFilesystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the root is added to it below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.opoc_filesystem_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OpocFilesystemDialogBinding.bind(root);
  }

  @NonNull
  public static OpocFilesystemDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a lookup returns null the break leaves id
      // pointing at that view; the order of these checks, not the layout order, decides which id
      // is reported when several are missing.
      id = R.id.ui__filesystem_dialog__button_cancel;
      TextView uiFilesystemDialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__button_ok;
      TextView uiFilesystemDialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogButtonOk == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__buttons;
      LinearLayout uiFilesystemDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogButtons == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__home;
      ImageView uiFilesystemDialogHome = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogHome == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__list;
      RecyclerView uiFilesystemDialogList = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogList == null) {
        break missingId;
      }

      // The root itself is used here, so there is no lookup and id does not change; a root that is
      // not a RelativeLayout throws ClassCastException.
      RelativeLayout uiFilesystemDialogRoot = (RelativeLayout) rootView;

      id = R.id.ui__filesystem_dialog__search_button;
      ImageView uiFilesystemDialogSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogSearchButton == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__search_edit;
      EditText uiFilesystemDialogSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogSearchEdit == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__title;
      TextView uiFilesystemDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogTitle == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_dialog__utilbar;
      LinearLayout uiFilesystemDialogUtilbar = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogUtilbar == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeds; rootView and uiFilesystemDialogRoot
      // receive the same object.
      return new OpocFilesystemDialogBinding((RelativeLayout) rootView,
          uiFilesystemDialogButtonCancel, uiFilesystemDialogButtonOk, uiFilesystemDialogButtons,
          uiFilesystemDialogHome, uiFilesystemDialogList, uiFilesystemDialogRoot,
          uiFilesystemDialogSearchButton, uiFilesystemDialogSearchEdit, uiFilesystemDialogTitle,
          uiFilesystemDialogUtilbar);
    }
    // Example: if the list and both buttons exist but the search button and utilbar are both
    // missing, id stops at R.id.ui__filesystem_dialog__search_button. Only that name, of the form
    // package:id/ui__filesystem_dialog__search_button, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

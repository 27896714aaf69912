/*
 * Wraps an inflated filesystem-item layout whose root is a LinearLayout, and holds direct
 * references to its action container, share image, item image, title, description and size views.
 * Callers either inflate the layout through one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated view to bind. bind looks up each required child by id in a
 * fixed order and throws at the first one that is absent, so every returned object has each
 * looked-up field set to a view.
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

public final class OpocFilesystemItemBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot; it is the same object that bind also stores in
   * uiFilesystemItemRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout uiFilesystemItemActionContainer;

  public final ImageView uiFilesystemItemBtnShare;

  public final TextView uiFilesystemItemDescription;

  public final ImageView uiFilesystemItemImage;

  public final LinearLayout uiFilesystemItemRoot;

  public final TextView uiFilesystemItemSize;

  public final TextView uiFilesystemItemTitle;

  /**
   * Private so that instances come only from bind, which has already checked each child view for
   * null.
   */
  private OpocFilesystemItemBinding(LinearLayout rootView,
      LinearLayout uiFilesystemItemActionContainer, ImageView uiFilesystemItemBtnShare,
      TextView uiFilesystemItemDescription, ImageView uiFilesystemItemImage,
      LinearLayout uiFilesystemItemRoot, TextView uiFilesystemItemSize,
      TextView uiFilesystemItemTitle) {
    this.rootView = rootView;
    this.uiFilesystemItemActionContainer = uiFilesystemItemActionContainer;
    this.uiFilesystemItemBtnShare = uiFilesystemItemBtnShare;
    this.uiFilesystemItemDescription = uiFilesystemItemDescription;
    this.uiFilesystemItemImage = uiFilesystemItemImage;
    this.uiFilesystemItemRoot = uiFilesystemItemRoot;
    this.uiFilesystemItemSize = uiFilesystemItemSize;
    this.uiFilesystemItemTitle = uiFilesystemItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpocFilesystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters from, so the root's
    // layout attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpocFilesystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it; attaching is done
    // separately by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.opoc_filesystem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpocFilesystemItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block can name it; the return inside is reached only if
    // every lookup succeeded.
    missingId: {
      id = R.id.ui__filesystem_item__action_container;
      LinearLayout uiFilesystemItemActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemActionContainer == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_item__btn_share;
      ImageView uiFilesystemItemBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemBtnShare == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_item__description;
      TextView uiFilesystemItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemDescription == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_item__image;
      ImageView uiFilesystemItemImage = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemImage == null) {
        break missingId;
      }

      // The root container needs no lookup: the passed view itself is cast, which throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout uiFilesystemItemRoot = (LinearLayout) rootView;

      id = R.id.ui__filesystem_item__size;
      TextView uiFilesystemItemSize = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemSize == null) {
        break missingId;
      }

      id = R.id.ui__filesystem_item__title;
      TextView uiFilesystemItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemItemTitle == null) {
        break missingId;
      }

      return new OpocFilesystemItemBinding((LinearLayout) rootView,
          uiFilesystemItemActionContainer, uiFilesystemItemBtnShare, uiFilesystemItemDescription,
          uiFilesystemItemImage, uiFilesystemItemRoot, uiFilesystemItemSize,
          uiFilesystemItemTitle);
    }
    // Turns the numeric id into its full resource name for the message. Lookups stop at the first
    // absent view, so only that one is reported; for example, if the description is missing, the
    // size and title views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

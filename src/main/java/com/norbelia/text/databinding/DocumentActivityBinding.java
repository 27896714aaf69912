/*
 * Typed access to the views of the document__activity layout. inflate() builds the layout, and
 * bind() resolves five views below the LinearLayout root: the AppBarLayout, the Toolbar, a title
 * TextView, the inner LinearLayout dcLl and a FrameLayout. It checks them in a fixed order and
 * throws with the first absent id's resource name, so every binding it returns has all fields set.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;
import com.google.android.material.appbar.AppBarLayout;

public final class DocumentActivityBinding implements ViewBinding {
  /**
   * The layout root; the five public views are found beneath it and never include it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout dcLl;

  @NonNull
  public final FrameLayout documentPlaceholderFragment;

  @NonNull
  public final TextView noteActivityTextNoteTitle;

  @NonNull
  public final Toolbar toolbar;

  private DocumentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout dcLl,
      @NonNull FrameLayout documentPlaceholderFragment,
      @NonNull TextView noteActivityTextNoteTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dcLl = dcLl;
    this.documentPlaceholderFragment = documentPlaceholderFragment;
    this.noteActivityTextNoteTitle = noteActivityTextNoteTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but false to attach, so attaching happens once through
    // addView below; attachToParent set to true with a null parent throws there.
    View root = inflater.inflate(R.layout.document__activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so the reported id is the earliest absent one even when several
      // are missing.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.dcLl;
      // A view under this id of another class throws ClassCastException on this assignment instead
      // of reaching the missing-view path.
      LinearLayout dcLl = ViewBindings.findChildViewById(rootView, id);
      if (dcLl == null) {
        break missingId;
      }

      id = R.id.document__placeholder_fragment;
      FrameLayout documentPlaceholderFragment = ViewBindings.findChildViewById(rootView, id);
      if (documentPlaceholderFragment == null) {
        break missingId;
      }

      id = R.id.note__activity__text_note_title;
      TextView noteActivityTextNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteActivityTextNoteTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new DocumentActivityBinding((LinearLayout) rootView, appBarLayout, dcLl,
          documentPlaceholderFragment, noteActivityTextNoteTitle, toolbar);
    }
    // Example: the layout lacks toolbar, so id stays R.id.toolbar and the exception reads "Missing
    // required view with ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

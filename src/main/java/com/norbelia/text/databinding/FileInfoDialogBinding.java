/*
 * Gives typed access to the views of the file_info_dialog layout, whose root is a ScrollView.
 * inflate builds the layout and hands the root to bind, which looks up twelve child views by id in
 * a fixed order. The first null lookup stops the search and leads to a NullPointerException naming
 * that id. When all are found, the root itself fills two fields, rootView and
 * uiFilesystemItemRoot, and the other twelve fields hold the looked-up views. All fields are final
 * and set once in the private constructor.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class FileInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final LinearLayout uiFileinfodialogFileinfo;

  @NonNull
  public final LinearLayout uiFileinfodialogFilesettings;

  @NonNull
  public final TextView uiFileinfodialogLastModified;

  @NonNull
  public final TextView uiFileinfodialogLastModifiedCaption;

  @NonNull
  public final TextView uiFileinfodialogLocation;

  @NonNull
  public final TextView uiFileinfodialogName;

  @NonNull
  public final CheckBox uiFileinfodialogRecents;

  @NonNull
  public final TextView uiFileinfodialogSizeDescription;

  @NonNull
  public final LinearLayout uiFileinfodialogTextinfo;

  @NonNull
  public final TextView uiFileinfodialogTextinfoCaption;

  @NonNull
  public final TextView uiFileinfodialogTextinfoDescription;

  /**
   * Refers to the same object as rootView; unlike the other public fields, bind does not find it
   * by an id lookup.
   */
  @NonNull
  public final ScrollView uiFilesystemItemRoot;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FileInfoDialogBinding(@NonNull ScrollView rootView, @NonNull RatingBar rating,
      @NonNull LinearLayout uiFileinfodialogFileinfo,
      @NonNull LinearLayout uiFileinfodialogFilesettings,
      @NonNull TextView uiFileinfodialogLastModified,
      @NonNull TextView uiFileinfodialogLastModifiedCaption,
      @NonNull TextView uiFileinfodialogLocation, @NonNull TextView uiFileinfodialogName,
      @NonNull CheckBox uiFileinfodialogRecents,
      @NonNull TextView uiFileinfodialogSizeDescription,
      @NonNull LinearLayout uiFileinfodialogTextinfo,
      @NonNull TextView uiFileinfodialogTextinfoCaption,
      @NonNull TextView uiFileinfodialogTextinfoDescription,
      @NonNull ScrollView uiFilesystemItemRoot) {
    this.rootView = rootView;
    this.rating = rating;
    this.uiFileinfodialogFileinfo = uiFileinfodialogFileinfo;
    this.uiFileinfodialogFilesettings = uiFileinfodialogFilesettings;
    this.uiFileinfodialogLastModified = uiFileinfodialogLastModified;
    this.uiFileinfodialogLastModifiedCaption = uiFileinfodialogLastModifiedCaption;
    this.uiFileinfodialogLocation = uiFileinfodialogLocation;
    this.uiFileinfodialogName = uiFileinfodialogName;
    this.uiFileinfodialogRecents = uiFileinfodialogRecents;
    this.uiFileinfodialogSizeDescription = uiFileinfodialogSizeDescription;
    this.uiFileinfodialogTextinfo = uiFileinfodialogTextinfo;
    this.uiFileinfodialogTextinfoCaption = uiFileinfodialogTextinfoCaption;
    this.uiFileinfodialogTextinfoDescription = uiFileinfodialogTextinfoDescription;
    this.uiFilesystemItemRoot = uiFilesystemItemRoot;
  }

  /**
   * Returns the root typed as ScrollView; it is the same object as uiFilesystemItemRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container sets the root's layout parameters.
   */
  @NonNull
  public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape layout parameters while inflate returns the
    // layout root, which bind needs. Attaching is then done by addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.file_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with a ScrollView root that contains all twelve ids, including one
   * inflated by other code. A view of the wrong type behind an id throws ClassCastException at its
   * assignment instead of the missing-view error.
   */
  @NonNull
  public static FileInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Example: if rating and both layouts succeed but ui__fileinfodialog__last_modified is absent,
    // the fourth check breaks with id set to that id, and the eight later lookups are skipped.
    missingId: {
      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__fileinfo;
      LinearLayout uiFileinfodialogFileinfo = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogFileinfo == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__filesettings;
      LinearLayout uiFileinfodialogFilesettings = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogFilesettings == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__last_modified;
      TextView uiFileinfodialogLastModified = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogLastModified == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__last_modified_caption;
      TextView uiFileinfodialogLastModifiedCaption = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogLastModifiedCaption == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__location;
      TextView uiFileinfodialogLocation = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogLocation == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__name;
      TextView uiFileinfodialogName = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogName == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__recents;
      CheckBox uiFileinfodialogRecents = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogRecents == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__size_description;
      TextView uiFileinfodialogSizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogSizeDescription == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__textinfo;
      LinearLayout uiFileinfodialogTextinfo = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogTextinfo == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__textinfo_caption;
      TextView uiFileinfodialogTextinfoCaption = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogTextinfoCaption == null) {
        break missingId;
      }

      id = R.id.ui__fileinfodialog__textinfo_description;
      TextView uiFileinfodialogTextinfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (uiFileinfodialogTextinfoDescription == null) {
        break missingId;
      }

      // The root is taken directly rather than by lookup. A non-ScrollView root therefore throws
      // ClassCastException at this cast, before any binding is built.
      ScrollView uiFilesystemItemRoot = (ScrollView) rootView;

      return new FileInfoDialogBinding((ScrollView) rootView, rating, uiFileinfodialogFileinfo,
          uiFileinfodialogFilesettings, uiFileinfodialogLastModified,
          uiFileinfodialogLastModifiedCaption, uiFileinfodialogLocation, uiFileinfodialogName,
          uiFileinfodialogRecents, uiFileinfodialogSizeDescription, uiFileinfodialogTextinfo,
          uiFileinfodialogTextinfoCaption, uiFileinfodialogTextinfoDescription, uiFilesystemItemRoot);
    }
    // The full resource name, for example "com.norbelia.text:id/rating", identifies which of the
    // twelve lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that want to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

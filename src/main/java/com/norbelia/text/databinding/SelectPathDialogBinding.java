/*
 * Binds a path-selection dialog rooted in a ScrollView. It holds two EditText fields (name and
 * url) and five Buttons (browse filesystem, camera picture, edit picture, gallery picture, record
 * audio). Both inflate overloads inflate the layout and pass it to bind. bind finds the seven
 * views under the root in a fixed order, throws at the first missing one with its resource name,
 * and casts the root to ScrollView only after all seven have been found.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class SelectPathDialogBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * All fields are final and set once in the private constructor, so each one keeps pointing at
   * the same view for the life of the binding.
   */
  public final Button uiSelectPathDialogBrowseFilesystem;

  public final Button uiSelectPathDialogCameraPicture;

  public final Button uiSelectPathDialogEditPicture;

  public final Button uiSelectPathDialogGalleryPicture;

  /**
   * One of the two EditText fields; the other five view fields are Buttons, and a layout that
   * swaps these types under the same ids fails with ClassCastException in bind.
   */
  public final EditText uiSelectPathDialogName;

  public final Button uiSelectPathDialogRecordAudio;

  public final EditText uiSelectPathDialogUrl;

  /**
   * Private so instances exist only after bind has confirmed that all seven views are present.
   */
  private SelectPathDialogBinding(ScrollView rootView, Button uiSelectPathDialogBrowseFilesystem,
      Button uiSelectPathDialogCameraPicture, Button uiSelectPathDialogEditPicture,
      Button uiSelectPathDialogGalleryPicture, EditText uiSelectPathDialogName,
      Button uiSelectPathDialogRecordAudio, EditText uiSelectPathDialogUrl) {
    this.rootView = rootView;
    this.uiSelectPathDialogBrowseFilesystem = uiSelectPathDialogBrowseFilesystem;
    this.uiSelectPathDialogCameraPicture = uiSelectPathDialogCameraPicture;
    this.uiSelectPathDialogEditPicture = uiSelectPathDialogEditPicture;
    this.uiSelectPathDialogGalleryPicture = uiSelectPathDialogGalleryPicture;
    this.uiSelectPathDialogName = uiSelectPathDialogName;
    this.uiSelectPathDialogRecordAudio = uiSelectPathDialogRecordAudio;
    this.uiSelectPathDialogUrl = uiSelectPathDialogUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPathDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes from XML are not applied; use the
    // three-argument overload when the root must fit a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPathDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters for the root; any attaching is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.select_path_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPathDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the field list and break at the first null result, leaving id on
    // that view; for example, a layout without the record-audio button fails after five successful
    // lookups and never checks url.
    missingId: {
      id = R.id.ui__select_path_dialog__browse_filesystem;
      Button uiSelectPathDialogBrowseFilesystem = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogBrowseFilesystem == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__camera_picture;
      Button uiSelectPathDialogCameraPicture = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogCameraPicture == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__edit_picture;
      Button uiSelectPathDialogEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogEditPicture == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__gallery_picture;
      Button uiSelectPathDialogGalleryPicture = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogGalleryPicture == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__name;
      EditText uiSelectPathDialogName = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogName == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__record_audio;
      Button uiSelectPathDialogRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogRecordAudio == null) {
        break missingId;
      }

      id = R.id.ui__select_path_dialog__url;
      EditText uiSelectPathDialogUrl = ViewBindings.findChildViewById(rootView, id);
      if (uiSelectPathDialogUrl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the ScrollView cast throws
      // ClassCastException if the root has another type.
      return new SelectPathDialogBinding((ScrollView) rootView, uiSelectPathDialogBrowseFilesystem,
          uiSelectPathDialogCameraPicture, uiSelectPathDialogEditPicture,
          uiSelectPathDialogGalleryPicture, uiSelectPathDialogName, uiSelectPathDialogRecordAudio,
          uiSelectPathDialogUrl);
    }
    // getResourceName maps the failing id to its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

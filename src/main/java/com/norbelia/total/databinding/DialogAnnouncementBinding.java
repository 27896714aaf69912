/*
 * Binds the dialog_announcement layout: a LinearLayout root with two ImageViews and three
 * TextViews, all required. inflate builds the tree and passes it to bind. bind looks the five
 * views up by id in a fixed order, then either constructs the binding or throws
 * NullPointerException naming the first missing id. The fields are public and final, so callers
 * reach the views directly and cannot swap them after binding.
 */
package com.norbelia.total.databinding;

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

import com.norbelia.total.R;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnnouncementClose;

  @NonNull
  public final ImageView ivAnnouncementImage;

  @NonNull
  public final TextView tvAnnouncementAction;

  @NonNull
  public final TextView tvAnnouncementContent;

  @NonNull
  public final TextView tvAnnouncementTitle;

  /**
   * Private, so every instance comes through bind, and bind passes a view only after its null
   * check.
   */
  private DialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnnouncementClose, @NonNull ImageView ivAnnouncementImage,
      @NonNull TextView tvAnnouncementAction, @NonNull TextView tvAnnouncementContent,
      @NonNull TextView tvAnnouncementTitle) {
    this.rootView = rootView;
    this.ivAnnouncementClose = ivAnnouncementClose;
    this.ivAnnouncementImage = ivAnnouncementImage;
    this.tvAnnouncementAction = tvAnnouncementAction;
    this.tvAnnouncementContent = tvAnnouncementContent;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported. With both the close and title views
      // missing, the message names iv_announcement_close.
      id = R.id.iv_announcement_close;
      ImageView ivAnnouncementClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementClose == null) {
        break missingId;
      }

      id = R.id.iv_announcement_image;
      ImageView ivAnnouncementImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementImage == null) {
        break missingId;
      }

      id = R.id.tv_announcement_action;
      // A view of another class at this id throws ClassCastException on assignment, not the
      // missing-id exception.
      TextView tvAnnouncementAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementAction == null) {
        break missingId;
      }

      id = R.id.tv_announcement_content;
      TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new DialogAnnouncementBinding((LinearLayout) rootView, ivAnnouncementClose,
          ivAnnouncementImage, tvAnnouncementAction, tvAnnouncementContent, tvAnnouncementTitle);
    }
    // Converts the failing id to its full resource name, for example one ending in
    // id/tv_announcement_title when only the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

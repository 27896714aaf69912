/*
 * Gives typed access to the simple_layout_gallery_setting_scan_sort_type layout. The layout is a
 * LinearLayout root with two RadioGroups, two TextViews and five RadioButtons. inflate creates the
 * tree and calls bind. bind resolves nine IDs one after another, keeping the current ID in a
 * local. The holder is built only if every lookup succeeds; otherwise the first unresolved ID is
 * named in a NullPointerException. The class keeps no state beyond these final references.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingScanSortTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * scanImage, scanMix and scanVideo are each found by their own ID; bind does not check which
   * RadioGroup, if any, contains them.
   */
  @NonNull
  public final RadioButton scanImage;

  @NonNull
  public final RadioButton scanMix;

  /**
   * A RadioGroup, bound from R.id.scan_sort_rb. The TextView bound from R.id.scan_sort_type is the
   * separate scanSortType field.
   */
  @NonNull
  public final RadioGroup scanSortRb;

  @NonNull
  public final TextView scanSortType;

  @NonNull
  public final RadioGroup scanTypeRb;

  @NonNull
  public final TextView scanTypeTitle;

  @NonNull
  public final RadioButton scanVideo;

  /**
   * sortAsc and sortDesc are looked up on their own under rootView, like the other buttons; their
   * grouping is not checked here.
   */
  @NonNull
  public final RadioButton sortAsc;

  @NonNull
  public final RadioButton sortDesc;

  private SimpleLayoutGallerySettingScanSortTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton scanImage, @NonNull RadioButton scanMix,
      @NonNull RadioGroup scanSortRb, @NonNull TextView scanSortType,
      @NonNull RadioGroup scanTypeRb, @NonNull TextView scanTypeTitle,
      @NonNull RadioButton scanVideo, @NonNull RadioButton sortAsc, @NonNull RadioButton sortDesc) {
    this.rootView = rootView;
    this.scanImage = scanImage;
    this.scanMix = scanMix;
    this.scanSortRb = scanSortRb;
    this.scanSortType = scanSortType;
    this.scanTypeRb = scanTypeRb;
    this.scanTypeTitle = scanTypeTitle;
    this.scanVideo = scanVideo;
    this.sortAsc = sortAsc;
    this.sortDesc = sortDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingScanSortTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingScanSortTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done by
    // hand, and with attachToParent true a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_scan_sort_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingScanSortTypeBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // Lookup follows this fixed order: scan_image, scan_mix, scan_sort_rb, scan_sort_type,
      // scan_type_rb, scan_type_title, scan_video, sort_asc, sort_desc. Example: if scan_video and
      // sort_desc are both absent, the loop stops at scan_video and only that ID is reported.
      id = R.id.scan_image;
      RadioButton scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.scan_mix;
      RadioButton scanMix = ViewBindings.findChildViewById(rootView, id);
      if (scanMix == null) {
        break missingId;
      }

      id = R.id.scan_sort_rb;
      RadioGroup scanSortRb = ViewBindings.findChildViewById(rootView, id);
      if (scanSortRb == null) {
        break missingId;
      }

      id = R.id.scan_sort_type;
      TextView scanSortType = ViewBindings.findChildViewById(rootView, id);
      if (scanSortType == null) {
        break missingId;
      }

      id = R.id.scan_type_rb;
      RadioGroup scanTypeRb = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeRb == null) {
        break missingId;
      }

      id = R.id.scan_type_title;
      TextView scanTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeTitle == null) {
        break missingId;
      }

      id = R.id.scan_video;
      RadioButton scanVideo = ViewBindings.findChildViewById(rootView, id);
      if (scanVideo == null) {
        break missingId;
      }

      id = R.id.sort_asc;
      RadioButton sortAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortAsc == null) {
        break missingId;
      }

      id = R.id.sort_desc;
      RadioButton sortDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortDesc == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The LinearLayout cast throws
      // ClassCastException if the root is of another type.
      return new SimpleLayoutGallerySettingScanSortTypeBinding((LinearLayout) rootView, scanImage,
          scanMix, scanSortRb, scanSortType, scanTypeRb, scanTypeTitle, scanVideo, sortAsc,
          sortDesc);
    }
    // Converts the last assigned id to its package:type/entry name, for example
    // <package>:id/sort_desc, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

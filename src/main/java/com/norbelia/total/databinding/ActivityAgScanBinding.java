/*
 * Binds the activity_ag_scan layout to typed fields. inflate() builds the view tree, bind() finds
 * each of the sixteen required child views by id under the root and hands them with the root to
 * the private constructor, and getRoot() returns that root. A missing child makes bind() throw
 * instead of returning, so once a binding exists every public field refers to a view from that
 * tree.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.AGScanBoxView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityAgScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id barcode_scanner, first in the lookup order, so it is the id reported when
   * the root holds none of the expected children.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeScanner;

  @NonNull
  public final ConstraintLayout clScanOverlay;

  @NonNull
  public final FrameLayout flScanTopBar;

  @NonNull
  public final ImageView ivScanBack;

  @NonNull
  public final ImageView ivTorchIcon;

  @NonNull
  public final LinearLayout llMyQrCode;

  @NonNull
  public final LinearLayout llScanAlbum;

  @NonNull
  public final LinearLayout llScanBottomBar;

  @NonNull
  public final LinearLayout llTopBarContainer;

  @NonNull
  public final LinearLayout llTorchToggle;

  /**
   * Typed as AGScanBoxView, so the view under scan_box_view must be that class or a subclass.
   */
  @NonNull
  public final AGScanBoxView scanBoxView;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvTorchText;

  /**
   * Plain View references: bind() only checks that views with these ids exist, whatever their
   * class.
   */
  @NonNull
  public final View vScanFrameAnchor;

  @NonNull
  public final View vStatusBarPlaceholder;

  /**
   * Private so that only bind() creates instances, after it has found every argument; the body
   * only stores references.
   */
  private ActivityAgScanBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScanner, @NonNull ConstraintLayout clScanOverlay,
      @NonNull FrameLayout flScanTopBar, @NonNull ImageView ivScanBack,
      @NonNull ImageView ivTorchIcon, @NonNull LinearLayout llMyQrCode,
      @NonNull LinearLayout llScanAlbum, @NonNull LinearLayout llScanBottomBar,
      @NonNull LinearLayout llTopBarContainer, @NonNull LinearLayout llTorchToggle,
      @NonNull AGScanBoxView scanBoxView, @NonNull TextView tvScanTip, @NonNull TextView tvScanTitle,
      @NonNull TextView tvTorchText, @NonNull View vScanFrameAnchor,
      @NonNull View vStatusBarPlaceholder) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.clScanOverlay = clScanOverlay;
    this.flScanTopBar = flScanTopBar;
    this.ivScanBack = ivScanBack;
    this.ivTorchIcon = ivTorchIcon;
    this.llMyQrCode = llMyQrCode;
    this.llScanAlbum = llScanAlbum;
    this.llScanBottomBar = llScanBottomBar;
    this.llTopBarContainer = llTopBarContainer;
    this.llTorchToggle = llTorchToggle;
    this.scanBoxView = scanBoxView;
    this.tvScanTip = tvScanTip;
    this.tvScanTitle = tvScanTitle;
    this.tvTorchText = tvTorchText;
    this.vScanFrameAnchor = vScanFrameAnchor;
    this.vStatusBarPlaceholder = vStatusBarPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller adds the returned root to a window or
   * container itself.
   */
  @NonNull
  public static ActivityAgScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so inflate returns the layout's own root rather than the
    // parent, which bind() needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_ag_scan, parent, false);
    // Attaching is done by hand here; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgScanBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one breaks out and is reported by id.
    int id;
    // id keeps the last id tried, so after a break it names the missing view; the return inside is
    // reached only when all sixteen lookups succeed.
    missingId: {
      id = R.id.barcode_scanner;
      // The result type follows the variable, so a view of another class under this id throws
      // ClassCastException here instead of yielding null.
      DecoratedBarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // Lookups run in field order: if both cl_scan_overlay and tv_scan_tip are absent, the error
      // names cl_scan_overlay, since it is checked first.
      id = R.id.cl_scan_overlay;
      ConstraintLayout clScanOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clScanOverlay == null) {
        break missingId;
      }

      id = R.id.fl_scan_top_bar;
      FrameLayout flScanTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flScanTopBar == null) {
        break missingId;
      }

      id = R.id.iv_scan_back;
      ImageView ivScanBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScanBack == null) {
        break missingId;
      }

      id = R.id.iv_torch_icon;
      ImageView ivTorchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTorchIcon == null) {
        break missingId;
      }

      id = R.id.ll_my_qr_code;
      LinearLayout llMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (llMyQrCode == null) {
        break missingId;
      }

      id = R.id.ll_scan_album;
      LinearLayout llScanAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llScanAlbum == null) {
        break missingId;
      }

      id = R.id.ll_scan_bottom_bar;
      LinearLayout llScanBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llScanBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_container;
      LinearLayout llTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarContainer == null) {
        break missingId;
      }

      id = R.id.ll_torch_toggle;
      LinearLayout llTorchToggle = ViewBindings.findChildViewById(rootView, id);
      if (llTorchToggle == null) {
        break missingId;
      }

      id = R.id.scan_box_view;
      AGScanBoxView scanBoxView = ViewBindings.findChildViewById(rootView, id);
      if (scanBoxView == null) {
        break missingId;
      }

      id = R.id.tv_scan_tip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      TextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_torch_text;
      TextView tvTorchText = ViewBindings.findChildViewById(rootView, id);
      if (tvTorchText == null) {
        break missingId;
      }

      id = R.id.v_scan_frame_anchor;
      View vScanFrameAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vScanFrameAnchor == null) {
        break missingId;
      }

      id = R.id.v_status_bar_placeholder;
      View vStatusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarPlaceholder == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if the layout root is another
      // type, even after all children were found.
      return new ActivityAgScanBinding((FrameLayout) rootView, barcodeScanner, clScanOverlay,
          flScanTopBar, ivScanBack, ivTorchIcon, llMyQrCode, llScanAlbum, llScanBottomBar,
          llTopBarContainer, llTorchToggle, scanBoxView, tvScanTip, tvScanTitle, tvTorchText,
          vScanFrameAnchor, vStatusBarPlaceholder);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // tv_scan_tip is reported by a name ending in id/tv_scan_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever holding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the anguo_dialog_action layout: a LinearLayout root with fourteen required children. They
 * are one TextView, one FrameLayout, five ImageViews, one LinearLayout, five RelativeLayouts and
 * one plain View. inflate builds the tree and passes its root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only if every lookup succeeds; otherwise it throws
 * NullPointerException naming the first id that failed. The field declarations, the constructor's
 * argument order and the lookup chain must stay in step with one another.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class AnguoDialogActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final FrameLayout flAdcAd;

  @NonNull
  public final ImageView ivAdcExit;

  @NonNull
  public final ImageView ivAdcGift;

  @NonNull
  public final ImageView ivAdcVip;

  @NonNull
  public final ImageView ivDaShare;

  @NonNull
  public final ImageView ivMyAccount;

  @NonNull
  public final LinearLayout llDialogMenuContent;

  @NonNull
  public final RelativeLayout rlActionOk;

  @NonNull
  public final RelativeLayout rlDaAbout;

  @NonNull
  public final RelativeLayout rlDaGift;

  @NonNull
  public final RelativeLayout rlDaShare;

  @NonNull
  public final RelativeLayout rlDaVip;

  /**
   * Typed as a plain View, so any view class at id viewTop satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * for null.
   */
  private AnguoDialogActionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogText,
      @NonNull FrameLayout flAdcAd, @NonNull ImageView ivAdcExit, @NonNull ImageView ivAdcGift,
      @NonNull ImageView ivAdcVip, @NonNull ImageView ivDaShare, @NonNull ImageView ivMyAccount,
      @NonNull LinearLayout llDialogMenuContent, @NonNull RelativeLayout rlActionOk,
      @NonNull RelativeLayout rlDaAbout, @NonNull RelativeLayout rlDaGift,
      @NonNull RelativeLayout rlDaShare, @NonNull RelativeLayout rlDaVip, @NonNull View viewTop) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.flAdcAd = flAdcAd;
    this.ivAdcExit = ivAdcExit;
    this.ivAdcGift = ivAdcGift;
    this.ivAdcVip = ivAdcVip;
    this.ivDaShare = ivDaShare;
    this.ivMyAccount = ivMyAccount;
    this.llDialogMenuContent = llDialogMenuContent;
    this.rlActionOk = rlActionOk;
    this.rlDaAbout = rlDaAbout;
    this.rlDaGift = rlDaGift;
    this.rlDaShare = rlDaShare;
    this.rlDaVip = rlDaVip;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnguoDialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnguoDialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.anguo_dialog_action, parent, false);
    // A true attachToParent with a null parent throws here, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnguoDialogActionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Any failed lookup breaks to the end of this labelled block, skipping the constructor call
    // with id still holding the failing resource id.
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported. For example, if both rl_da_share and viewTop are gone, the message names
      // rl_da_share.
      id = R.id.dialog_text;
      // The lookup result is cast to the declared type on assignment, so a view of a different
      // class at this id throws ClassCastException rather than reaching the missing-id path.
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.fl_adc_ad;
      FrameLayout flAdcAd = ViewBindings.findChildViewById(rootView, id);
      if (flAdcAd == null) {
        break missingId;
      }

      id = R.id.iv_adc_exit;
      ImageView ivAdcExit = ViewBindings.findChildViewById(rootView, id);
      if (ivAdcExit == null) {
        break missingId;
      }

      id = R.id.iv_adc_gift;
      ImageView ivAdcGift = ViewBindings.findChildViewById(rootView, id);
      if (ivAdcGift == null) {
        break missingId;
      }

      id = R.id.iv_adc_vip;
      ImageView ivAdcVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdcVip == null) {
        break missingId;
      }

      id = R.id.iv_da_share;
      ImageView ivDaShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDaShare == null) {
        break missingId;
      }

      id = R.id.iv_my_account;
      ImageView ivMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAccount == null) {
        break missingId;
      }

      id = R.id.ll_dialog_menu_content;
      LinearLayout llDialogMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogMenuContent == null) {
        break missingId;
      }

      id = R.id.rl_action_ok;
      RelativeLayout rlActionOk = ViewBindings.findChildViewById(rootView, id);
      if (rlActionOk == null) {
        break missingId;
      }

      id = R.id.rl_da_about;
      RelativeLayout rlDaAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlDaAbout == null) {
        break missingId;
      }

      // The ids in this layout mix camel case (rlDaGift, rlDaVip, viewTop) with snake case.
      // Renaming an id in the layout therefore also changes the R.id name referenced here.
      id = R.id.rlDaGift;
      RelativeLayout rlDaGift = ViewBindings.findChildViewById(rootView, id);
      if (rlDaGift == null) {
        break missingId;
      }

      id = R.id.rl_da_share;
      RelativeLayout rlDaShare = ViewBindings.findChildViewById(rootView, id);
      if (rlDaShare == null) {
        break missingId;
      }

      id = R.id.rlDaVip;
      RelativeLayout rlDaVip = ViewBindings.findChildViewById(rootView, id);
      if (rlDaVip == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast assumes the layout root is a
      // LinearLayout.
      return new AnguoDialogActionBinding((LinearLayout) rootView, dialogText, flAdcAd, ivAdcExit,
          ivAdcGift, ivAdcVip, ivDaShare, ivMyAccount, llDialogMenuContent, rlActionOk, rlDaAbout,
          rlDaGift, rlDaShare, rlDaVip, viewTop);
    }
    // For example, if iv_adc_vip is missing, id still holds R.id.iv_adc_vip at the break, and the
    // message ends with id/iv_adc_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

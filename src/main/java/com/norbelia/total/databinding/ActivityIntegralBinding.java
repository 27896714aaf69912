/*
 * Gives typed, non-null references to the views of the activity_integral layout, whose root is a
 * ScrollView. Either inflate overload inflates the layout and hands the new root to bind. bind
 * looks up each required child by id in a fixed order and only then calls the private constructor,
 * so every instance holds the complete set. If any child is absent, bind stops at that one and
 * throws a NullPointerException naming its resource id. getRoot returns the same ScrollView that
 * aiIntegral holds.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_integral.
 */
public final class ActivityIntegralBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind passes this same object to aiIntegral as well.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind fills this with the root view itself rather than with a child lookup, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final ScrollView aiIntegral;

  @NonNull
  public final RadioGroup aiRG;

  @NonNull
  public final RadioGroup aiRGPay;

  @NonNull
  public final RadioButton aiRadio2;

  @NonNull
  public final RadioButton aiRadio25;

  @NonNull
  public final RadioButton aiRadio3;

  @NonNull
  public final RadioButton aiRadio4;

  @NonNull
  public final RadioButton aviRadioAliPay;

  @NonNull
  public final RadioButton aviRadioAppPay;

  @NonNull
  public final RadioButton aviRadioQRCodePay;

  @NonNull
  public final RadioButton aviRadioWechatPay;

  @NonNull
  public final CheckBox cbAgreeToTermsOfUse;

  @NonNull
  public final TextView idDeviceInfo;

  /**
   * Typed as the project's RoundTextView, so the view with this id in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView idLoginLogout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeaderClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final RadioGroup paymentTypeSelector;

  @NonNull
  public final TextView tvAIIntegral;

  @NonNull
  public final TextView tvAgreeToTermsOfUse;

  @NonNull
  public final TextView tvExchangeGift;

  @NonNull
  public final TextView tvExchangeVip;

  @NonNull
  public final TextView tvFinishPay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvQRTips;

  @NonNull
  public final TextView tvSaveQr;

  @NonNull
  public final TextView tvVipFunctionUsages;

  @NonNull
  public final TextView tvWithDraw;

  /**
   * Private and called only from bind, after every lookup has succeeded, so no field of a built
   * binding is null.
   */
  private ActivityIntegralBinding(@NonNull ScrollView rootView, @NonNull ScrollView aiIntegral,
      @NonNull RadioGroup aiRG, @NonNull RadioGroup aiRGPay, @NonNull RadioButton aiRadio2,
      @NonNull RadioButton aiRadio25, @NonNull RadioButton aiRadio3, @NonNull RadioButton aiRadio4,
      @NonNull RadioButton aviRadioAliPay, @NonNull RadioButton aviRadioAppPay,
      @NonNull RadioButton aviRadioQRCodePay, @NonNull RadioButton aviRadioWechatPay,
      @NonNull CheckBox cbAgreeToTermsOfUse, @NonNull TextView idDeviceInfo,
      @NonNull RoundTextView idLoginLogout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivHeaderClose, @NonNull ImageView ivHistory, @NonNull ImageView ivQRCode,
      @NonNull LinearLayout llQr, @NonNull RadioGroup paymentTypeSelector,
      @NonNull TextView tvAIIntegral, @NonNull TextView tvAgreeToTermsOfUse,
      @NonNull TextView tvExchangeGift, @NonNull TextView tvExchangeVip,
      @NonNull TextView tvFinishPay, @NonNull TextView tvPay, @NonNull TextView tvQRTips,
      @NonNull TextView tvSaveQr, @NonNull TextView tvVipFunctionUsages,
      @NonNull TextView tvWithDraw) {
    this.rootView = rootView;
    this.aiIntegral = aiIntegral;
    this.aiRG = aiRG;
    this.aiRGPay = aiRGPay;
    this.aiRadio2 = aiRadio2;
    this.aiRadio25 = aiRadio25;
    this.aiRadio3 = aiRadio3;
    this.aiRadio4 = aiRadio4;
    this.aviRadioAliPay = aviRadioAliPay;
    this.aviRadioAppPay = aviRadioAppPay;
    this.aviRadioQRCodePay = aviRadioQRCodePay;
    this.aviRadioWechatPay = aviRadioWechatPay;
    this.cbAgreeToTermsOfUse = cbAgreeToTermsOfUse;
    this.idDeviceInfo = idDeviceInfo;
    this.idLoginLogout = idLoginLogout;
    this.ivAvatar = ivAvatar;
    this.ivHeaderClose = ivHeaderClose;
    this.ivHistory = ivHistory;
    this.ivQRCode = ivQRCode;
    this.llQr = llQr;
    this.paymentTypeSelector = paymentTypeSelector;
    this.tvAIIntegral = tvAIIntegral;
    this.tvAgreeToTermsOfUse = tvAgreeToTermsOfUse;
    this.tvExchangeGift = tvExchangeGift;
    this.tvExchangeVip = tvExchangeVip;
    this.tvFinishPay = tvFinishPay;
    this.tvPay = tvPay;
    this.tvQRTips = tvQRTips;
    this.tvSaveQr = tvSaveQr;
    this.tvVipFunctionUsages = tvVipFunctionUsages;
    this.tvWithDraw = tvWithDraw;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the covariant ScrollView type, so callers need no cast to use ScrollView methods on
    // the root.
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root.
    // Inflating with false and adding the root by hand afterwards keeps root as the layout's own
    // top view, whereas inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind rather than the constructor gives freshly inflated views the same
    // missing-id checks as views handed in from outside.
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Reaching the end of
    // the block normally cannot happen, because the block ends in a return.
    missingId: {
      // This cast runs before any child is searched, so a root that is not a ScrollView throws
      // ClassCastException at once.
      ScrollView aiIntegral = (ScrollView) rootView;

      id = R.id.aiRG;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. Its generic result is cast to the declared local type, so a view of the wrong class
      // throws ClassCastException here rather than returning null.
      RadioGroup aiRG = ViewBindings.findChildViewById(rootView, id);
      if (aiRG == null) {
        break missingId;
      }

      id = R.id.aiRGPay;
      RadioGroup aiRGPay = ViewBindings.findChildViewById(rootView, id);
      if (aiRGPay == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first absent view. If both aiRadio2 and tvPay
      // were missing, only aiRadio2 would be reported.
      id = R.id.aiRadio2;
      RadioButton aiRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio2 == null) {
        break missingId;
      }

      id = R.id.aiRadio25;
      RadioButton aiRadio25 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio25 == null) {
        break missingId;
      }

      id = R.id.aiRadio3;
      RadioButton aiRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio3 == null) {
        break missingId;
      }

      id = R.id.aiRadio4;
      RadioButton aiRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (aiRadio4 == null) {
        break missingId;
      }

      id = R.id.aviRadioAliPay;
      RadioButton aviRadioAliPay = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioAliPay == null) {
        break missingId;
      }

      id = R.id.aviRadioAppPay;
      RadioButton aviRadioAppPay = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioAppPay == null) {
        break missingId;
      }

      id = R.id.aviRadioQRCodePay;
      RadioButton aviRadioQRCodePay = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioQRCodePay == null) {
        break missingId;
      }

      id = R.id.aviRadioWechatPay;
      RadioButton aviRadioWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (aviRadioWechatPay == null) {
        break missingId;
      }

      id = R.id.cbAgreeToTermsOfUse;
      CheckBox cbAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.idDeviceInfo;
      TextView idDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (idDeviceInfo == null) {
        break missingId;
      }

      id = R.id.idLoginLogout;
      RoundTextView idLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeaderClose;
      ImageView ivHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderClose == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.llQr;
      LinearLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.paymentTypeSelector;
      RadioGroup paymentTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeSelector == null) {
        break missingId;
      }

      id = R.id.tvAIIntegral;
      TextView tvAIIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvAIIntegral == null) {
        break missingId;
      }

      id = R.id.tvAgreeToTermsOfUse;
      TextView tvAgreeToTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeToTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvExchangeGift;
      TextView tvExchangeGift = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeGift == null) {
        break missingId;
      }

      id = R.id.tvExchangeVip;
      TextView tvExchangeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeVip == null) {
        break missingId;
      }

      id = R.id.tvFinishPay;
      TextView tvFinishPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishPay == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvQRTips;
      TextView tvQRTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQRTips == null) {
        break missingId;
      }

      id = R.id.tvSaveQr;
      TextView tvSaveQr = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQr == null) {
        break missingId;
      }

      id = R.id.tvVipFunctionUsages;
      TextView tvVipFunctionUsages = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFunctionUsages == null) {
        break missingId;
      }

      id = R.id.tvWithDraw;
      TextView tvWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithDraw == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already cast into
      // aiIntegral.
      return new ActivityIntegralBinding((ScrollView) rootView, aiIntegral, aiRG, aiRGPay, aiRadio2,
          aiRadio25, aiRadio3, aiRadio4, aviRadioAliPay, aviRadioAppPay, aviRadioQRCodePay,
          aviRadioWechatPay, cbAgreeToTermsOfUse, idDeviceInfo, idLoginLogout, ivAvatar,
          ivHeaderClose, ivHistory, ivQRCode, llQr, paymentTypeSelector, tvAIIntegral,
          tvAgreeToTermsOfUse, tvExchangeGift, tvExchangeVip, tvFinishPay, tvPay, tvQRTips,
          tvSaveQr, tvVipFunctionUsages, tvWithDraw);
    }
    // getResourceName turns the numeric id into its package:type/name form. A missing tvWithDraw
    // therefore gives a message ending in id/tvWithDraw.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a dedicated type, is what callers of bind or inflate see when
    // the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

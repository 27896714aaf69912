/*
 * Binds the mediation_listitem_ad_large_pic layout: a FrameLayout root with one image, a
 * description text and two nested sub-layouts held as their own binding objects. bind searches in
 * a fixed order: ad_title_creative_btn_layout, icon_source_layout, the image, then the
 * description. Each nested part is found by id and handed to its class's bind. The first absent
 * view, here or inside a nested part, ends the call with a NullPointerException.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class MediationListitemAdLargePicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MediationListitemAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout;

  @NonNull
  public final MediationListitemAdIconSourceLayoutBinding iconSourceLayout;

  /**
   * A single image, unlike the three in the group variant.
   */
  @NonNull
  public final ImageView ivListitemImage;

  @NonNull
  public final TextView tvListitemAdDesc;

  private MediationListitemAdLargePicBinding(@NonNull FrameLayout rootView,
      @NonNull MediationListitemAdTitleCreativeBtnLayoutBinding adTitleCreativeBtnLayout,
      @NonNull MediationListitemAdIconSourceLayoutBinding iconSourceLayout,
      @NonNull ImageView ivListitemImage, @NonNull TextView tvListitemAdDesc) {
    this.rootView = rootView;
    this.adTitleCreativeBtnLayout = adTitleCreativeBtnLayout;
    this.iconSourceLayout = iconSourceLayout;
    this.ivListitemImage = ivListitemImage;
    this.tvListitemAdDesc = tvListitemAdDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediationListitemAdLargePicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediationListitemAdLargePicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mediation_listitem_ad_large_pic, parent, false);
    // The parent provides layout params only. It is attached in this step, which needs a non-null
    // parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediationListitemAdLargePicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // With ad_title_creative_btn_layout present but icon_source_layout absent, the first nested
    // bind has already run and succeeded, yet the error names icon_source_layout.
    missingId: {
      id = R.id.ad_title_creative_btn_layout;
      View adTitleCreativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (adTitleCreativeBtnLayout == null) {
        break missingId;
      }
      MediationListitemAdTitleCreativeBtnLayoutBinding binding_adTitleCreativeBtnLayout = MediationListitemAdTitleCreativeBtnLayoutBinding.bind(adTitleCreativeBtnLayout);

      id = R.id.icon_source_layout;
      View iconSourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconSourceLayout == null) {
        break missingId;
      }
      // A missing child inside the included view, such as tv_listitem_ad_source, is thrown from
      // the nested bind and names that child, not icon_source_layout.
      MediationListitemAdIconSourceLayoutBinding binding_iconSourceLayout = MediationListitemAdIconSourceLayoutBinding.bind(iconSourceLayout);

      id = R.id.iv_listitem_image;
      ImageView ivListitemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivListitemImage == null) {
        break missingId;
      }

      id = R.id.tv_listitem_ad_desc;
      TextView tvListitemAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvListitemAdDesc == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check. A root of another type fails here only after every
      // child was found.
      return new MediationListitemAdLargePicBinding((FrameLayout) rootView,
          binding_adTitleCreativeBtnLayout, binding_iconSourceLayout, ivListitemImage,
          tvListitemAdDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

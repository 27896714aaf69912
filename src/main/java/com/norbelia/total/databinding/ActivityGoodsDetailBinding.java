/*
 * Binds the goods detail screen layout's view tree to typed fields so that screen code can reach
 * its views without doing its own id lookups. Both inflate overloads build the tree from
 * R.layout.activity_goods_detail and hand the root to bind. bind resolves every required child by
 * id and returns a binding only when all of them are found; otherwise it throws, naming the first
 * missing id. The resulting object holds only final references and keeps no other state.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.norbelia.total.R;
import com.norbelia.total.view.StatusBarHeightView;
import com.norbelia.total.view.round.RoundTextView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Instances come only from bind, because the constructor is private, so every field of a binding
 * that exists refers to a view that was actually found.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, narrowed to ConstraintLayout there; getRoot hands
   * it to the host for setContentView or for attaching to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the descendant that bind found under its matching id, for example
   * banner_container for this field.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final ConstraintLayout clReceiptText;

  @NonNull
  public final ConstraintLayout clShippingAddress;

  /**
   * A ConstraintLayout Group draws nothing itself, and changing its visibility changes the
   * visibility of every view it references, so this field and wechatGroup act as show/hide
   * switches for whole sections.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Button copyWechatBtn;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnterArrow;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final NumberPickerView numberPickerView;

  /**
   * This is the ExoPlayer UI view, and it is bound like any other child; nothing here attaches a
   * player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final StatusBarHeightView statusBarHeight;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhoneArea;

  /**
   * This uses the app's own RoundTextView type rather than a plain TextView, so the layout must
   * declare that exact class under this id for the cast in bind to succeed.
   */
  @NonNull
  public final RoundTextView tvPayIntegral;

  @NonNull
  public final TextView tvProductSpecifications;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiver2;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvWechatContext;

  @NonNull
  public final TextView tvWechatTitle;

  @NonNull
  public final ViewPager vpAGD;

  @NonNull
  public final Group wechatGroup;

  /**
   * Only stores references; all lookups and validation happen in bind before this is called.
   */
  private ActivityGoodsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull ConstraintLayout clReceiptText,
      @NonNull ConstraintLayout clShippingAddress, @NonNull Group contentGroup,
      @NonNull Button copyWechatBtn, @NonNull CardView cvContent, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView ivBack,
      @NonNull ImageView ivEnterArrow, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivLocation, @NonNull ImageView ivVolume,
      @NonNull LinearLayout llVideoControl, @NonNull NumberPickerView numberPickerView,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvItems,
      @NonNull StatusBarHeightView statusBarHeight, @NonNull TextView tvAddress,
      @NonNull TextView tvContext, @NonNull TextView tvDetailTitle, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralDesc, @NonNull TextView tvName,
      @NonNull TextView tvNamePhoneArea, @NonNull RoundTextView tvPayIntegral,
      @NonNull TextView tvProductSpecifications, @NonNull TextView tvReceiver,
      @NonNull TextView tvReceiver2, @NonNull TextView tvStock,
      @NonNull TextView tvWechatContext, @NonNull TextView tvWechatTitle,
      @NonNull ViewPager vpAGD, @NonNull Group wechatGroup) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.clReceiptText = clReceiptText;
    this.clShippingAddress = clShippingAddress;
    this.contentGroup = contentGroup;
    this.copyWechatBtn = copyWechatBtn;
    this.cvContent = cvContent;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.ivBack = ivBack;
    this.ivEnterArrow = ivEnterArrow;
    this.ivFullscreen = ivFullscreen;
    this.ivLocation = ivLocation;
    this.ivVolume = ivVolume;
    this.llVideoControl = llVideoControl;
    this.numberPickerView = numberPickerView;
    this.playerView = playerView;
    this.rvItems = rvItems;
    this.statusBarHeight = statusBarHeight;
    this.tvAddress = tvAddress;
    this.tvContext = tvContext;
    this.tvDetailTitle = tvDetailTitle;
    this.tvIntegral = tvIntegral;
    this.tvIntegralDesc = tvIntegralDesc;
    this.tvName = tvName;
    this.tvNamePhoneArea = tvNamePhoneArea;
    this.tvPayIntegral = tvPayIntegral;
    this.tvProductSpecifications = tvProductSpecifications;
    this.tvReceiver = tvReceiver;
    this.tvReceiver2 = tvReceiver2;
    this.tvStock = tvStock;
    this.tvWechatContext = tvWechatContext;
    this.tvWechatTitle = tvWechatTitle;
    this.vpAGD = vpAGD;
    this.wechatGroup = wechatGroup;
  }

  /**
   * Returns the ConstraintLayout root, whether or not that root has been attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the inflated root gets no layout params from
   * any parent, which is the usual case for an activity's setContentView.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the caller must pass a non-null parent, because the view is then
   * added through parent.addView.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent; a
    // non-null parent still supplies layout params, and bind then runs on the correct root.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // Attaching happens here, after inflation and before binding, so a lookup failure in bind
    // still leaves the view added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 35 child ids one by one in a fixed order and stops at the first absent view, so at
   * most one missing id is ever reported even if several are missing.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id left in "id".
    int id;
    // The labeled block lets each failed lookup skip the remaining lookups and the constructor
    // call in one break, falling through to the error path below.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the descendants of rootView for the id. The generic result is
      // cast to the declared local type at this call site, so a view of the wrong class throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this id; id already holds the failing value,
      // which the code after the block turns into a name.
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.clReceiptText;
      ConstraintLayout clReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (clReceiptText == null) {
        break missingId;
      }

      id = R.id.clShippingAddress;
      ConstraintLayout clShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShippingAddress == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.copyWechatBtn;
      Button copyWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyWechatBtn == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEnterArrow;
      ImageView ivEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterArrow == null) {
        break missingId;
      }

      // Ids declared in snake_case, such as iv_fullscreen, map to camelCase fields, so a search
      // for the field name will not find the layout id.
      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.numberPickerView;
      NumberPickerView numberPickerView = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.statusBarHeight;
      StatusBarHeightView statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvContext;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralDesc;
      TextView tvIntegralDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNamePhoneArea;
      TextView tvNamePhoneArea = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhoneArea == null) {
        break missingId;
      }

      id = R.id.tvPayIntegral;
      RoundTextView tvPayIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvPayIntegral == null) {
        break missingId;
      }

      id = R.id.tvProductSpecifications;
      TextView tvProductSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSpecifications == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvReceiver2;
      TextView tvReceiver2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver2 == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvWechatContext;
      TextView tvWechatContext = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatContext == null) {
        break missingId;
      }

      id = R.id.tvWechatTitle;
      TextView tvWechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.vpAGD;
      ViewPager vpAGD = ViewBindings.findChildViewById(rootView, id);
      if (vpAGD == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below therefore means all 35 locals are
      // non-null, which makes the constructor's @NonNull contract hold.
      id = R.id.wechatGroup;
      Group wechatGroup = ViewBindings.findChildViewById(rootView, id);
      if (wechatGroup == null) {
        break missingId;
      }

      // The cast assumes that the layout's root element is a ConstraintLayout; if bind is given a
      // root of another class, this throws ClassCastException even though every child was found.
      return new ActivityGoodsDetailBinding((ConstraintLayout) rootView, bannerContainer,
          clReceiptText, clShippingAddress, contentGroup, copyWechatBtn, cvContent, divider1,
          divider2, divider3, ivBack, ivEnterArrow, ivFullscreen, ivLocation, ivVolume,
          llVideoControl, numberPickerView, playerView, rvItems, statusBarHeight, tvAddress,
          tvContext, tvDetailTitle, tvIntegral, tvIntegralDesc, tvName, tvNamePhoneArea,
          tvPayIntegral, tvProductSpecifications, tvReceiver, tvReceiver2, tvStock,
          tvWechatContext, tvWechatTitle, vpAGD, wechatGroup);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name, so a missing banner container produces a message ending in
    // id/banner_container rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception at inflate or bind time instead of a null binding, so
    // callers never have to check fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_order_detail layout. inflate builds the tree and passes its
 * root to bind, which fetches thirty views below that root, each by its own id, and hands them to
 * a private constructor. The lookups, the constructor parameters and the fields all follow one
 * order, so adding a view means changing all three together. Because bind throws on the first
 * absent id and the constructor is private, the only way to get an instance is through inflate or
 * bind, and every field it holds is set.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * The view handed to bind. It is not one of the thirty children, because each lookup searches
   * only below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Toolbar widget here, not a nested binding, so none of its children are exposed through
   * this class.
   */
  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clGoodsDetail;

  @NonNull
  public final ConstraintLayout clReceiptText;

  /**
   * Found below the root by its own id, so it is a separate object from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRootACD;

  @NonNull
  public final ConstraintLayout clShippingAddress;

  /**
   * Typed as plain View, so whatever widget class the layout uses for this id passes the lookup.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddress;

  /**
   * RoundTextView is a project widget. If the layout puts a different class under this id, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvBuyAgain;

  @NonNull
  public final RoundTextView tvChange;

  @NonNull
  public final RoundTextView tvCopyOrderId;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverytime;

  @NonNull
  public final TextView tvExpress;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final RoundTextView tvExpressNoCopy;

  @NonNull
  public final TextView tvIntegralTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNamePhoneArea;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final RoundTextView tvReceiptGoods;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTransactiontime;

  @NonNull
  public final RoundTextView tvViewLogistics;

  /**
   * Called only from bind, after every argument has passed its null check. Many neighbouring
   * parameters share a type, such as the five ConstraintLayouts and the run of TextViews, so
   * arguments passed in a different order would still compile and bind the wrong views to fields.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar agToolbar, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clGoodsDetail, @NonNull ConstraintLayout clReceiptText,
      @NonNull ConstraintLayout clRootACD, @NonNull ConstraintLayout clShippingAddress,
      @NonNull View divider3, @NonNull View divider4, @NonNull ImageView icon,
      @NonNull ImageView ivLocation, @NonNull ScrollView scrollView, @NonNull TextView tvAddress,
      @NonNull RoundTextView tvBuyAgain, @NonNull RoundTextView tvChange,
      @NonNull RoundTextView tvCopyOrderId, @NonNull TextView tvCount,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDeliverytime, @NonNull TextView tvExpress,
      @NonNull TextView tvExpressNo, @NonNull RoundTextView tvExpressNoCopy,
      @NonNull TextView tvIntegralTop, @NonNull TextView tvName, @NonNull TextView tvNamePhoneArea,
      @NonNull TextView tvOrderId, @NonNull TextView tvPayType,
      @NonNull RoundTextView tvReceiptGoods, @NonNull TextView tvSubName,
      @NonNull TextView tvTransactiontime, @NonNull RoundTextView tvViewLogistics) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.clBottom = clBottom;
    this.clGoodsDetail = clGoodsDetail;
    this.clReceiptText = clReceiptText;
    this.clRootACD = clRootACD;
    this.clShippingAddress = clShippingAddress;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.icon = icon;
    this.ivLocation = ivLocation;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvBuyAgain = tvBuyAgain;
    this.tvChange = tvChange;
    this.tvCopyOrderId = tvCopyOrderId;
    this.tvCount = tvCount;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverytime = tvDeliverytime;
    this.tvExpress = tvExpress;
    this.tvExpressNo = tvExpressNo;
    this.tvExpressNoCopy = tvExpressNoCopy;
    this.tvIntegralTop = tvIntegralTop;
    this.tvName = tvName;
    this.tvNamePhoneArea = tvNamePhoneArea;
    this.tvOrderId = tvOrderId;
    this.tvPayType = tvPayType;
    this.tvReceiptGoods = tvReceiptGoods;
    this.tvSubName = tvSubName;
    this.tvTransactiontime = tvTransactiontime;
    this.tvViewLogistics = tvViewLogistics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent, when given, only supplies layout params; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. id always holds the last id tried, which at a break is the first
    // one missing. For example, if clBottom and tvName are both absent, the block stops at
    // clBottom and never reaches tvName.
    missingId: {
      // The resource is named ag_toolbar while the field is agToolbar; the error message shows the
      // resource form.
      id = R.id.ag_toolbar;
      // findChildViewById returns a generic type that is cast to Toolbar at this assignment. A
      // view of another class under ag_toolbar therefore raises ClassCastException rather than the
      // missing-view error.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clGoodsDetail;
      ConstraintLayout clGoodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (clGoodsDetail == null) {
        break missingId;
      }

      id = R.id.clReceiptText;
      ConstraintLayout clReceiptText = ViewBindings.findChildViewById(rootView, id);
      if (clReceiptText == null) {
        break missingId;
      }

      id = R.id.clRootACD;
      ConstraintLayout clRootACD = ViewBindings.findChildViewById(rootView, id);
      if (clRootACD == null) {
        break missingId;
      }

      id = R.id.clShippingAddress;
      ConstraintLayout clShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clShippingAddress == null) {
        break missingId;
      }

      // Both dividers are requested as View, so these two lookups fail only when the id is absent,
      // never on the view's class.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBuyAgain;
      // The first of six RoundTextView lookups. Each can fail either on a missing id or, at the
      // assignment, on a view of another class.
      RoundTextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tvChange;
      RoundTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCopyOrderId;
      RoundTextView tvCopyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderId == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDeliverytime;
      TextView tvDeliverytime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverytime == null) {
        break missingId;
      }

      id = R.id.tvExpress;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tvExpressNo;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tvExpressNoCopy;
      RoundTextView tvExpressNoCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNoCopy == null) {
        break missingId;
      }

      // Requested as a plain TextView, so any TextView subclass under this id is accepted.
      id = R.id.tvIntegralTop;
      TextView tvIntegralTop = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTop == null) {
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

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvReceiptGoods;
      RoundTextView tvReceiptGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptGoods == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvTransactiontime;
      TextView tvTransactiontime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactiontime == null) {
        break missingId;
      }

      id = R.id.tvViewLogistics;
      RoundTextView tvViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLogistics == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout. If it is not,
      // ClassCastException is thrown only after all thirty lookups have succeeded.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, agToolbar, clBottom,
          clGoodsDetail, clReceiptText, clRootACD, clShippingAddress, divider3, divider4, icon,
          ivLocation, scrollView, tvAddress, tvBuyAgain, tvChange, tvCopyOrderId, tvCount,
          tvCreateTime, tvDeliverytime, tvExpress, tvExpressNo, tvExpressNoCopy, tvIntegralTop,
          tvName, tvNamePhoneArea, tvOrderId, tvPayType, tvReceiptGoods, tvSubName, tvTransactiontime,
          tvViewLogistics);
    }
    // Reached only through a break. getResourceName turns the saved int into the package:id/entry
    // form, for example one ending in id/tvPayType when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that catches only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

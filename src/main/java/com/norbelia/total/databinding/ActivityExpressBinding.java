/*
 * Binds the express-tracking layout: a ConstraintLayout root with an inner ConstraintLayout, a
 * RecyclerView, a toolbar, two RoundTextView buttons and four TextViews. bind walks the nine ids
 * in order and calls the private constructor only when all are present. Both inflate overloads end
 * in bind, so both paths run the same checks.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ActivityExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExpress;

  @NonNull
  public final RecyclerView rvExpress;

  /**
   * Shares the id name tbAID with the exchange bindings; R.id holds one integer per name, so the
   * same constant is searched for in each of those layouts.
   */
  @NonNull
  public final Toolbar tbAID;

  /**
   * RoundTextView comes from the app's own view package, and the lookup result is cast to it, so
   * the layout must use that class for this id.
   */
  @NonNull
  public final RoundTextView tvCopyExpress;

  @NonNull
  public final RoundTextView tvCopyOrderId;

  @NonNull
  public final TextView tvExpressDetail;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvReceiptAddress;

  private ActivityExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExpress, @NonNull RecyclerView rvExpress,
      @NonNull Toolbar tbAID, @NonNull RoundTextView tvCopyExpress,
      @NonNull RoundTextView tvCopyOrderId, @NonNull TextView tvExpressDetail,
      @NonNull TextView tvExpressInfo, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvReceiptAddress) {
    this.rootView = rootView;
    this.clExpress = clExpress;
    this.rvExpress = rvExpress;
    this.tbAID = tbAID;
    this.tvCopyExpress = tvCopyExpress;
    this.tvCopyOrderId = tvCopyOrderId;
    this.tvExpressDetail = tvExpressDetail;
    this.tvExpressInfo = tvExpressInfo;
    this.tvOrderNumber = tvOrderNumber;
    this.tvReceiptAddress = tvReceiptAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false regardless of attachToParent, so this returns the layout's own
    // root, which bind requires to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressBinding bind(@NonNull View rootView) {
    int id;
    // There are nine lookups. If, say, tvOrderNumber is missing, the first seven succeed and id is
    // left at R.id.tvOrderNumber. tvReceiptAddress is never searched, and the exception names
    // tvOrderNumber.
    missingId: {
      id = R.id.clExpress;
      ConstraintLayout clExpress = ViewBindings.findChildViewById(rootView, id);
      if (clExpress == null) {
        break missingId;
      }

      id = R.id.rvExpress;
      RecyclerView rvExpress = ViewBindings.findChildViewById(rootView, id);
      if (rvExpress == null) {
        break missingId;
      }

      id = R.id.tbAID;
      Toolbar tbAID = ViewBindings.findChildViewById(rootView, id);
      if (tbAID == null) {
        break missingId;
      }

      id = R.id.tvCopyExpress;
      RoundTextView tvCopyExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyExpress == null) {
        break missingId;
      }

      id = R.id.tvCopyOrderId;
      RoundTextView tvCopyOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyOrderId == null) {
        break missingId;
      }

      id = R.id.tvExpressDetail;
      TextView tvExpressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressDetail == null) {
        break missingId;
      }

      id = R.id.tvExpressInfo;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvReceiptAddress;
      TextView tvReceiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAddress == null) {
        break missingId;
      }

      // Constructor arguments are positional and several share a type (two RoundTextViews, four
      // TextViews), so swapping two of them here would still compile but bind the wrong views.
      return new ActivityExpressBinding((ConstraintLayout) rootView, clExpress, rvExpress, tbAID,
          tvCopyExpress, tvCopyOrderId, tvExpressDetail, tvExpressInfo, tvOrderNumber,
          tvReceiptAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_order layout, a CardView that holds an image, six text views, three
 * RoundTextViews and a divider view, and exposes them as final fields. Both inflate overloads pass
 * the new root to bind. bind casts the root, then looks up the ten children by id one after
 * another. It builds the wrapper only when every lookup succeeds, and otherwise throws with the
 * resource name of the first missing id. Apart from these references the wrapper keeps no state,
 * and the fields are set once in the private constructor.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * 订单
 */
public final class ItemOrderBinding implements ViewBinding {
  /**
   * The same CardView that getRoot returns and that cardView refers to.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child. bind sets it to the root cast to CardView, so it is identical to
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the app's RoundTextView. If the layout has a different view class under this id, bind
   * throws ClassCastException at the assignment instead of reporting a missing id.
   */
  @NonNull
  public final RoundTextView tvBuyAgain;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIntegralTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvReceiptGoods;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final RoundTextView tvViewLogistics;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup. Only its presence
   * is checked.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so an instance exists only after all ten lookups in bind have returned a view.
   */
  private ItemOrderBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView icon, @NonNull RoundTextView tvBuyAgain, @NonNull TextView tvCount,
      @NonNull TextView tvIntegralTop, @NonNull TextView tvName,
      @NonNull RoundTextView tvReceiptGoods, @NonNull TextView tvStatus,
      @NonNull TextView tvSubName, @NonNull RoundTextView tvViewLogistics,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCount = tvCount;
    this.tvIntegralTop = tvIntegralTop;
    this.tvName = tvName;
    this.tvReceiptGoods = tvReceiptGoods;
    this.tvStatus = tvStatus;
    this.tvSubName = tvSubName;
    this.tvViewLogistics = tvViewLogistics;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the card keeps the layout params from its XML
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and the attach is done on the next line. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes first, so a root that is not a CardView throws ClassCastException before
    // any search. Lookups then run in the order icon, tvBuyAgain, tvCount, tvIntegralTop, tvName,
    // tvReceiptGoods, tvStatus, tvSubName, tvViewLogistics, viewDivider. If several are missing,
    // only the earliest one in that order is reported.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvBuyAgain;
      RoundTextView tvBuyAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAgain == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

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

      id = R.id.tvReceiptGoods;
      RoundTextView tvReceiptGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptGoods == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvViewLogistics;
      RoundTextView tvViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvViewLogistics == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView.
      return new ItemOrderBinding((CardView) rootView, cardView, icon, tvBuyAgain, tvCount,
          tvIntegralTop, tvName, tvReceiptGoods, tvStatus, tvSubName, tvViewLogistics, viewDivider);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

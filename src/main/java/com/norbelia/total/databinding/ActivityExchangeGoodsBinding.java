/*
 * Binds the exchange-goods screen, which uses the same id names as the exchange-gifts binding
 * except for the inner LinearLayout. Under a LinearLayout root it holds an EmptyState, a
 * SmartRefreshLayout, a RecyclerView, a toolbar and a suggestion text. inflate hands the new tree
 * to bind, which returns an instance only when all five children resolve and throws otherwise.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.github.farzadfarazmand.emptystate.EmptyState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExchangeGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyStateSample;

  /**
   * Looked up by its own id, independently of mAIDRv, so the layout must declare both ids.
   */
  @NonNull
  public final SmartRefreshLayout mAIDRefreshLayout;

  @NonNull
  public final RecyclerView mAIDRv;

  @NonNull
  public final Toolbar tbAID;

  @NonNull
  public final TextView tvNewGiftSuggestion;

  private ActivityExchangeGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyState emptyStateSample, @NonNull SmartRefreshLayout mAIDRefreshLayout,
      @NonNull RecyclerView mAIDRv, @NonNull Toolbar tbAID,
      @NonNull TextView tvNewGiftSuggestion) {
    this.rootView = rootView;
    this.emptyStateSample = emptyStateSample;
    this.mAIDRefreshLayout = mAIDRefreshLayout;
    this.mAIDRv = mAIDRv;
    this.tbAID = tbAID;
    this.tvNewGiftSuggestion = tvNewGiftSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's LayoutParams from it, while attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.activity_exchange_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeGoodsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: break skips the constructor
    // call and falls through to the throw.
    missingId: {
      id = R.id.emptyStateSample;
      EmptyState emptyStateSample = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSample == null) {
        break missingId;
      }

      id = R.id.mAIDRefreshLayout;
      SmartRefreshLayout mAIDRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAIDRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mAIDRv;
      RecyclerView mAIDRv = ViewBindings.findChildViewById(rootView, id);
      if (mAIDRv == null) {
        break missingId;
      }

      id = R.id.tbAID;
      Toolbar tbAID = ViewBindings.findChildViewById(rootView, id);
      if (tbAID == null) {
        break missingId;
      }

      id = R.id.tvNewGiftSuggestion;
      TextView tvNewGiftSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewGiftSuggestion == null) {
        break missingId;
      }

      // The arguments must follow the private constructor's order, which has no llAEG parameter,
      // unlike the gifts binding.
      return new ActivityExchangeGoodsBinding((LinearLayout) rootView, emptyStateSample,
          mAIDRefreshLayout, mAIDRv, tbAID, tvNewGiftSuggestion);
    }
    // The message joins a fixed prefix with the failed id's resource name; for example, a layout
    // without the RecyclerView yields a message ending in id/mAIDRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the exchange-gifts list screen: a LinearLayout root with an EmptyState placeholder, a
 * SmartRefreshLayout, a RecyclerView, a toolbar, a suggestion text and an inner LinearLayout.
 * inflate produces the tree and passes it to bind, which resolves the six children in field order
 * and stops at the first id it does not find. Callers reach the views through the public final
 * fields and the root through getRoot, and none of these references change after construction.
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

public final class ActivityExchangeGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyState emptyStateSample;

  /**
   * A second LinearLayout, found by id inside the tree and separate from rootView; rootView is the
   * outermost element and is not looked up by id.
   */
  @NonNull
  public final LinearLayout llAEG;

  @NonNull
  public final SmartRefreshLayout mAIDRefreshLayout;

  @NonNull
  public final RecyclerView mAIDRv;

  @NonNull
  public final Toolbar tbAID;

  @NonNull
  public final TextView tvNewGiftSuggestion;

  private ActivityExchangeGiftsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyState emptyStateSample, @NonNull LinearLayout llAEG,
      @NonNull SmartRefreshLayout mAIDRefreshLayout, @NonNull RecyclerView mAIDRv,
      @NonNull Toolbar tbAID, @NonNull TextView tvNewGiftSuggestion) {
    this.rootView = rootView;
    this.emptyStateSample = emptyStateSample;
    this.llAEG = llAEG;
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
  public static ActivityExchangeGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is not attached here; attachToParent decides that below, and with a null parent
    // only attachToParent false is valid.
    View root = inflater.inflate(R.layout.activity_exchange_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeGiftsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, and a null from any of them jumps past the return to the
    // error path, with id still holding that lookup's id.
    missingId: {
      id = R.id.emptyStateSample;
      EmptyState emptyStateSample = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSample == null) {
        break missingId;
      }

      id = R.id.llAEG;
      LinearLayout llAEG = ViewBindings.findChildViewById(rootView, id);
      if (llAEG == null) {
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

      // Reached only after all six children were found, and rootView must itself be a LinearLayout
      // for the cast to succeed.
      return new ActivityExchangeGiftsBinding((LinearLayout) rootView, emptyStateSample, llAEG,
          mAIDRefreshLayout, mAIDRv, tbAID, tvNewGiftSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gift-exchange layout, exposing a SmartRefreshLayout, a RecyclerView and a toolbar
 * under a ConstraintLayout root, with inflate creating the tree and bind resolving the three
 * children by id or throwing with the missing one's resource name.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGiftExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout mAGERefreshLayout;

  @NonNull
  public final RecyclerView mAGERv;

  @NonNull
  public final Toolbar tbAGE;

  /**
   * All four references are stored as given; bind is the only caller and has null-checked the
   * three children beforehand.
   */
  private ActivityGiftExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout mAGERefreshLayout, @NonNull RecyclerView mAGERv,
      @NonNull Toolbar tbAGE) {
    this.rootView = rootView;
    this.mAGERefreshLayout = mAGERefreshLayout;
    this.mAGERv = mAGERv;
    this.tbAGE = tbAGE;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but leaves attaching to the check below, so bind
    // receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_gift_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftExchangeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (mAGERefreshLayout, mAGERv, tbAGE) decides which id is reported when more
    // than one is absent.
    missingId: {
      id = R.id.mAGERefreshLayout;
      SmartRefreshLayout mAGERefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAGERefreshLayout == null) {
        break missingId;
      }

      id = R.id.mAGERv;
      RecyclerView mAGERv = ViewBindings.findChildViewById(rootView, id);
      if (mAGERv == null) {
        break missingId;
      }

      id = R.id.tbAGE;
      Toolbar tbAGE = ViewBindings.findChildViewById(rootView, id);
      if (tbAGE == null) {
        break missingId;
      }

      return new ActivityGiftExchangeBinding((ConstraintLayout) rootView, mAGERefreshLayout, mAGERv,
          tbAGE);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

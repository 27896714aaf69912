/*
 * Binds the activity_market_other_app layout to typed references. inflate builds the view tree and
 * hands its root to bind, which looks up five required views below that root and stores them in
 * final fields. If any view is absent, bind throws before an object exists, so a returned binding
 * never holds a null field. The toolbar entry is found as a plain view and then wrapped in its own
 * AgToolbarBinding, so callers reach its children through that nested binding.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMarketOtherAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAMOA;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvOtherApp;

  /**
   * A nested binding rather than a view, built in bind from the view whose id is toolbar.
   */
  @NonNull
  public final AgToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoContent;

  private ActivityMarketOtherAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAMOA, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull RecyclerView rvOtherApp, @NonNull AgToolbarBinding toolbar,
      @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.llAMOA = llAMOA;
    this.mRefreshLayout = mRefreshLayout;
    this.rvOtherApp = rvOtherApp;
    this.toolbar = toolbar;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent can still supply layout params while the add
    // is done by hand below. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_market_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketOtherAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order. If both mRefreshLayout and tvNoContent are absent, id still
    // holds mRefreshLayout's id at the break, and only that name is reported.
    missingId: {
      id = R.id.llAMOA;
      LinearLayout llAMOA = ViewBindings.findChildViewById(rootView, id);
      if (llAMOA == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvOtherApp;
      RecyclerView rvOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherApp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before tvNoContent is checked, so an exception from
      // AgToolbarBinding.bind would surface ahead of a missing tvNoContent.
      AgToolbarBinding binding_toolbar = AgToolbarBinding.bind(toolbar);

      id = R.id.tvNoContent;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityMarketOtherAppBinding((LinearLayout) rootView, llAMOA, mRefreshLayout,
          rvOtherApp, binding_toolbar, tvNoContent);
    }
    // Reached only through a break. getResourceName turns the saved int into the full
    // package:id/entry form, for example one ending in id/rvOtherApp when the RecyclerView is the
    // first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

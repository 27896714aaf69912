/*
 * Holds typed references to the views of the activity_jutuike layout, whose root is a
 * LinearLayout. inflate builds the tree and hands it to bind. bind finds each required child by id
 * and returns a binding, or throws naming the first id it could not find.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.github.farzadfarazmand.emptystate.EmptyState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityJutuikeBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * Each public field is set once by the constructor from a non-null view found by bind; llAJ is
   * the root itself rather than a looked-up child.
   */
  public final EmptyState emptyStateSample;
  public final EditText etAJSearch;
  public final ImageView ivAJBanner;
  public final LinearLayout llAJ;
  public final SmartRefreshLayout mAJRefreshLayout;
  public final RecyclerView mAJRv;
  public final Toolbar tbAJ;

  private ActivityJutuikeBinding(LinearLayout rootView, EmptyState emptyStateSample, EditText etAJSearch,
      ImageView ivAJBanner, LinearLayout llAJ, SmartRefreshLayout mAJRefreshLayout, RecyclerView mAJRv,
      Toolbar tbAJ) {
    this.rootView = rootView;
    this.emptyStateSample = emptyStateSample;
    this.etAJSearch = etAJSearch;
    this.ivAJBanner = ivAJBanner;
    this.llAJ = llAJ;
    this.mAJRefreshLayout = mAJRefreshLayout;
    this.mAJRv = mAJRv;
    this.tbAJ = tbAJ;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
      return rootView;
  }

  public static ActivityJutuikeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  /**
   * Attaching is deferred to addView. A true attachToParent with a null parent fails there, and
   * the root is already attached if bind then throws.
   */
  public static ActivityJutuikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_jutuike, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  public static ActivityJutuikeBinding bind(@NonNull View rootView) {

      int id;
      missingId: {
          id = R.id.emptyStateSample;
          EmptyState emptyStateSample = ViewBindings.findChildViewById(rootView, id);
          if (emptyStateSample == null) {
              break missingId;
          }
          id = R.id.etAJSearch;
          EditText etAJSearch = ViewBindings.findChildViewById(rootView, id);
          if (etAJSearch == null) {
              break missingId;
          }
          id = R.id.ivAJBanner;
          ImageView ivAJBanner = ViewBindings.findChildViewById(rootView, id);
          if (ivAJBanner == null) {
              break missingId;
          }
          // The root is cast here, after three lookups. A root that is not a LinearLayout throws
          // ClassCastException only once emptyStateSample, etAJSearch and ivAJBanner were all
          // found; a missing one of those is reported first.
          LinearLayout llAJ = (LinearLayout) rootView;
          id = R.id.mAJRefreshLayout;
          SmartRefreshLayout mAJRefreshLayout = ViewBindings.findChildViewById(rootView, id);
          if (mAJRefreshLayout == null) {
              break missingId;
          }
          id = R.id.mAJRv;
          RecyclerView mAJRv = ViewBindings.findChildViewById(rootView, id);
          if (mAJRv == null) {
              break missingId;
          }
          id = R.id.tbAJ;
          Toolbar tbAJ = ViewBindings.findChildViewById(rootView, id);
          if (tbAJ == null) {
              break missingId;
          }

          // llAJ is passed twice, as rootView and as its own field, so getRoot() and llAJ return
          // the same object.
          return new ActivityJutuikeBinding(llAJ, emptyStateSample, etAJSearch,
                  ivAJBanner, llAJ, mAJRefreshLayout, mAJRv, tbAJ);
      }
      // id still holds the value set just before the failed lookup; getResourceName turns it into
      // the full resource name used in the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

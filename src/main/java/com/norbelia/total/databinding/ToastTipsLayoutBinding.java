/*
 * Binds the tips toast layout, whose root is the app's RoundRelativeLayout holding a LinearLayout
 * and two TextViews for the tips title and message. Either inflate method creates the view and
 * hands it to bind. bind looks up the three children by id and returns an immutable holder, or
 * throws naming the first id it could not find.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundRelativeLayout;

public final class ToastTipsLayoutBinding implements ViewBinding {
  /**
   * The declared root type is RoundRelativeLayout, so getRoot gives callers that subclass
   * directly.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tipsMsg;

  @NonNull
  public final TextView tipsTitle;

  private ToastTipsLayoutBinding(@NonNull RoundRelativeLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tipsMsg, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.ll = ll;
    this.tipsMsg = tipsMsg;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does it, so a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.toast_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTipsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is ll, tips_msg, tips_title; if both text views were absent, only tips_msg
    // would be reported, since the first break ends the search.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tips_msg;
      TextView tipsMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipsMsg == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RoundRelativeLayout,
      // even when all three children were found.
      return new ToastTipsLayoutBinding((RoundRelativeLayout) rootView, ll, tipsMsg, tipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_vip_info layout, whose ConstraintLayout root is the only view held, because
 * no child is referenced here. inflate creates the tree from the layout resource and passes it to
 * bind, which rejects null and casts.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

public final class ActivityVipInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVipInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_info, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise parent only supplies
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipInfoBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null does not throw in Java, so without it a null root
    // would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVipInfoBinding((ConstraintLayout) rootView);
  }
}

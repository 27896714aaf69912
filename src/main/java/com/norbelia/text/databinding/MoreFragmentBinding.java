/*
 * Binds the more__fragment layout, whose LinearLayout root holds one required FrameLayout child,
 * to a typed field. inflate loads the layout and passes the root to bind. bind either finds the
 * child by id and builds the binding, or throws naming the missing id. A root of another type
 * makes the cast in bind fail.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class MoreFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moreFragmentPlaceholderFragment;

  private MoreFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moreFragmentPlaceholderFragment) {
    this.rootView = rootView;
    this.moreFragmentPlaceholderFragment = moreFragmentPlaceholderFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.more__fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MoreFragmentBinding.bind(root);
  }

  @NonNull
  public static MoreFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Set before the lookup so that a break reports this id.
      id = R.id.more__fragment__placeholder_fragment;
      FrameLayout moreFragmentPlaceholderFragment = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentPlaceholderFragment == null) {
        break missingId;
      }

      // Reached only when the FrameLayout was found; rootView is cast to the LinearLayout type
      // that getRoot returns.
      return new MoreFragmentBinding((LinearLayout) rootView, moreFragmentPlaceholderFragment);
    }
    // Only reached through the break above, so id here is always
    // R.id.more__fragment__placeholder_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

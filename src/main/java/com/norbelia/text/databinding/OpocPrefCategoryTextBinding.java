/*
 * Wraps a layout made of a single TextView and exposes it both as the root and as title. Both
 * inflate overloads inflate the layout and pass it to bind, which only checks for null and casts,
 * so there is no child lookup that could fail.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelia.text.R;

public final class OpocPrefCategoryTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView title;

  private OpocPrefCategoryTextBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpocPrefCategoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpocPrefCategoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opoc_pref_category_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpocPrefCategoryTextBinding bind(@NonNull View rootView) {
    // The check is explicit because casting null succeeds in Java, so without it a null would pass
    // through unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and the root are the same object; a root that is not a TextView makes this cast throw
    // ClassCastException.
    TextView title = (TextView) rootView;

    return new OpocPrefCategoryTextBinding((TextView) rootView, title);
  }
}

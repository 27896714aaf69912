/*
 * Binds the ag_search_view layout, whose root is an appcompat SearchView that is also exposed as
 * agSearch, so both fields refer to one object. inflate builds the view and passes it to bind,
 * which rejects null and casts without any child lookup.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.norbelia.total.R;

public final class AgSearchViewBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  @NonNull
  public final SearchView agSearch;

  private AgSearchViewBinding(@NonNull SearchView rootView, @NonNull SearchView agSearch) {
    this.rootView = rootView;
    this.agSearch = agSearch;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the next step attaches the view, and that requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ag_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgSearchViewBinding bind(@NonNull View rootView) {
    // The check is explicit because a null cast succeeds and would otherwise leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not androidx.appcompat.widget.SearchView, including
    // the platform android.widget.SearchView.
    SearchView agSearch = (SearchView) rootView;

    return new AgSearchViewBinding((SearchView) rootView, agSearch);
  }
}

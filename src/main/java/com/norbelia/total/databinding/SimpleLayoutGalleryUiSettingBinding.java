/*
 * Binds a layout whose NestedScrollView root holds four included sub-layouts, and exposes each one
 * as its own binding object rather than as a raw view. bind finds each include under the root and
 * passes it straight to the matching sub-binding's bind, so one call builds the whole tree of
 * bindings. The four steps run in a fixed order, and a failure at any step stops the rest: later
 * includes are neither searched nor bound. Inflation follows the same path as the smaller
 * bindings: inflate without attaching, optionally add to the parent, then bind.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGalleryUiSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each of these fields is a complete child binding, and its own public fields reach the widgets
   * inside that included layout.
   */
  @NonNull
  public final SimpleLayoutGalleryUiSettingHomeViewBinding includeHome;

  @NonNull
  public final SimpleLayoutGalleryUiSettingHomeBottomViewBinding includeHomeBottom;

  @NonNull
  public final SimpleLayoutGalleryUiSettingHomeFinderItemBinding includeHomeFinder;

  @NonNull
  public final SimpleLayoutGalleryUiSettingPrevBottomBinding includePrevBottom;

  private SimpleLayoutGalleryUiSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SimpleLayoutGalleryUiSettingHomeViewBinding includeHome,
      @NonNull SimpleLayoutGalleryUiSettingHomeBottomViewBinding includeHomeBottom,
      @NonNull SimpleLayoutGalleryUiSettingHomeFinderItemBinding includeHomeFinder,
      @NonNull SimpleLayoutGalleryUiSettingPrevBottomBinding includePrevBottom) {
    this.rootView = rootView;
    this.includeHome = includeHome;
    this.includeHomeBottom = includeHomeBottom;
    this.includeHomeFinder = includeHomeFinder;
    this.includePrevBottom = includePrevBottom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. If attachToParent is
    // true, parent has to be non-null for the addView below.
    View root = inflater.inflate(R.layout.simple_layout_gallery_ui_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_home;
      View includeHome = ViewBindings.findChildViewById(rootView, id);
      if (includeHome == null) {
        break missingId;
      }
      // This nested bind runs before the next include is searched. If the included layout lacks
      // one of its own children, that bind throws with the child's ID rather than include_home,
      // and the remaining three includes are never checked.
      SimpleLayoutGalleryUiSettingHomeViewBinding binding_includeHome = SimpleLayoutGalleryUiSettingHomeViewBinding.bind(includeHome);

      id = R.id.include_home_bottom;
      View includeHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeHomeBottom == null) {
        break missingId;
      }
      // Same pattern: a missing child inside this include throws from the nested bind, so
      // include_home_finder and include_prev_bottom are not reached.
      SimpleLayoutGalleryUiSettingHomeBottomViewBinding binding_includeHomeBottom = SimpleLayoutGalleryUiSettingHomeBottomViewBinding.bind(includeHomeBottom);

      id = R.id.include_home_finder;
      View includeHomeFinder = ViewBindings.findChildViewById(rootView, id);
      if (includeHomeFinder == null) {
        break missingId;
      }
      SimpleLayoutGalleryUiSettingHomeFinderItemBinding binding_includeHomeFinder = SimpleLayoutGalleryUiSettingHomeFinderItemBinding.bind(includeHomeFinder);

      id = R.id.include_prev_bottom;
      View includePrevBottom = ViewBindings.findChildViewById(rootView, id);
      if (includePrevBottom == null) {
        break missingId;
      }
      // The last nested bind; only when it returns have all four sub-bindings been built.
      SimpleLayoutGalleryUiSettingPrevBottomBinding binding_includePrevBottom = SimpleLayoutGalleryUiSettingPrevBottomBinding.bind(includePrevBottom);

      // The cast requires the root to be a NestedScrollView.
      return new SimpleLayoutGalleryUiSettingBinding((NestedScrollView) rootView, binding_includeHome,
          binding_includeHomeBottom, binding_includeHomeFinder, binding_includePrevBottom);
    }
    // id still holds the include that was not found. For example, it is R.id.include_home_finder
    // when the first two includes were present but the third was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

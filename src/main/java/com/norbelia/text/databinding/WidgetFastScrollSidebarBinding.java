/*
 * Binds the widget_fast_scroll_sidebar layout to typed final references for its FrameLayout root
 * and eight required child views. The inflate overloads produce the view tree and pass it to bind.
 * bind resolves each child id in a fixed order and then either builds the instance or throws, so a
 * binding exists only when all eight views were found. Beyond these references it holds no state.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class WidgetFastScrollSidebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFastScrollBottom;

  @NonNull
  public final ImageView btnFastScrollCollapse;

  @NonNull
  public final ImageView btnFastScrollTop;

  @NonNull
  public final LinearLayout layoutFastScrollCollapsed;

  @NonNull
  public final LinearLayout layoutFastScrollExpanded;

  @NonNull
  public final FrameLayout layoutFastScrollTrackContainer;

  @NonNull
  public final TextView tvFastScrollPercent;

  /**
   * This field is typed only as View, so the lookup accepts any view class under that id; a caller
   * that needs a subclass must cast it.
   */
  @NonNull
  public final View viewFastScrollThumb;

  private WidgetFastScrollSidebarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnFastScrollBottom, @NonNull ImageView btnFastScrollCollapse,
      @NonNull ImageView btnFastScrollTop, @NonNull LinearLayout layoutFastScrollCollapsed,
      @NonNull LinearLayout layoutFastScrollExpanded,
      @NonNull FrameLayout layoutFastScrollTrackContainer, @NonNull TextView tvFastScrollPercent,
      @NonNull View viewFastScrollThumb) {
    this.rootView = rootView;
    this.btnFastScrollBottom = btnFastScrollBottom;
    this.btnFastScrollCollapse = btnFastScrollCollapse;
    this.btnFastScrollTop = btnFastScrollTop;
    this.layoutFastScrollCollapsed = layoutFastScrollCollapsed;
    this.layoutFastScrollExpanded = layoutFastScrollExpanded;
    this.layoutFastScrollTrackContainer = layoutFastScrollTrackContainer;
    this.tvFastScrollPercent = tvFastScrollPercent;
    this.viewFastScrollThumb = viewFastScrollThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFastScrollSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the root's XML layout attributes are not turned into layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFastScrollSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root even when a parent is given,
    // which the FrameLayout cast in bind needs.
    View root = inflater.inflate(R.layout.widget_fast_scroll_sidebar, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFastScrollSidebarBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // Each null result jumps past the return to the exception, with id left at the failing lookup.
    // Example: if only the thumb view is missing, the first seven lookups succeed and the message
    // names view_fast_scroll_thumb.
    missingId: {
      id = R.id.btn_fast_scroll_bottom;
      ImageView btnFastScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnFastScrollBottom == null) {
        break missingId;
      }

      id = R.id.btn_fast_scroll_collapse;
      ImageView btnFastScrollCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnFastScrollCollapse == null) {
        break missingId;
      }

      id = R.id.btn_fast_scroll_top;
      ImageView btnFastScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (btnFastScrollTop == null) {
        break missingId;
      }

      id = R.id.layout_fast_scroll_collapsed;
      LinearLayout layoutFastScrollCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastScrollCollapsed == null) {
        break missingId;
      }

      id = R.id.layout_fast_scroll_expanded;
      LinearLayout layoutFastScrollExpanded = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastScrollExpanded == null) {
        break missingId;
      }

      id = R.id.layout_fast_scroll_track_container;
      FrameLayout layoutFastScrollTrackContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastScrollTrackContainer == null) {
        break missingId;
      }

      id = R.id.tv_fast_scroll_percent;
      TextView tvFastScrollPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvFastScrollPercent == null) {
        break missingId;
      }

      id = R.id.view_fast_scroll_thumb;
      View viewFastScrollThumb = ViewBindings.findChildViewById(rootView, id);
      if (viewFastScrollThumb == null) {
        break missingId;
      }

      return new WidgetFastScrollSidebarBinding((FrameLayout) rootView, btnFastScrollBottom,
          btnFastScrollCollapse, btnFastScrollTop, layoutFastScrollCollapsed,
          layoutFastScrollExpanded, layoutFastScrollTrackContainer, tvFastScrollPercent,
          viewFastScrollThumb);
    }
    // The resource name, not the raw integer id, is put in the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

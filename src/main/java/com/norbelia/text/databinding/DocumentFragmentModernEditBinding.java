/*
 * Holds typed references to the views of the document__fragment__modern_edit layout, so callers
 * reach them without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up twenty-four views by resource id in a fixed order and, once all are
 * found, passes them with the root to the private constructor. The first lookup that yields null
 * ends the search, and bind throws NullPointerException naming that id, so no binding exists with
 * a missing view. Every field is final and set once, and getRoot returns the root typed as
 * FrameLayout.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class DocumentFragmentModernEditBinding implements ViewBinding {
  /**
   * The root is the view handed to bind, cast to FrameLayout; bind does not look it up by id, so
   * it has no entry among the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is filled by exactly one lookup in bind and is final, so it keeps
   * pointing at that view for the life of this object. None is null, because bind throws before
   * constructing when any lookup fails.
   */
  @NonNull
  public final TextView btnActionAi;

  @NonNull
  public final ImageView btnActionAttach;

  @NonNull
  public final TextView btnActionBold;

  @NonNull
  public final TextView btnActionCode;

  @NonNull
  public final ImageView btnActionDate;

  @NonNull
  public final TextView btnActionHeading;

  @NonNull
  public final TextView btnActionHr;

  @NonNull
  public final TextView btnActionItalic;

  @NonNull
  public final TextView btnActionQuote;

  @NonNull
  public final TextView btnActionStrike;

  @NonNull
  public final TextView btnActionTab;

  @NonNull
  public final TextView btnActionTable;

  @NonNull
  public final ImageView btnActionToc;

  @NonNull
  public final TextView btnActionTodo;

  @NonNull
  public final LinearLayout llModernBottomContainer;

  @NonNull
  public final LinearLayout llModernSyncBadge;

  @NonNull
  public final LinearLayout modernActionBarContainer;

  @NonNull
  public final HorizontalScrollView modernActionBarScroll;

  @NonNull
  public final WebView modernEditorWebview;

  @NonNull
  public final TextView tvModernEncode;

  @NonNull
  public final TextView tvModernEngineBadge;

  @NonNull
  public final TextView tvModernStats;

  @NonNull
  public final TextView tvModernSyncLabel;

  @NonNull
  public final View viewSyncDot;

  /**
   * Private, so bind is the only way to build one; it stores each argument as given and checks
   * nothing, relying on bind having already rejected null.
   */
  private DocumentFragmentModernEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnActionAi, @NonNull ImageView btnActionAttach,
      @NonNull TextView btnActionBold, @NonNull TextView btnActionCode,
      @NonNull ImageView btnActionDate, @NonNull TextView btnActionHeading,
      @NonNull TextView btnActionHr, @NonNull TextView btnActionItalic,
      @NonNull TextView btnActionQuote, @NonNull TextView btnActionStrike,
      @NonNull TextView btnActionTab, @NonNull TextView btnActionTable,
      @NonNull ImageView btnActionToc, @NonNull TextView btnActionTodo,
      @NonNull LinearLayout llModernBottomContainer, @NonNull LinearLayout llModernSyncBadge,
      @NonNull LinearLayout modernActionBarContainer,
      @NonNull HorizontalScrollView modernActionBarScroll, @NonNull WebView modernEditorWebview,
      @NonNull TextView tvModernEncode, @NonNull TextView tvModernEngineBadge,
      @NonNull TextView tvModernStats, @NonNull TextView tvModernSyncLabel,
      @NonNull View viewSyncDot) {
    this.rootView = rootView;
    this.btnActionAi = btnActionAi;
    this.btnActionAttach = btnActionAttach;
    this.btnActionBold = btnActionBold;
    this.btnActionCode = btnActionCode;
    this.btnActionDate = btnActionDate;
    this.btnActionHeading = btnActionHeading;
    this.btnActionHr = btnActionHr;
    this.btnActionItalic = btnActionItalic;
    this.btnActionQuote = btnActionQuote;
    this.btnActionStrike = btnActionStrike;
    this.btnActionTab = btnActionTab;
    this.btnActionTable = btnActionTable;
    this.btnActionToc = btnActionToc;
    this.btnActionTodo = btnActionTodo;
    this.llModernBottomContainer = llModernBottomContainer;
    this.llModernSyncBadge = llModernSyncBadge;
    this.modernActionBarContainer = modernActionBarContainer;
    this.modernActionBarScroll = modernActionBarScroll;
    this.modernEditorWebview = modernEditorWebview;
    this.tvModernEncode = tvModernEncode;
    this.tvModernEngineBadge = tvModernEngineBadge;
    this.tvModernStats = tvModernStats;
    this.tvModernSyncLabel = tvModernSyncLabel;
    this.viewSyncDot = viewSyncDot;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container supplies layout parameters for the
   * root.
   */
  @NonNull
  public static DocumentFragmentModernEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentFragmentModernEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build layout parameters for the root, while
    // inflate still returns the layout's own root rather than the parent, which is what bind
    // needs. Attaching is then done by hand, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.document__fragment__modern_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a FrameLayout holding all twenty-four ids, including one
   * inflated elsewhere. A view of the wrong type behind an id throws ClassCastException at its
   * assignment, and a non-FrameLayout root throws it at the constructor call, instead of the
   * missing-view error.
   */
  @NonNull
  public static DocumentFragmentModernEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, for the message below.
    int id;
    // Each break missingId skips the return and lands on the throw. The label and the later local
    // variable share a name, but Java keeps labels and variables apart, so they do not clash.
    missingId: {
      // Example: if btn_action_ai is present but btn_action_attach is absent, the second check
      // breaks with id set to R.id.btn_action_attach, and none of the later twenty-two views is
      // looked up.
      id = R.id.btn_action_ai;
      TextView btnActionAi = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAi == null) {
        break missingId;
      }

      id = R.id.btn_action_attach;
      ImageView btnActionAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAttach == null) {
        break missingId;
      }

      id = R.id.btn_action_bold;
      TextView btnActionBold = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBold == null) {
        break missingId;
      }

      id = R.id.btn_action_code;
      TextView btnActionCode = ViewBindings.findChildViewById(rootView, id);
      if (btnActionCode == null) {
        break missingId;
      }

      id = R.id.btn_action_date;
      ImageView btnActionDate = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDate == null) {
        break missingId;
      }

      id = R.id.btn_action_heading;
      TextView btnActionHeading = ViewBindings.findChildViewById(rootView, id);
      if (btnActionHeading == null) {
        break missingId;
      }

      id = R.id.btn_action_hr;
      TextView btnActionHr = ViewBindings.findChildViewById(rootView, id);
      if (btnActionHr == null) {
        break missingId;
      }

      id = R.id.btn_action_italic;
      TextView btnActionItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnActionItalic == null) {
        break missingId;
      }

      id = R.id.btn_action_quote;
      TextView btnActionQuote = ViewBindings.findChildViewById(rootView, id);
      if (btnActionQuote == null) {
        break missingId;
      }

      id = R.id.btn_action_strike;
      TextView btnActionStrike = ViewBindings.findChildViewById(rootView, id);
      if (btnActionStrike == null) {
        break missingId;
      }

      id = R.id.btn_action_tab;
      TextView btnActionTab = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTab == null) {
        break missingId;
      }

      id = R.id.btn_action_table;
      TextView btnActionTable = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTable == null) {
        break missingId;
      }

      id = R.id.btn_action_toc;
      ImageView btnActionToc = ViewBindings.findChildViewById(rootView, id);
      if (btnActionToc == null) {
        break missingId;
      }

      id = R.id.btn_action_todo;
      TextView btnActionTodo = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTodo == null) {
        break missingId;
      }

      id = R.id.ll_modern_bottom_container;
      LinearLayout llModernBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llModernBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_modern_sync_badge;
      LinearLayout llModernSyncBadge = ViewBindings.findChildViewById(rootView, id);
      if (llModernSyncBadge == null) {
        break missingId;
      }

      id = R.id.modern_action_bar_container;
      LinearLayout modernActionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (modernActionBarContainer == null) {
        break missingId;
      }

      id = R.id.modern_action_bar_scroll;
      HorizontalScrollView modernActionBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (modernActionBarScroll == null) {
        break missingId;
      }

      id = R.id.modern_editor_webview;
      WebView modernEditorWebview = ViewBindings.findChildViewById(rootView, id);
      if (modernEditorWebview == null) {
        break missingId;
      }

      id = R.id.tv_modern_encode;
      TextView tvModernEncode = ViewBindings.findChildViewById(rootView, id);
      if (tvModernEncode == null) {
        break missingId;
      }

      id = R.id.tv_modern_engine_badge;
      TextView tvModernEngineBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvModernEngineBadge == null) {
        break missingId;
      }

      id = R.id.tv_modern_stats;
      TextView tvModernStats = ViewBindings.findChildViewById(rootView, id);
      if (tvModernStats == null) {
        break missingId;
      }

      id = R.id.tv_modern_sync_label;
      TextView tvModernSyncLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvModernSyncLabel == null) {
        break missingId;
      }

      id = R.id.view_sync_dot;
      View viewSyncDot = ViewBindings.findChildViewById(rootView, id);
      if (viewSyncDot == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the cast of rootView to
      // FrameLayout is the only step here that can still fail.
      return new DocumentFragmentModernEditBinding((FrameLayout) rootView, btnActionAi,
          btnActionAttach, btnActionBold, btnActionCode, btnActionDate, btnActionHeading,
          btnActionHr, btnActionItalic, btnActionQuote, btnActionStrike, btnActionTab,
          btnActionTable, btnActionToc, btnActionTodo, llModernBottomContainer, llModernSyncBadge,
          modernActionBarContainer, modernActionBarScroll, modernEditorWebview, tvModernEncode,
          tvModernEngineBadge, tvModernStats, tvModernSyncLabel, viewSyncDot);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.norbelia.text:id/btn_action_ai", so the message names the view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed access to the document__fragment__edit layout. bind() resolves nine views beneath the
 * FrameLayout root: a HighlightingEditor, a DraggableScrollbarScrollView, a
 * DraggableScrollbarWebView, a FastScrollSidebarView, a LinearLayout, a HorizontalScrollView and
 * three TextViews. It checks them in a fixed order and throws with the first absent id's resource
 * name. inflate() builds the layout detached and routes the root through the same bind() check, so
 * every binding returned has all fields non-null.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;
import com.norbelia.text.ui.DraggableScrollbarScrollView;
import com.norbelia.text.ui.DraggableScrollbarWebView;
import com.norbelia.text.ui.FastScrollSidebarView;
import com.norbelia.text.ui.hleditor.HighlightingEditor;

public final class DocumentFragmentEditBinding implements ViewBinding {
  /**
   * The FrameLayout root; all nine public views are looked up beneath it, never the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView documentFragmentEditContentEditorPermissionWarning;

  @NonNull
  public final DraggableScrollbarScrollView documentFragmentEditContentEditorScrollingParent;

  /**
   * Declared as HighlightingEditor, so the view under this id must be that class or a subclass for
   * bind() to succeed.
   */
  @NonNull
  public final HighlightingEditor documentFragmentEditHighlightingEditor;

  @NonNull
  public final LinearLayout documentFragmentEditTextActionsBar;

  @NonNull
  public final HorizontalScrollView documentFragmentEditTextActionsBarScrollingParent;

  @NonNull
  public final DraggableScrollbarWebView documentFragmentViewWebview;

  @NonNull
  public final FastScrollSidebarView fastScrollSidebar;

  @NonNull
  public final TextView tvDFEEncode;

  @NonNull
  public final TextView tvDFELineAndTextLenght;

  /**
   * Private, so instances come only from bind(), which has already confirmed that every view is
   * present.
   */
  private DocumentFragmentEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextView documentFragmentEditContentEditorPermissionWarning,
      @NonNull DraggableScrollbarScrollView documentFragmentEditContentEditorScrollingParent,
      @NonNull HighlightingEditor documentFragmentEditHighlightingEditor,
      @NonNull LinearLayout documentFragmentEditTextActionsBar,
      @NonNull HorizontalScrollView documentFragmentEditTextActionsBarScrollingParent,
      @NonNull DraggableScrollbarWebView documentFragmentViewWebview,
      @NonNull FastScrollSidebarView fastScrollSidebar, @NonNull TextView tvDFEEncode,
      @NonNull TextView tvDFELineAndTextLenght) {
    this.rootView = rootView;
    this.documentFragmentEditContentEditorPermissionWarning = documentFragmentEditContentEditorPermissionWarning;
    this.documentFragmentEditContentEditorScrollingParent = documentFragmentEditContentEditorScrollingParent;
    this.documentFragmentEditHighlightingEditor = documentFragmentEditHighlightingEditor;
    this.documentFragmentEditTextActionsBar = documentFragmentEditTextActionsBar;
    this.documentFragmentEditTextActionsBarScrollingParent = documentFragmentEditTextActionsBarScrollingParent;
    this.documentFragmentViewWebview = documentFragmentViewWebview;
    this.fastScrollSidebar = fastScrollSidebar;
    this.tvDFEEncode = tvDFEEncode;
    this.tvDFELineAndTextLenght = tvDFELineAndTextLenght;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentFragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentFragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by addView below, so the parent only
    // supplies layout params during inflation; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.document__fragment__edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentFragmentEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // Checked first, so if this view and any later ones are absent together, the error names
      // this id.
      id = R.id.document__fragment__edit__content_editor__permission_warning;
      TextView documentFragmentEditContentEditorPermissionWarning = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditContentEditorPermissionWarning == null) {
        break missingId;
      }

      id = R.id.document__fragment__edit__content_editor__scrolling_parent;
      // The cast to the declared type happens on assignment; a different view class under this id
      // throws ClassCastException rather than the missing-view error.
      DraggableScrollbarScrollView documentFragmentEditContentEditorScrollingParent = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditContentEditorScrollingParent == null) {
        break missingId;
      }

      id = R.id.document__fragment__edit__highlighting_editor;
      HighlightingEditor documentFragmentEditHighlightingEditor = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditHighlightingEditor == null) {
        break missingId;
      }

      id = R.id.document__fragment__edit__text_actions_bar;
      LinearLayout documentFragmentEditTextActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditTextActionsBar == null) {
        break missingId;
      }

      id = R.id.document__fragment__edit__text_actions_bar__scrolling_parent;
      HorizontalScrollView documentFragmentEditTextActionsBarScrollingParent = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditTextActionsBarScrollingParent == null) {
        break missingId;
      }

      id = R.id.document__fragment_view_webview;
      // Holds the DraggableScrollbarWebView; like every lookup here, a null result jumps straight
      // to the error path and skips the remaining ids.
      DraggableScrollbarWebView documentFragmentViewWebview = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentViewWebview == null) {
        break missingId;
      }

      id = R.id.fast_scroll_sidebar;
      // Seventh lookup; reaching it means the six views before it were all found.
      FastScrollSidebarView fastScrollSidebar = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollSidebar == null) {
        break missingId;
      }

      id = R.id.tvDFEEncode;
      TextView tvDFEEncode = ViewBindings.findChildViewById(rootView, id);
      if (tvDFEEncode == null) {
        break missingId;
      }

      id = R.id.tvDFELineAndTextLenght;
      // Last lookup; its success is the only way past the block to the constructor call.
      TextView tvDFELineAndTextLenght = ViewBindings.findChildViewById(rootView, id);
      if (tvDFELineAndTextLenght == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself must be a FrameLayout or
      // this cast throws.
      return new DocumentFragmentEditBinding((FrameLayout) rootView,
          documentFragmentEditContentEditorPermissionWarning,
          documentFragmentEditContentEditorScrollingParent,
          documentFragmentEditHighlightingEditor, documentFragmentEditTextActionsBar,
          documentFragmentEditTextActionsBarScrollingParent, documentFragmentViewWebview,
          fastScrollSidebar, tvDFEEncode, tvDFELineAndTextLenght);
    }
    // Example: if fast_scroll_sidebar is absent, the six earlier lookups succeed, id is
    // R.id.fast_scroll_sidebar, and getResourceName gives "<package>:id/fast_scroll_sidebar" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

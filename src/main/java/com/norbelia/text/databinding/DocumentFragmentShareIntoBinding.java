/*
 * Gives typed access to the three views of the document__fragment__share_into layout, whose root
 * is a LinearSplitLayout. inflate builds the layout and passes its root to bind. bind looks up a
 * ScrollView, a HighlightingEditor and a FrameLayout by id in that order. It constructs the
 * binding only if all three are found; otherwise it throws NullPointerException naming the first
 * absent id.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.opoc.ui.LinearSplitLayout;
import com.norbelia.text.R;
import com.norbelia.text.ui.hleditor.HighlightingEditor;

public final class DocumentFragmentShareIntoBinding implements ViewBinding {
  @NonNull
  private final LinearSplitLayout rootView;

  @NonNull
  public final ScrollView documentFragmentEditContentEditorScrollingParent;

  @NonNull
  public final HighlightingEditor documentFragmentShareIntoHighlightingEditor;

  @NonNull
  public final FrameLayout documentShareIntoFragmentPlaceholderFragment;

  /**
   * Called only from bind, which has already checked every view for null.
   */
  private DocumentFragmentShareIntoBinding(@NonNull LinearSplitLayout rootView,
      @NonNull ScrollView documentFragmentEditContentEditorScrollingParent,
      @NonNull HighlightingEditor documentFragmentShareIntoHighlightingEditor,
      @NonNull FrameLayout documentShareIntoFragmentPlaceholderFragment) {
    this.rootView = rootView;
    this.documentFragmentEditContentEditorScrollingParent = documentFragmentEditContentEditorScrollingParent;
    this.documentFragmentShareIntoHighlightingEditor = documentFragmentShareIntoHighlightingEditor;
    this.documentShareIntoFragmentPlaceholderFragment = documentShareIntoFragmentPlaceholderFragment;
  }

  @Override
  @NonNull
  public LinearSplitLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentFragmentShareIntoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentFragmentShareIntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while keeping the
    // returned view the layout root that bind expects. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.document__fragment__share_into, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentFragmentShareIntoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id the error reports. With the scroll view present but the
      // editor absent, id ends as R.id.document__fragment__share_into__highlighting_editor, and
      // the placeholder is never checked.
      id = R.id.document__fragment__edit__content_editor__scrolling_parent;
      ScrollView documentFragmentEditContentEditorScrollingParent = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentEditContentEditorScrollingParent == null) {
        break missingId;
      }

      id = R.id.document__fragment__share_into__highlighting_editor;
      HighlightingEditor documentFragmentShareIntoHighlightingEditor = ViewBindings.findChildViewById(rootView, id);
      if (documentFragmentShareIntoHighlightingEditor == null) {
        break missingId;
      }

      id = R.id.document__share_into__fragment__placeholder_fragment;
      FrameLayout documentShareIntoFragmentPlaceholderFragment = ViewBindings.findChildViewById(rootView, id);
      if (documentShareIntoFragmentPlaceholderFragment == null) {
        break missingId;
      }

      // A root that is not a LinearSplitLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new DocumentFragmentShareIntoBinding((LinearSplitLayout) rootView,
          documentFragmentEditContentEditorScrollingParent, documentFragmentShareIntoHighlightingEditor,
          documentShareIntoFragmentPlaceholderFragment);
    }
    // Names the first view not found, for example
    // "com.norbelia.text:id/document__share_into__fragment__placeholder_fragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

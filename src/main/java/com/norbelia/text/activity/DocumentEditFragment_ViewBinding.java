/*
 * Binds the edit fragment's views. The highlighting editor gets a text watcher whose onTextChanged
 * passes only the new text to onContentEditValueChanged, while the actions bar, permission
 * warning, web view and scroll parent are plain lookups. The editor view and its watcher are kept
 * so unbind can remove that same watcher after nulling the fragment's fields.
 */
package com.norbelia.text.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbelia.text.R;
import com.norbelia.text.ui.DraggableScrollbarScrollView;
import com.norbelia.text.ui.hleditor.HighlightingEditor;

public class DocumentEditFragment_ViewBinding implements Unbinder {
    private DocumentEditFragment target;
    private View view7f090134;
    private TextWatcher view7f090134TextWatcher;

    public DocumentEditFragment_ViewBinding(final DocumentEditFragment target, View source) {
        this.target = target;

        View view;
        // The editor is fetched as a raw View because the watcher is attached to it; castView then
        // throws if it is not a HighlightingEditor.
        view = Utils.findRequiredView(source, R.id.document__fragment__edit__highlighting_editor, "field '_hlEditor' and method 'onContentEditValueChanged'");
        target._hlEditor = Utils.castView(view, R.id.document__fragment__edit__highlighting_editor, "field '_hlEditor'", HighlightingEditor.class);
        view7f090134 = view;
        // start, before and count are dropped, so the fragment sees each change only as the
        // current text.
        view7f090134TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onContentEditValueChanged(text);
            }

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090134TextWatcher);
        target._textActionsBar = Utils.findRequiredViewAsType(source, R.id.document__fragment__edit__text_actions_bar, "field '_textActionsBar'", ViewGroup.class);
        target._textSdWarning = Utils.findRequiredViewAsType(source, R.id.document__fragment__edit__content_editor__permission_warning, "field '_textSdWarning'", TextView.class);
        target._webView = Utils.findRequiredViewAsType(source, R.id.document__fragment_view_webview, "field '_webView'", WebView.class);
        target._primaryScrollView = Utils.findRequiredViewAsType(source, R.id.document__fragment__edit__content_editor__scrolling_parent, "field '_primaryScrollView'", DraggableScrollbarScrollView.class);
    }

    @Override
    public void unbind() {
        DocumentEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._hlEditor = null;
        target._textActionsBar = null;
        target._textSdWarning = null;
        target._webView = null;
        target._primaryScrollView = null;

        ((TextView) view7f090134).removeTextChangedListener(view7f090134TextWatcher);
        view7f090134TextWatcher = null;
        view7f090134 = null;
    }
}

/*
 * Binds the share-into fragment's single highlighting editor and forwards its text changes to the
 * fragment's onTextChanged(text), dropping the position arguments. The view and watcher stay in
 * this object until unbind. unbind may run only once; it nulls _hlEditor and removes that exact
 * watcher.
 */
package com.norbelia.text.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbelia.text.R;
import com.norbelia.text.ui.hleditor.HighlightingEditor;

public class DocumentShareIntoFragment_ViewBinding implements Unbinder {
    private DocumentShareIntoFragment target;
    private View view7f090137;
    private TextWatcher view7f090137TextWatcher;

    public DocumentShareIntoFragment_ViewBinding(final DocumentShareIntoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.document__fragment__share_into__highlighting_editor, "field '_hlEditor' and method 'onTextChanged'");
        target._hlEditor = Utils.castView(view, R.id.document__fragment__share_into__highlighting_editor, "field '_hlEditor'", HighlightingEditor.class);
        view7f090137 = view;
        view7f090137TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Called on target, so this reaches the fragment's own onTextChanged and not the
                // watcher method it sits in.
                target.onTextChanged(text);
            }

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090137TextWatcher);
    }

    @Override
    public void unbind() {
        DocumentShareIntoFragment target = this.target;
        // target is already null after a first unbind, so a repeated call fails here before any
        // listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._hlEditor = null;

        ((TextView) view7f090137).removeTextChangedListener(view7f090137TextWatcher);
        view7f090137TextWatcher = null;
        view7f090137 = null;
    }
}

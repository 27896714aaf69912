/*
 * Fills the activity's placeholder frame, toolbar and title text fields from its view tree, and
 * clears those fields again on unbind.
 */
package com.norbelia.text.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbelia.text.R;

public class DocumentActivity_ViewBinding implements Unbinder {
    private DocumentActivity target;

    /**
     * This form uses the window's decor view as the lookup root, so the activity's content view
     * must already be set before it runs; otherwise the required lookups throw.
     */
    public DocumentActivity_ViewBinding(DocumentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
        this.target = target;

        target._fragPlaceholder = Utils.findRequiredViewAsType(source, R.id.document__placeholder_fragment, "field '_fragPlaceholder'", FrameLayout.class);
        target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        target._toolbarTitleText = Utils.findRequiredViewAsType(source, R.id.note__activity__text_note_title, "field '_toolbarTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes any repeated unbind throw.
        DocumentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._fragPlaceholder = null;
        target._toolbar = null;
        target._toolbarTitleText = null;
    }
}

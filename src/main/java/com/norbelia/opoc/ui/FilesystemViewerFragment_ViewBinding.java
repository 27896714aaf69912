/*
 * Looks up the fragment's list, pull-to-refresh layout and empty hint in source and stores them in
 * the fragment's fields. No listeners are attached, so unbind only has to null those fields. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.norbelia.opoc.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbelia.text.R;

public class FilesystemViewerFragment_ViewBinding implements Unbinder {
    private FilesystemViewerFragment target;

    /**
     * source must be the fragment's inflated view. The list is found by the same id the filesystem
     * dialog's binding uses.
     */
    public FilesystemViewerFragment_ViewBinding(FilesystemViewerFragment target, View source) {
        this.target = target;

        target._recyclerList = Utils.findRequiredViewAsType(source, R.id.ui__filesystem_dialog__list, "field '_recyclerList'", RecyclerView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'swipe'", SwipeRefreshLayout.class);
        target._emptyHint = Utils.findRequiredViewAsType(source, R.id.empty_hint, "field '_emptyHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        FilesystemViewerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._recyclerList = null;
        target.swipe = null;
        target._emptyHint = null;
    }
}

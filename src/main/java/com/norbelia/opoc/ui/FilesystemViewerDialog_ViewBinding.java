/*
 * Binds a FilesystemViewerDialog to its inflated layout: the constructor looks up each required
 * view under source, stores it in the dialog's fields, and attaches listeners that forward events
 * to the dialog. The cancel, ok, home and search views all call the same onClicked, and the search
 * EditText forwards text changes to changeAdapterFilter. The views that carry listeners, and the
 * text watcher, are kept in this object so unbind can detach those same listeners later. unbind
 * may run only once per instance; it nulls the dialog's view fields and drops the listeners so the
 * views no longer reach the dialog.
 */
package com.norbelia.opoc.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbelia.text.R;

public class FilesystemViewerDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private FilesystemViewerDialog target;
    /**
     * Views kept only so unbind can remove the listeners attached to them.
     */
    private View view7f090651;
    private View view7f090652;
    private View view7f090654;
    private View view7f090657;
    private View view7f090658;
    /**
     * Kept because removeTextChangedListener must be given the same watcher object that was added.
     */
    private TextWatcher view7f090658TextWatcher;

    /**
     * target is final because the anonymous listeners below capture it. source must already
     * contain every id looked up here, since the findRequiredView calls throw
     * IllegalStateException when one is missing, naming the field from the description string.
     */
    public FilesystemViewerDialog_ViewBinding(final FilesystemViewerDialog target, View source) {
        this.target = target;

        target._recyclerList = Utils.findRequiredViewAsType(source, R.id.ui__filesystem_dialog__list, "field '_recyclerList'", RecyclerView.class);
        target._dialogTitle = Utils.findRequiredViewAsType(source, R.id.ui__filesystem_dialog__title, "field '_dialogTitle'", TextView.class);
        View view;
        // The raw View is fetched first because a listener is attached to it; castView then throws
        // if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.ui__filesystem_dialog__button_cancel, "field '_buttonCancel' and method 'onClicked'");
        target._buttonCancel = Utils.castView(view, R.id.ui__filesystem_dialog__button_cancel, "field '_buttonCancel'", TextView.class);
        view7f090651 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding. All four click
        // listeners pass the clicked view, so onClicked must tell the buttons apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui__filesystem_dialog__button_ok, "field '_buttonOk' and method 'onClicked'");
        target._buttonOk = Utils.castView(view, R.id.ui__filesystem_dialog__button_ok, "field '_buttonOk'", TextView.class);
        view7f090652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target._utilBar = Utils.findRequiredViewAsType(source, R.id.ui__filesystem_dialog__utilbar, "field '_utilBar'", LinearLayout.class);
        target._buttonBar = Utils.findRequiredViewAsType(source, R.id.ui__filesystem_dialog__buttons, "field '_buttonBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ui__filesystem_dialog__home, "field '_homeButton' and method 'onClicked'");
        target._homeButton = Utils.castView(view, R.id.ui__filesystem_dialog__home, "field '_homeButton'", ImageView.class);
        view7f090654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui__filesystem_dialog__search_button, "field '_buttonSearch' and method 'onClicked'");
        target._buttonSearch = Utils.castView(view, R.id.ui__filesystem_dialog__search_button, "field '_buttonSearch'", ImageView.class);
        view7f090657 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui__filesystem_dialog__search_edit, "field '_searchEdit' and method 'changeAdapterFilter'");
        target._searchEdit = Utils.castView(view, R.id.ui__filesystem_dialog__search_edit, "field '_searchEdit'", EditText.class);
        view7f090658 = view;
        // Only onTextChanged forwards, with all four arguments; beforeTextChanged and
        // afterTextChanged do nothing. For example, typing one character into an empty field
        // reports start 0, before 0, count 1.
        view7f090658TextWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.changeAdapterFilter(text, start, before, count);
            }

            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f090658TextWatcher);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled first, so a second unbind throws
        // instead of touching fields that are already cleared.
        FilesystemViewerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._recyclerList = null;
        target._dialogTitle = null;
        target._buttonCancel = null;
        target._buttonOk = null;
        target._utilBar = null;
        target._buttonBar = null;
        target._homeButton = null;
        target._buttonSearch = null;
        target._searchEdit = null;

        // Each anonymous listener holds the dialog, so a view that outlives unbind would keep the
        // dialog reachable and could still call into it unless its listener is removed.
        view7f090651.setOnClickListener(null);
        view7f090651 = null;
        view7f090652.setOnClickListener(null);
        view7f090652 = null;
        view7f090654.setOnClickListener(null);
        view7f090654 = null;
        view7f090657.setOnClickListener(null);
        view7f090657 = null;
        ((TextView) view7f090658).removeTextChangedListener(view7f090658TextWatcher);
        view7f090658TextWatcher = null;
        view7f090658 = null;
    }
}

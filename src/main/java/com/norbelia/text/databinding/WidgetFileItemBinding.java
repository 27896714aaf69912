/*
 * Binds the widget_file_item layout, a LinearLayout root with one required TextView. inflate
 * creates the tree without attaching it, adds it to the parent only when asked, and then calls
 * bind. bind throws with the title's resource name if the TextView is absent.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class WidgetFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView widgetNoteTitle;

  private WidgetFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView widgetNoteTitle) {
    this.rootView = rootView;
    this.widgetNoteTitle = widgetNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_file_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFileItemBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup this block has one exit, so widget_note_title is the only id the
    // exception can name.
    missingId: {
      id = R.id.widget_note_title;
      TextView widgetNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetNoteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new WidgetFileItemBinding((LinearLayout) rootView, widgetNoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

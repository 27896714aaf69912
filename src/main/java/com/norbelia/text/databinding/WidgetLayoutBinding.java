/*
 * Binds the widget_layout view tree to a FrameLayout root and nine required child views, exposed
 * as final fields. inflate builds the tree and defers to bind, which checks each id in declaration
 * order and only then calls the private constructor, so a partly bound instance cannot exist. The
 * binding stores nothing beyond these references and does not set up the list's contents or any
 * listeners itself.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetEmptyHint;

  @NonNull
  public final LinearLayout widgetHeader;

  @NonNull
  public final TextView widgetHeaderTitle;

  @NonNull
  public final RelativeLayout widgetListContainer;

  @NonNull
  public final Button widgetMain;

  @NonNull
  public final Button widgetNewNote;

  @NonNull
  public final ListView widgetNotesList;

  @NonNull
  public final Button widgetQuicknote;

  @NonNull
  public final Button widgetTodo;

  private WidgetLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetEmptyHint,
      @NonNull LinearLayout widgetHeader, @NonNull TextView widgetHeaderTitle,
      @NonNull RelativeLayout widgetListContainer, @NonNull Button widgetMain,
      @NonNull Button widgetNewNote, @NonNull ListView widgetNotesList,
      @NonNull Button widgetQuicknote, @NonNull Button widgetTodo) {
    this.rootView = rootView;
    this.widgetEmptyHint = widgetEmptyHint;
    this.widgetHeader = widgetHeader;
    this.widgetHeaderTitle = widgetHeaderTitle;
    this.widgetListContainer = widgetListContainer;
    this.widgetMain = widgetMain;
    this.widgetNewNote = widgetNewNote;
    this.widgetNotesList = widgetNotesList;
    this.widgetQuicknote = widgetQuicknote;
    this.widgetTodo = widgetTodo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped until the caller attaches it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, never the parent,
    // keeping the FrameLayout cast in bind valid.
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block, and id keeps the failing value for the
    // message. Example: if widget_notes_list is missing, the six earlier lookups succeed, id
    // becomes R.id.widget_notes_list, and the remaining two lookups never run.
    missingId: {
      id = R.id.widget_empty_hint;
      TextView widgetEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmptyHint == null) {
        break missingId;
      }

      id = R.id.widget_header;
      LinearLayout widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }

      id = R.id.widget_header_title;
      TextView widgetHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderTitle == null) {
        break missingId;
      }

      id = R.id.widget_list_container;
      RelativeLayout widgetListContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetListContainer == null) {
        break missingId;
      }

      id = R.id.widget_main;
      Button widgetMain = ViewBindings.findChildViewById(rootView, id);
      if (widgetMain == null) {
        break missingId;
      }

      id = R.id.widget_new_note;
      Button widgetNewNote = ViewBindings.findChildViewById(rootView, id);
      if (widgetNewNote == null) {
        break missingId;
      }

      id = R.id.widget_notes_list;
      ListView widgetNotesList = ViewBindings.findChildViewById(rootView, id);
      if (widgetNotesList == null) {
        break missingId;
      }

      id = R.id.widget_quicknote;
      Button widgetQuicknote = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuicknote == null) {
        break missingId;
      }

      id = R.id.widget_todo;
      Button widgetTodo = ViewBindings.findChildViewById(rootView, id);
      if (widgetTodo == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned views.
      return new WidgetLayoutBinding((FrameLayout) rootView, widgetEmptyHint, widgetHeader,
          widgetHeaderTitle, widgetListContainer, widgetMain, widgetNewNote, widgetNotesList,
          widgetQuicknote, widgetTodo);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

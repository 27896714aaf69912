/*
 * Binds a search-and-replace dialog whose root is a ScrollView. It exposes the search and replace
 * inputs, the regex and multiline checkboxes, a text view for a match count or error, a
 * recent-entries text view, two replace buttons and the RelativeLayout that groups the text
 * inputs. The inflate overloads inflate the layout and delegate to bind. bind resolves nine views
 * in field order, stops at the first one that is absent and throws with that view's resource name;
 * only when all nine are found does it build the object.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;
import com.norbelia.total.view.round.RoundTextView;

public final class SearchReplaceDialogBinding implements ViewBinding {
  private final ScrollView rootView;

  public final CheckBox enableRegex;

  public final TextView matchCountOrError;

  public final CheckBox multiline;

  /**
   * Declared as a plain TextView, so callers get only TextView methods through this field.
   */
  public final TextView recentShowSpinner;

  /**
   * Both replace buttons are RoundTextView. The generic lookup assigns straight to that type, so a
   * layout that puts another view class under this id fails with ClassCastException at the
   * assignment rather than with the missing-view error.
   */
  public final RoundTextView replaceAll;

  public final EditText replaceInput;

  public final RoundTextView replaceOnce;

  public final EditText searchInput;

  public final RelativeLayout searchReplaceTextGroup;

  /**
   * Private: bind is the only path in, and it checks all nine views for null before calling it.
   */
  private SearchReplaceDialogBinding(ScrollView rootView, CheckBox enableRegex,
      TextView matchCountOrError, CheckBox multiline, TextView recentShowSpinner,
      RoundTextView replaceAll, EditText replaceInput, RoundTextView replaceOnce,
      EditText searchInput, RelativeLayout searchReplaceTextGroup) {
    this.rootView = rootView;
    this.enableRegex = enableRegex;
    this.matchCountOrError = matchCountOrError;
    this.multiline = multiline;
    this.recentShowSpinner = recentShowSpinner;
    this.replaceAll = replaceAll;
    this.replaceInput = replaceInput;
    this.replaceOnce = replaceOnce;
    this.searchInput = searchInput;
    this.searchReplaceTextGroup = searchReplaceTextGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchReplaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchReplaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_replace_dialog, parent, false);
    // attachToParent true requires a non-null parent; the inflater itself never attaches, since
    // false is passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchReplaceDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the view that failed. For example, if enable_regex and
    // match_count_or_error are found but multiline is not, id is R.id.multiline and the message
    // names it, and the views after it in the list are never looked up.
    missingId: {
      id = R.id.enable_regex;
      CheckBox enableRegex = ViewBindings.findChildViewById(rootView, id);
      if (enableRegex == null) {
        break missingId;
      }

      id = R.id.match_count_or_error;
      TextView matchCountOrError = ViewBindings.findChildViewById(rootView, id);
      if (matchCountOrError == null) {
        break missingId;
      }

      id = R.id.multiline;
      CheckBox multiline = ViewBindings.findChildViewById(rootView, id);
      if (multiline == null) {
        break missingId;
      }

      id = R.id.recent_show_spinner;
      TextView recentShowSpinner = ViewBindings.findChildViewById(rootView, id);
      if (recentShowSpinner == null) {
        break missingId;
      }

      id = R.id.replace_all;
      RoundTextView replaceAll = ViewBindings.findChildViewById(rootView, id);
      if (replaceAll == null) {
        break missingId;
      }

      id = R.id.replace_input;
      EditText replaceInput = ViewBindings.findChildViewById(rootView, id);
      if (replaceInput == null) {
        break missingId;
      }

      id = R.id.replace_once;
      RoundTextView replaceOnce = ViewBindings.findChildViewById(rootView, id);
      if (replaceOnce == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_replace_text_group;
      RelativeLayout searchReplaceTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchReplaceTextGroup == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups, so a wrong root type shows up
      // only once every child has been found.
      return new SearchReplaceDialogBinding((ScrollView) rootView, enableRegex, matchCountOrError,
          multiline, recentShowSpinner, replaceAll, replaceInput, replaceOnce, searchInput,
          searchReplaceTextGroup);
    }
    // Converts the failing id into its resource name, so the exception names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a FlexboxLayout root to thirteen typed children: six AppCompatEditText
 * inputs, three Buttons and four TextViews. By their IDs the children form three groups, btn, ok
 * and prev. Each group has a text input, a color Button and a size input, and only ok and prev add
 * two TextViews. bind resolves all thirteen in one pass, and the binding then keeps fixed
 * references and never searches again. The UI setting binding in this document builds this one by
 * calling bind on its include_home_bottom view, so a failure here aborts that outer bind too.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.google.android.flexbox.FlexboxLayout;

public final class SimpleLayoutGalleryUiSettingHomeBottomViewBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it typed as FlexboxLayout so
   * flexbox methods need no cast.
   */
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * The btn group has a text input, a color Button and a size input, but unlike ok and prev it has
   * no TextView fields.
   */
  @NonNull
  public final AppCompatEditText finderBtnText;

  @NonNull
  public final Button finderBtnTextColor;

  @NonNull
  public final AppCompatEditText finderBtnTextSize;

  @NonNull
  public final AppCompatEditText finderOkText;

  @NonNull
  public final Button finderOkTextColor;

  @NonNull
  public final AppCompatEditText finderOkTextSize;

  /**
   * The four TextView fields belong only to the ok and prev groups, two each.
   */
  @NonNull
  public final TextView finderOkTextSizeTitle;

  @NonNull
  public final TextView finderOkTextTitle;

  @NonNull
  public final AppCompatEditText finderPrevText;

  @NonNull
  public final Button finderPrevTextColor;

  @NonNull
  public final AppCompatEditText finderPrevTextSize;

  @NonNull
  public final TextView finderPrevTextSizeTitle;

  @NonNull
  public final TextView finderPrevTextTitle;

  /**
   * bind passes all thirteen views by position. Several parameters share a type, so two swapped
   * arguments still compile and put a view in the wrong field.
   */
  private SimpleLayoutGalleryUiSettingHomeBottomViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull AppCompatEditText finderBtnText, @NonNull Button finderBtnTextColor,
      @NonNull AppCompatEditText finderBtnTextSize, @NonNull AppCompatEditText finderOkText,
      @NonNull Button finderOkTextColor, @NonNull AppCompatEditText finderOkTextSize,
      @NonNull TextView finderOkTextSizeTitle, @NonNull TextView finderOkTextTitle,
      @NonNull AppCompatEditText finderPrevText, @NonNull Button finderPrevTextColor,
      @NonNull AppCompatEditText finderPrevTextSize, @NonNull TextView finderPrevTextSizeTitle,
      @NonNull TextView finderPrevTextTitle) {
    this.rootView = rootView;
    this.finderBtnText = finderBtnText;
    this.finderBtnTextColor = finderBtnTextColor;
    this.finderBtnTextSize = finderBtnTextSize;
    this.finderOkText = finderOkText;
    this.finderOkTextColor = finderOkTextColor;
    this.finderOkTextSize = finderOkTextSize;
    this.finderOkTextSizeTitle = finderOkTextSizeTitle;
    this.finderOkTextTitle = finderOkTextTitle;
    this.finderPrevText = finderPrevText;
    this.finderPrevTextColor = finderPrevTextColor;
    this.finderPrevTextSize = finderPrevTextSize;
    this.finderPrevTextSizeTitle = finderPrevTextSizeTitle;
    this.finderPrevTextTitle = finderPrevTextTitle;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.simple_layout_gallery_ui_setting_home_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGalleryUiSettingHomeBottomViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups follow the constructor's parameter order, and the first absent view in that
      // order decides the error. For example, a layout lacking both finder_ok_text_color and
      // finder_prev_text reports only finder_ok_text_color.
      id = R.id.finder_btn_text;
      AppCompatEditText finderBtnText = ViewBindings.findChildViewById(rootView, id);
      if (finderBtnText == null) {
        break missingId;
      }

      id = R.id.finder_btn_text_color;
      Button finderBtnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (finderBtnTextColor == null) {
        break missingId;
      }

      id = R.id.finder_btn_text_size;
      AppCompatEditText finderBtnTextSize = ViewBindings.findChildViewById(rootView, id);
      if (finderBtnTextSize == null) {
        break missingId;
      }

      id = R.id.finder_ok_text;
      AppCompatEditText finderOkText = ViewBindings.findChildViewById(rootView, id);
      if (finderOkText == null) {
        break missingId;
      }

      id = R.id.finder_ok_text_color;
      Button finderOkTextColor = ViewBindings.findChildViewById(rootView, id);
      if (finderOkTextColor == null) {
        break missingId;
      }

      id = R.id.finder_ok_text_size;
      AppCompatEditText finderOkTextSize = ViewBindings.findChildViewById(rootView, id);
      if (finderOkTextSize == null) {
        break missingId;
      }

      // The TextView lookups sit between the ok size input and the prev group, so a missing ok
      // TextView hides any problem in the prev group.
      id = R.id.finder_ok_text_size_title;
      TextView finderOkTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (finderOkTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.finder_ok_text_title;
      TextView finderOkTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (finderOkTextTitle == null) {
        break missingId;
      }

      id = R.id.finder_prev_text;
      AppCompatEditText finderPrevText = ViewBindings.findChildViewById(rootView, id);
      if (finderPrevText == null) {
        break missingId;
      }

      id = R.id.finder_prev_text_color;
      Button finderPrevTextColor = ViewBindings.findChildViewById(rootView, id);
      if (finderPrevTextColor == null) {
        break missingId;
      }

      id = R.id.finder_prev_text_size;
      AppCompatEditText finderPrevTextSize = ViewBindings.findChildViewById(rootView, id);
      if (finderPrevTextSize == null) {
        break missingId;
      }

      id = R.id.finder_prev_text_size_title;
      TextView finderPrevTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (finderPrevTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.finder_prev_text_title;
      TextView finderPrevTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (finderPrevTextTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root must be a FlexboxLayout or the
      // cast throws ClassCastException.
      return new SimpleLayoutGalleryUiSettingHomeBottomViewBinding((FlexboxLayout) rootView,
          finderBtnText, finderBtnTextColor, finderBtnTextSize, finderOkText, finderOkTextColor,
          finderOkTextSize, finderOkTextSizeTitle, finderOkTextTitle, finderPrevText,
          finderPrevTextColor, finderPrevTextSize, finderPrevTextSizeTitle, finderPrevTextTitle);
    }
    // Builds the message from the id left by the failing step, e.g. R.id.finder_prev_text_title if
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

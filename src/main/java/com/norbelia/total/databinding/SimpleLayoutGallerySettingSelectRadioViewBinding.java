/*
 * Wraps the simple_layout_gallery_setting_select_radio_view layout: a LinearLayout root with four
 * RadioButtons, a RadioGroup and a title TextView. inflate builds the tree and calls bind. bind
 * looks up the six children in a fixed order and either constructs the holder or throws
 * NullPointerException naming the first ID it cannot find. Once built, every public field refers
 * to a found view; the class stores nothing else and leaves check state to its callers.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingSelectRadioViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * radioAccent, radioBlue, radioBox and radioDefault are each found by their own ID. bind does
   * not check that they sit inside selectRadioView.
   */
  @NonNull
  public final RadioButton radioAccent;

  @NonNull
  public final RadioButton radioBlue;

  @NonNull
  public final RadioButton radioBox;

  @NonNull
  public final RadioButton radioDefault;

  /**
   * Bound from R.id.select_radio_view. Any choice logic over the buttons is up to the caller.
   */
  @NonNull
  public final RadioGroup selectRadioView;

  @NonNull
  public final TextView selectRadioViewTitle;

  private SimpleLayoutGallerySettingSelectRadioViewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioAccent, @NonNull RadioButton radioBlue,
      @NonNull RadioButton radioBox, @NonNull RadioButton radioDefault,
      @NonNull RadioGroup selectRadioView, @NonNull TextView selectRadioViewTitle) {
    this.rootView = rootView;
    this.radioAccent = radioAccent;
    this.radioBlue = radioBlue;
    this.radioBox = radioBox;
    this.radioDefault = radioDefault;
    this.selectRadioView = selectRadioView;
    this.selectRadioViewTitle = selectRadioViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectRadioViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root's layout_ attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectRadioViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the inflater never attaches. With
    // attachToParent true, the root is added here, and a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting_select_radio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be in parent. A missing child then throws while the
    // root stays attached.
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingSelectRadioViewBinding bind(@NonNull View rootView) {
    // On a missing child view, the block is left with id set to that view's id.
    int id;
    missingId: {
      // The search order is radio_accent, radio_blue, radio_box, radio_default, select_radio_view,
      // select_radio_view_title. Example: if radio_box and select_radio_view are both absent,
      // radio_box is the one reported.
      id = R.id.radio_accent;
      RadioButton radioAccent = ViewBindings.findChildViewById(rootView, id);
      if (radioAccent == null) {
        break missingId;
      }

      id = R.id.radio_blue;
      RadioButton radioBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioBlue == null) {
        break missingId;
      }

      id = R.id.radio_box;
      RadioButton radioBox = ViewBindings.findChildViewById(rootView, id);
      if (radioBox == null) {
        break missingId;
      }

      id = R.id.radio_default;
      RadioButton radioDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioDefault == null) {
        break missingId;
      }

      id = R.id.select_radio_view;
      RadioGroup selectRadioView = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioView == null) {
        break missingId;
      }

      id = R.id.select_radio_view_title;
      TextView selectRadioViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectRadioViewTitle == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new SimpleLayoutGallerySettingSelectRadioViewBinding((LinearLayout) rootView,
          radioAccent, radioBlue, radioBox, radioDefault, selectRadioView, selectRadioViewTitle);
    }
    // Turns the last assigned id into package:type/entry form, for example
    // <package>:id/radio_default, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

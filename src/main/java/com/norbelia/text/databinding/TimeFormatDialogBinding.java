/*
 * Wraps the ScrollView root of the time_format_dialog layout with typed final references to its
 * twelve required child views, so callers reach them without repeated id lookups. Either inflate
 * overload builds the view tree and hands it to bind. bind can also be called directly on a view
 * inflated elsewhere. It resolves every child id in a fixed order and reaches the private
 * constructor only when all of them were found, so a partly bound instance cannot exist. Apart
 * from these references the binding keeps no state, and the references never change after
 * construction.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class TimeFormatDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox alwaysUseCurrentDatetimeCheckbox;

  @NonNull
  public final TextView dateHeadline;

  @NonNull
  public final EditText datetimeFormatInput;

  @NonNull
  public final TextView datetimeFormatInputShowSpinner;

  @NonNull
  public final TextView formattedExample;

  @NonNull
  public final CheckBox getFormatInsteadDateOrTimeCheckbox;

  @NonNull
  public final Button startDatepickerButton;

  @NonNull
  public final Button startTimepickerButton;

  @NonNull
  public final Button timeFormatJustDate;

  @NonNull
  public final Button timeFormatJustTime;

  @NonNull
  public final Button timeFormatLastUsed;

  @NonNull
  public final Button timeFormatYyyyMmDd;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private TimeFormatDialogBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox alwaysUseCurrentDatetimeCheckbox, @NonNull TextView dateHeadline,
      @NonNull EditText datetimeFormatInput, @NonNull TextView datetimeFormatInputShowSpinner,
      @NonNull TextView formattedExample, @NonNull CheckBox getFormatInsteadDateOrTimeCheckbox,
      @NonNull Button startDatepickerButton, @NonNull Button startTimepickerButton,
      @NonNull Button timeFormatJustDate, @NonNull Button timeFormatJustTime,
      @NonNull Button timeFormatLastUsed, @NonNull Button timeFormatYyyyMmDd) {
    this.rootView = rootView;
    this.alwaysUseCurrentDatetimeCheckbox = alwaysUseCurrentDatetimeCheckbox;
    this.dateHeadline = dateHeadline;
    this.datetimeFormatInput = datetimeFormatInput;
    this.datetimeFormatInputShowSpinner = datetimeFormatInputShowSpinner;
    this.formattedExample = formattedExample;
    this.getFormatInsteadDateOrTimeCheckbox = getFormatInsteadDateOrTimeCheckbox;
    this.startDatepickerButton = startDatepickerButton;
    this.startTimepickerButton = startTimepickerButton;
    this.timeFormatJustDate = timeFormatJustDate;
    this.timeFormatJustTime = timeFormatJustTime;
    this.timeFormatLastUsed = timeFormatLastUsed;
    this.timeFormatYyyyMmDd = timeFormatYyyyMmDd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFormatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses the parent only to build layout params, and the
    // returned view is always the layout's own root rather than the parent, which the ScrollView
    // cast in bind relies on.
    View root = inflater.inflate(R.layout.time_format_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatDialogBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and id still holds
    // the failing resource id. Because the checks run in order, only the first missing view is
    // reported. Example: if date_headline alone is absent, the checkbox lookup succeeds, id
    // becomes R.id.date_headline, and the message ends with a name such as
    // com.norbelia.text:id/date_headline.
    missingId: {
      id = R.id.always_use_current_datetime_checkbox;
      CheckBox alwaysUseCurrentDatetimeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alwaysUseCurrentDatetimeCheckbox == null) {
        break missingId;
      }

      id = R.id.date_headline;
      TextView dateHeadline = ViewBindings.findChildViewById(rootView, id);
      if (dateHeadline == null) {
        break missingId;
      }

      id = R.id.datetime_format_input;
      EditText datetimeFormatInput = ViewBindings.findChildViewById(rootView, id);
      if (datetimeFormatInput == null) {
        break missingId;
      }

      id = R.id.datetime_format_input_show_spinner;
      TextView datetimeFormatInputShowSpinner = ViewBindings.findChildViewById(rootView, id);
      if (datetimeFormatInputShowSpinner == null) {
        break missingId;
      }

      id = R.id.formatted_example;
      TextView formattedExample = ViewBindings.findChildViewById(rootView, id);
      if (formattedExample == null) {
        break missingId;
      }

      id = R.id.get_format_instead_date_or_time_checkbox;
      CheckBox getFormatInsteadDateOrTimeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (getFormatInsteadDateOrTimeCheckbox == null) {
        break missingId;
      }

      id = R.id.start_datepicker_button;
      Button startDatepickerButton = ViewBindings.findChildViewById(rootView, id);
      if (startDatepickerButton == null) {
        break missingId;
      }

      id = R.id.start_timepicker_button;
      Button startTimepickerButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimepickerButton == null) {
        break missingId;
      }

      id = R.id.time_format_just_date;
      Button timeFormatJustDate = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatJustDate == null) {
        break missingId;
      }

      id = R.id.time_format_just_time;
      Button timeFormatJustTime = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatJustTime == null) {
        break missingId;
      }

      id = R.id.time_format_last_used;
      Button timeFormatLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatLastUsed == null) {
        break missingId;
      }

      id = R.id.time_format_yyyy_mm_dd;
      Button timeFormatYyyyMmDd = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatYyyyMmDd == null) {
        break missingId;
      }

      return new TimeFormatDialogBinding((ScrollView) rootView, alwaysUseCurrentDatetimeCheckbox,
          dateHeadline, datetimeFormatInput, datetimeFormatInputShowSpinner, formattedExample,
          getFormatInsteadDateOrTimeCheckbox, startDatepickerButton, startTimepickerButton,
          timeFormatJustDate, timeFormatJustTime, timeFormatLastUsed, timeFormatYyyyMmDd);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom address picker layout: a LinearLayout root with cancel and confirm TextViews
 * and a LinkageWheelLayout from the wheelpicker library. The inflate methods create the view and
 * pass it to bind, which resolves the three children by id. The returned holder gives direct typed
 * access to the views, so callers can hook up the two text actions and configure the linked wheels
 * without further lookups. A layout missing any of the ids makes bind throw rather than return.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public final class WheelPickerCustomUiAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerAddressCancel;

  @NonNull
  public final TextView wheelPickerAddressConfirm;

  /**
   * Typed as the library's LinkageWheelLayout, so bind requires the view under this id to be that
   * class or a subclass of it.
   */
  @NonNull
  public final LinkageWheelLayout wheelPickerAddressWheel;

  private WheelPickerCustomUiAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerAddressCancel, @NonNull TextView wheelPickerAddressConfirm,
      @NonNull LinkageWheelLayout wheelPickerAddressWheel) {
    this.rootView = rootView;
    this.wheelPickerAddressCancel = wheelPickerAddressCancel;
    this.wheelPickerAddressConfirm = wheelPickerAddressConfirm;
    this.wheelPickerAddressWheel = wheelPickerAddressWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerCustomUiAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and its XML layout parameters
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerCustomUiAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build suitable layout params even though attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.wheel_picker_custom_ui_address, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because the annotation allows null only when nothing is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerCustomUiAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in field order; id always holds the identifier of the current search,
    // so the failure path below reports the first absent view by its resource name.
    missingId: {
      id = R.id.wheel_picker_address_cancel;
      TextView wheelPickerAddressCancel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAddressCancel == null) {
        break missingId;
      }

      id = R.id.wheel_picker_address_confirm;
      TextView wheelPickerAddressConfirm = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAddressConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_picker_address_wheel;
      // findChildViewById returns the view cast to the requested type; a different widget under
      // this id would fail with ClassCastException here instead of reaching the null check.
      LinkageWheelLayout wheelPickerAddressWheel = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerAddressWheel == null) {
        break missingId;
      }

      // Runs only after all three views were found; a non-LinearLayout root throws
      // ClassCastException.
      return new WheelPickerCustomUiAddressBinding((LinearLayout) rootView,
          wheelPickerAddressCancel, wheelPickerAddressConfirm, wheelPickerAddressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

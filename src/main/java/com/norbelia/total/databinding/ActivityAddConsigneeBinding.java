/*
 * Wraps the add-consignee layout so callers get typed references to its checkbox, three
 * MaterialEditText inputs, toolbar, two area labels and save button. Both inflate overloads build
 * the tree from R.layout.activity_add_consignee and pass it to bind. bind finds each required
 * child by id and creates the instance through the private constructor, and it throws a
 * NullPointerException if any of the nine ids is not found.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddConsigneeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDefaultAddress;

  @NonNull
  public final ConstraintLayout clAAC;

  @NonNull
  public final MaterialEditText meAACAddress;

  @NonNull
  public final MaterialEditText meAACName;

  @NonNull
  public final MaterialEditText meAACPhone;

  @NonNull
  public final Toolbar tbAAC;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaValue;

  @NonNull
  public final RoundTextView tvSave;

  /**
   * Private, so instances come only from bind, which has already null-checked every child passed
   * in here.
   */
  private ActivityAddConsigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbDefaultAddress, @NonNull ConstraintLayout clAAC,
      @NonNull MaterialEditText meAACAddress, @NonNull MaterialEditText meAACName,
      @NonNull MaterialEditText meAACPhone, @NonNull Toolbar tbAAC, @NonNull TextView tvArea,
      @NonNull TextView tvAreaValue, @NonNull RoundTextView tvSave) {
    this.rootView = rootView;
    this.cbDefaultAddress = cbDefaultAddress;
    this.clAAC = clAAC;
    this.meAACAddress = meAACAddress;
    this.meAACName = meAACName;
    this.meAACPhone = meAACPhone;
    this.tbAAC = tbAAC;
    this.tvArea = tvArea;
    this.tvAreaValue = tvAreaValue;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddConsigneeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddConsigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the new view when it attaches. Passing the parent still lets the root get
    // LayoutParams from it.
    View root = inflater.inflate(R.layout.activity_add_consignee, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddConsigneeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so on the first null the break leaves id naming
    // exactly that view and the later views are never looked up.
    missingId: {
      id = R.id.cbDefaultAddress;
      CheckBox cbDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultAddress == null) {
        break missingId;
      }

      id = R.id.clAAC;
      ConstraintLayout clAAC = ViewBindings.findChildViewById(rootView, id);
      if (clAAC == null) {
        break missingId;
      }

      id = R.id.meAACAddress;
      MaterialEditText meAACAddress = ViewBindings.findChildViewById(rootView, id);
      if (meAACAddress == null) {
        break missingId;
      }

      id = R.id.meAACName;
      MaterialEditText meAACName = ViewBindings.findChildViewById(rootView, id);
      if (meAACName == null) {
        break missingId;
      }

      id = R.id.meAACPhone;
      MaterialEditText meAACPhone = ViewBindings.findChildViewById(rootView, id);
      if (meAACPhone == null) {
        break missingId;
      }

      id = R.id.tbAAC;
      Toolbar tbAAC = ViewBindings.findChildViewById(rootView, id);
      if (tbAAC == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaValue;
      TextView tvAreaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaValue == null) {
        break missingId;
      }

      id = R.id.tvSave;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddConsigneeBinding((ConstraintLayout) rootView, cbDefaultAddress, clAAC,
          meAACAddress, meAACName, meAACPhone, tbAAC, tvArea, tvAreaValue, tvSave);
    }
    // Converts the numeric id into its resource name (package:type/entry) so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_receipt layout, a CardView holding a checkbox, an image, two text views
 * and three RoundTextViews, and exposes them as final fields. The inflate overloads create the
 * card and pass it to bind. bind casts the root and resolves each child by id in a fixed order. It
 * either returns the filled wrapper or throws with the name of the first id that was not found.
 * The wrapper holds only view references.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ItemReceiptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root under a second name. bind assigns it from the same cast as rootView, so both refer to
   * one CardView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A CheckBox, so its checked state lives in the view itself and is read and written through this
   * reference.
   */
  @NonNull
  public final CheckBox cbDefaultAddress;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAreaAddress;

  /**
   * Typed as the app's RoundTextView, like tvCopy and tvUse. A view of another class under its id
   * makes bind throw ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final RoundTextView tvChange;

  @NonNull
  public final RoundTextView tvCopy;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final RoundTextView tvUse;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemReceiptBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull CheckBox cbDefaultAddress, @NonNull ImageView ivDelete,
      @NonNull TextView tvAreaAddress, @NonNull RoundTextView tvChange,
      @NonNull RoundTextView tvCopy, @NonNull TextView tvNamePhone,
      @NonNull RoundTextView tvUse) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbDefaultAddress = cbDefaultAddress;
    this.ivDelete = ivDelete;
    this.tvAreaAddress = tvAreaAddress;
    this.tvChange = tvChange;
    this.tvCopy = tvCopy;
    this.tvNamePhone = tvNamePhone;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, and the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves the inflater only for layout params, and the attach follows separately. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A non-CardView root throws ClassCastException before any lookup. The children are then
    // checked in the order cbDefaultAddress, ivDelete, tvAreaAddress, tvChange, tvCopy,
    // tvNamePhone, tvUse, with id updated before each lookup.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.cbDefaultAddress;
      CheckBox cbDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultAddress == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvAreaAddress;
      TextView tvAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tvChange;
      RoundTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      RoundTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvNamePhone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.tvUse;
      RoundTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // rootView and cardView receive the same object.
      return new ItemReceiptBinding((CardView) rootView, cardView, cbDefaultAddress, ivDelete,
          tvAreaAddress, tvChange, tvCopy, tvNamePhone, tvUse);
    }
    // Reached only through a break. Names the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

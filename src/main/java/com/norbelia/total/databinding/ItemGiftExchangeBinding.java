/*
 * Wraps one inflated item_gift_exchange layout, whose root is a ConstraintLayout, and exposes an
 * image, four text views and the root itself as final fields. The inflate overloads create the
 * view and pass it to bind. bind looks up each required child by id in a fixed order and either
 * builds the wrapper or throws with the name of the first id it could not find. The wrapper holds
 * only these references, so it lives as long as the views it was bound to.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ItemGiftExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIGE;

  /**
   * The root view again, under a second name. bind casts rootView for this field, so it is the
   * same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView tvButCount;

  @NonNull
  public final TextView tvIGEIntegral;

  @NonNull
  public final TextView tvIGEName;

  @NonNull
  public final TextView tvIGEPrice;

  /**
   * Private, so an instance exists only after every lookup in bind has returned a view.
   */
  private ItemGiftExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIGE,
      @NonNull ConstraintLayout parentView, @NonNull TextView tvButCount,
      @NonNull TextView tvIGEIntegral, @NonNull TextView tvIGEName,
      @NonNull TextView tvIGEPrice) {
    this.rootView = rootView;
    this.ivIGE = ivIGE;
    this.parentView = parentView;
    this.tvButCount = tvButCount;
    this.tvIGEIntegral = tvIGEIntegral;
    this.tvIGEName = tvIGEName;
    this.tvIGEPrice = tvIGEPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which always receives false here. When the
    // flag is true the view is added on the next line, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemGiftExchangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names the child that was missing. The
    // order is ivIGE, then tvButCount, tvIGEIntegral, tvIGEName and tvIGEPrice.
    missingId: {
      id = R.id.ivIGE;
      ImageView ivIGE = ViewBindings.findChildViewById(rootView, id);
      if (ivIGE == null) {
        break missingId;
      }

      // No lookup is needed because parentView is the root itself. A root that is not a
      // ConstraintLayout fails here with ClassCastException, but only after ivIGE has been found.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.tvButCount;
      TextView tvButCount = ViewBindings.findChildViewById(rootView, id);
      if (tvButCount == null) {
        break missingId;
      }

      id = R.id.tvIGEIntegral;
      TextView tvIGEIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIGEIntegral == null) {
        break missingId;
      }

      id = R.id.tvIGEName;
      TextView tvIGEName = ViewBindings.findChildViewById(rootView, id);
      if (tvIGEName == null) {
        break missingId;
      }

      id = R.id.tvIGEPrice;
      TextView tvIGEPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIGEPrice == null) {
        break missingId;
      }

      // rootView and parentView are passed as the same ConstraintLayout.
      return new ItemGiftExchangeBinding((ConstraintLayout) rootView, ivIGE, parentView,
          tvButCount, tvIGEIntegral, tvIGEName, tvIGEPrice);
    }
    // Reached only through a break. Turns the remembered numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

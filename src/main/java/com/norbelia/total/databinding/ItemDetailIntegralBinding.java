/*
 * Wraps one inflated item_detail_integral layout, a CardView holding four text views, and hands
 * those views to callers as final fields. Both inflate overloads pass the new root to bind. bind
 * casts the root, looks up the four children by id in a fixed order, and stops at the first one
 * that is absent. It then throws an exception that names that id. Otherwise it builds the wrapper
 * through the private constructor, and the wrapper keeps no state beyond the view references.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ItemDetailIntegralBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the root cast to CardView.
   * Changes made through either one affect the single card.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView tvIDIIntegral;

  @NonNull
  public final TextView tvIDITime;

  @NonNull
  public final TextView tvIDITotalIntegral;

  @NonNull
  public final TextView tvIOATitle;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemDetailIntegralBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull TextView tvIDIIntegral, @NonNull TextView tvIDITime,
      @NonNull TextView tvIDITotalIntegral, @NonNull TextView tvIOATitle) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.tvIDIIntegral = tvIDIIntegral;
    this.tvIDITime = tvIDITime;
    this.tvIDITotalIntegral = tvIDITotalIntegral;
    this.tvIOATitle = tvIOATitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root keeps only the layout params its XML
    // gives without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can create layout params that fit it. The attach
    // happens on the next line, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemDetailIntegralBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The cast comes first, so a root that is not a CardView fails with ClassCastException before
    // any child is searched. The lookups then run in the order tvIDIIntegral, tvIDITime,
    // tvIDITotalIntegral, tvIOATitle, and id keeps the current one for the error below.
    missingId: {
      CardView cardview = (CardView) rootView;

      id = R.id.tvIDIIntegral;
      TextView tvIDIIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIDIIntegral == null) {
        break missingId;
      }

      id = R.id.tvIDITime;
      TextView tvIDITime = ViewBindings.findChildViewById(rootView, id);
      if (tvIDITime == null) {
        break missingId;
      }

      id = R.id.tvIDITotalIntegral;
      TextView tvIDITotalIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIDITotalIntegral == null) {
        break missingId;
      }

      id = R.id.tvIOATitle;
      TextView tvIOATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIOATitle == null) {
        break missingId;
      }

      return new ItemDetailIntegralBinding((CardView) rootView, cardview, tvIDIIntegral, tvIDITime,
          tvIDITotalIntegral, tvIOATitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

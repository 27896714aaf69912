/*
 * Wraps one inflated item_single_text layout, a RelativeLayout whose one required child is a
 * CheckBox, and exposes that checkbox as a final field. Both inflate overloads end in bind. bind
 * looks up the checkbox under the root and either builds the wrapper or throws with the resource
 * name of the id it could not find.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class ItemSingleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id itemtab under the root. Because it is a CheckBox, its checked state is held by
   * the view and read through this field.
   */
  @NonNull
  public final CheckBox itemtab;

  /**
   * Private, so instances come only from bind after the checkbox lookup has succeeded.
   */
  private ItemSingleTextBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox itemtab) {
    this.rootView = rootView;
    this.itemtab = itemtab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds getRoot where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and the attach happens through addView below. That
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemSingleTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be R.id.itemtab when the break reaches the exception.
    missingId: {
      id = R.id.itemtab;
      CheckBox itemtab = ViewBindings.findChildViewById(rootView, id);
      if (itemtab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after the
      // checkbox was found.
      return new ItemSingleTextBinding((RelativeLayout) rootView, itemtab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

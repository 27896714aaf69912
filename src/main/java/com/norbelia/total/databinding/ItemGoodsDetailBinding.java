/*
 * Wraps one inflated item_goods_detail layout, a ConstraintLayout with an image and two
 * RoundTextView children, and exposes those children as final fields. The inflate overloads create
 * the view and pass it to bind. bind finds each child by id, the image first and then the two
 * RoundTextViews. It returns a new wrapper only when all three exist and otherwise throws with the
 * missing id's name.
 */
package com.norbelia.total.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

public final class ItemGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIGD;

  /**
   * Typed as the app's RoundTextView, so the view with this id in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final RoundTextView tvIGDNumber;

  @NonNull
  public final RoundTextView tvIGDTAG;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ItemGoodsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIGD,
      @NonNull RoundTextView tvIGDNumber, @NonNull RoundTextView tvIGDTAG) {
    this.rootView = rootView;
    this.ivIGD = ivIGD;
    this.tvIGDNumber = tvIGDNumber;
    this.tvIGDTAG = tvIGDTAG;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so getRoot is left unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The attach happens separately on the next
    // line, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ItemGoodsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows each lookup in the order ivIGD, tvIGDNumber, tvIGDTAG, so a break carries the
    // first absent id down to the exception.
    missingId: {
      id = R.id.ivIGD;
      ImageView ivIGD = ViewBindings.findChildViewById(rootView, id);
      if (ivIGD == null) {
        break missingId;
      }

      id = R.id.tvIGDNumber;
      // findChildViewById is generic, so the cast to RoundTextView happens at this assignment. A
      // view of another class with this id throws ClassCastException instead of taking the
      // missing-id path.
      RoundTextView tvIGDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIGDNumber == null) {
        break missingId;
      }

      id = R.id.tvIGDTAG;
      RoundTextView tvIGDTAG = ViewBindings.findChildViewById(rootView, id);
      if (tvIGDTAG == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ItemGoodsDetailBinding((ConstraintLayout) rootView, ivIGD, tvIGDNumber, tvIGDTAG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

/**
 * Binds the layout_image_check_item layout, an item row with three images and a label. inflate
 * builds the tree and passes it to bind. bind looks up four children by ID and takes the row
 * container from the root itself. Any absent child stops construction with an exception naming its
 * ID, so every field is set on a built instance.
 */
public final class LayoutImageCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckable;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivTip;

  /**
   * The same object as rootView, so changes through either reference affect the one root view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvItem;

  /**
   * Private; only bind constructs instances, once all lookups pass.
   */
  private LayoutImageCheckItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckable, @NonNull ImageView ivItem, @NonNull ImageView ivTip,
      @NonNull LinearLayout llItem, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivCheckable = ivCheckable;
    this.ivItem = ivItem;
    this.ivTip = ivTip;
    this.llItem = llItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the row root while the parent, if any, supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_image_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageCheckItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order: iv_checkable, iv_item, iv_tip, then tv_item. id always holds the ID
    // being tried, so the message names the first one absent.
    missingId: {
      id = R.id.iv_checkable;
      ImageView ivCheckable = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckable == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // No lookup or null check is needed because the row is the root itself. A ClassCastException
      // results if the root is not a LinearLayout.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // rootView is cast again, so both constructor arguments are the same LinearLayout.
      return new LayoutImageCheckItemBinding((LinearLayout) rootView, ivCheckable, ivItem, ivTip,
          llItem, tvItem);
    }
    // The ID left in id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed holder for the views of the action_order_item layout. inflate() builds the layout and
 * hands the root to bind(). bind() looks up the text, the switch and the two icons by id and fails
 * fast, naming the first absent id's resource. Callers then use the public fields instead of
 * repeated findViewById lookups.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class ActionOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final Switch enabledSwitch;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView startIcon;

  private ActionOrderItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull Switch enabledSwitch, @NonNull ImageView endIcon, @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.enabledSwitch = enabledSwitch;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply;
    // attachToParent set to true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.action_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionOrderItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.action_text;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup or no child has this id.
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      Switch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.start_icon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new ActionOrderItemBinding((RelativeLayout) rootView, actionText, enabledSwitch,
          endIcon, startIcon);
    }
    // Example: if end_icon is absent, the two earlier lookups succeed, id still holds
    // R.id.end_icon, and the message ends with "<package>:id/end_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

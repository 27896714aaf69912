/*
 * Binds the opoc_filesystem_fragment layout to typed fields for an empty-hint TextView, a
 * SwipeRefreshLayout and a RecyclerView list. inflate loads the layout and passes the root to
 * bind. bind looks up three required ids in turn, then either builds the binding or throws naming
 * the first id missing. The root must be a RelativeLayout and is exposed twice, through getRoot
 * and as uiFilesystemDialogRoot.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.text.R;

public final class OpocFilesystemFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyHint;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView uiFilesystemDialogList;

  @NonNull
  public final RelativeLayout uiFilesystemDialogRoot;

  /**
   * Only bind calls this, once all three lookups have returned non-null.
   */
  private OpocFilesystemFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyHint, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView uiFilesystemDialogList,
      @NonNull RelativeLayout uiFilesystemDialogRoot) {
    this.rootView = rootView;
    this.emptyHint = emptyHint;
    this.pullToRefresh = pullToRefresh;
    this.uiFilesystemDialogList = uiFilesystemDialogList;
    this.uiFilesystemDialogRoot = uiFilesystemDialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpocFilesystemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpocFilesystemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachment happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.opoc_filesystem_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OpocFilesystemFragmentBinding.bind(root);
  }

  @NonNull
  public static OpocFilesystemFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so that a break reports the view that was not found.
      id = R.id.empty_hint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // This id is also used by the filesystem dialog layout; the lookup is limited to this root,
      // so only this layout's list is found.
      id = R.id.ui__filesystem_dialog__list;
      RecyclerView uiFilesystemDialogList = ViewBindings.findChildViewById(rootView, id);
      if (uiFilesystemDialogList == null) {
        break missingId;
      }

      // No lookup here, so id is unchanged; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout uiFilesystemDialogRoot = (RelativeLayout) rootView;

      return new OpocFilesystemFragmentBinding((RelativeLayout) rootView, emptyHint, pullToRefresh,
          uiFilesystemDialogList, uiFilesystemDialogRoot);
    }
    // Example: with empty_hint found but pull_to_refresh missing, id is R.id.pull_to_refresh and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

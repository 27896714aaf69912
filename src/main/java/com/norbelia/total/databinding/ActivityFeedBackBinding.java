/*
 * Holds typed references to the views of the activity_feed_back layout, so callers need no
 * findViewById of their own. inflate() creates the layout and hands its root to bind(). bind()
 * looks up each required view by id in a fixed order, stops at the first one it cannot find and
 * throws a NullPointerException that names that id. Only when every lookup succeeds is the object
 * built through its private constructor, so every public field refers to a view that was present.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.round.RoundTextView;

/**
 * Typed references to the views of activity_feed_back.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * The outermost layout of activity_feed_back, returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * agToolbar and toolbar are two separate views with different ids, and bind() requires both.
   */
  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final RoundTextView btAfbCommit;

  @NonNull
  public final EditText edAfbContact;

  @NonNull
  public final EditText edAfbProblem;

  /**
   * feedbackContactEdit and feedbackContentEdit are looked up under feedback_contact_edit and
   * feedback_content_edit, unlike the camel-case ids of the other fields.
   */
  @NonNull
  public final EditText feedbackContactEdit;

  @NonNull
  public final EditText feedbackContentEdit;

  /**
   * ivAfb1 to ivAfb5 and ivAfbCancel1 to ivAfbCancel5 come in five numbered pairs, each with its
   * own id.
   */
  @NonNull
  public final ImageView ivAfb1;

  @NonNull
  public final ImageView ivAfb2;

  @NonNull
  public final ImageView ivAfb3;

  @NonNull
  public final ImageView ivAfb4;

  @NonNull
  public final ImageView ivAfb5;

  @NonNull
  public final ImageView ivAfbCancel1;

  @NonNull
  public final ImageView ivAfbCancel2;

  @NonNull
  public final ImageView ivAfbCancel3;

  @NonNull
  public final ImageView ivAfbCancel4;

  @NonNull
  public final ImageView ivAfbCancel5;

  /**
   * Containers exist only for slots 2 to 5; there is no rlAfbIv1 field.
   */
  @NonNull
  public final RelativeLayout rlAfbIv2;

  @NonNull
  public final RelativeLayout rlAfbIv3;

  @NonNull
  public final RelativeLayout rlAfbIv4;

  @NonNull
  public final RelativeLayout rlAfbIv5;

  /**
   * Not a child: bind() stores the root itself here, so rvAFB and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout rvAFB;

  @NonNull
  public final Spinner spinnerSocialMedia;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final TextView tvAfbCurrentText;

  /**
   * Typed Button despite the tv prefix. Button extends TextView, so text calls work on all three
   * version fields.
   */
  @NonNull
  public final Button tvAndroidVersion;

  @NonNull
  public final Button tvAppModel;

  @NonNull
  public final Button tvAppVersion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRequired;

  /**
   * Private, so instances come only from bind() after every required view has been found; that is
   * why each field can be marked NonNull.
   */
  private ActivityFeedBackBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull RoundTextView btAfbCommit, @NonNull EditText edAfbContact,
      @NonNull EditText edAfbProblem, @NonNull EditText feedbackContactEdit,
      @NonNull EditText feedbackContentEdit, @NonNull ImageView ivAfb1, @NonNull ImageView ivAfb2,
      @NonNull ImageView ivAfb3, @NonNull ImageView ivAfb4, @NonNull ImageView ivAfb5,
      @NonNull ImageView ivAfbCancel1, @NonNull ImageView ivAfbCancel2,
      @NonNull ImageView ivAfbCancel3, @NonNull ImageView ivAfbCancel4,
      @NonNull ImageView ivAfbCancel5, @NonNull RelativeLayout rlAfbIv2,
      @NonNull RelativeLayout rlAfbIv3, @NonNull RelativeLayout rlAfbIv4,
      @NonNull RelativeLayout rlAfbIv5, @NonNull RelativeLayout rvAFB,
      @NonNull Spinner spinnerSocialMedia, @NonNull Toolbar toolbar, @NonNull CardView topCard,
      @NonNull TextView tvAfbCurrentText, @NonNull Button tvAndroidVersion,
      @NonNull Button tvAppModel, @NonNull Button tvAppVersion, @NonNull TextView tvDesc,
      @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.btAfbCommit = btAfbCommit;
    this.edAfbContact = edAfbContact;
    this.edAfbProblem = edAfbProblem;
    this.feedbackContactEdit = feedbackContactEdit;
    this.feedbackContentEdit = feedbackContentEdit;
    this.ivAfb1 = ivAfb1;
    this.ivAfb2 = ivAfb2;
    this.ivAfb3 = ivAfb3;
    this.ivAfb4 = ivAfb4;
    this.ivAfb5 = ivAfb5;
    this.ivAfbCancel1 = ivAfbCancel1;
    this.ivAfbCancel2 = ivAfbCancel2;
    this.ivAfbCancel3 = ivAfbCancel3;
    this.ivAfbCancel4 = ivAfbCancel4;
    this.ivAfbCancel5 = ivAfbCancel5;
    this.rlAfbIv2 = rlAfbIv2;
    this.rlAfbIv3 = rlAfbIv3;
    this.rlAfbIv4 = rlAfbIv4;
    this.rlAfbIv5 = rlAfbIv5;
    this.rvAFB = rvAFB;
    this.spinnerSocialMedia = spinnerSocialMedia;
    this.toolbar = toolbar;
    this.topCard = topCard;
    this.tvAfbCurrentText = tvAfbCurrentText;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvAppModel = tvAppModel;
    this.tvAppVersion = tvAppVersion;
    this.tvDesc = tvDesc;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be resolved, but attachment is
    // always false here. When attachToParent is true, the root is added to the parent afterwards,
    // so in that case the parent has to be non-null.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere, as long as its root is a RelativeLayout and the
   * tree contains every id below.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // Each break leaves this labelled block early and falls through to the throw below. Reaching
    // the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.agToolbar;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // of them has it.
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.btAfbCommit;
      RoundTextView btAfbCommit = ViewBindings.findChildViewById(rootView, id);
      if (btAfbCommit == null) {
        break missingId;
      }

      id = R.id.edAfbContact;
      EditText edAfbContact = ViewBindings.findChildViewById(rootView, id);
      if (edAfbContact == null) {
        break missingId;
      }

      id = R.id.edAfbProblem;
      EditText edAfbProblem = ViewBindings.findChildViewById(rootView, id);
      if (edAfbProblem == null) {
        break missingId;
      }

      id = R.id.feedback_contact_edit;
      EditText feedbackContactEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactEdit == null) {
        break missingId;
      }

      id = R.id.feedback_content_edit;
      EditText feedbackContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentEdit == null) {
        break missingId;
      }

      id = R.id.ivAfb1;
      ImageView ivAfb1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb1 == null) {
        break missingId;
      }

      id = R.id.ivAfb2;
      ImageView ivAfb2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb2 == null) {
        break missingId;
      }

      id = R.id.ivAfb3;
      ImageView ivAfb3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb3 == null) {
        break missingId;
      }

      id = R.id.ivAfb4;
      ImageView ivAfb4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb4 == null) {
        break missingId;
      }

      id = R.id.ivAfb5;
      ImageView ivAfb5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfb5 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel1;
      ImageView ivAfbCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel1 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel2;
      ImageView ivAfbCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel2 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel3;
      ImageView ivAfbCancel3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel3 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel4;
      ImageView ivAfbCancel4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel4 == null) {
        break missingId;
      }

      id = R.id.ivAfbCancel5;
      ImageView ivAfbCancel5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAfbCancel5 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv2;
      RelativeLayout rlAfbIv2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv2 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv3;
      RelativeLayout rlAfbIv3 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv3 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv4;
      RelativeLayout rlAfbIv4 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv4 == null) {
        break missingId;
      }

      id = R.id.rlAfbIv5;
      RelativeLayout rlAfbIv5 = ViewBindings.findChildViewById(rootView, id);
      if (rlAfbIv5 == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, and id is not changed here. A failure
      // at this step is therefore a ClassCastException, not the missing-id error.
      RelativeLayout rvAFB = (RelativeLayout) rootView;

      id = R.id.spinnerSocialMedia;
      Spinner spinnerSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSocialMedia == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.tvAfbCurrentText;
      TextView tvAfbCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvAfbCurrentText == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      Button tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tvAppModel;
      Button tvAppModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppModel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      Button tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRequired;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // The same root is passed twice: once as rootView and once among the views, as rvAFB.
      return new ActivityFeedBackBinding((RelativeLayout) rootView, agToolbar, btAfbCommit,
          edAfbContact, edAfbProblem, feedbackContactEdit, feedbackContentEdit, ivAfb1, ivAfb2,
          ivAfb3, ivAfb4, ivAfb5, ivAfbCancel1, ivAfbCancel2, ivAfbCancel3, ivAfbCancel4,
          ivAfbCancel5, rlAfbIv2, rlAfbIv3, rlAfbIv4, rlAfbIv5, rvAFB, spinnerSocialMedia, toolbar,
          topCard, tvAfbCurrentText, tvAndroidVersion, tvAppModel, tvAppVersion, tvDesc,
          tvRequired);
    }
    // getResourceName turns the failed id into its full name, in the form package:id/entry (for
    // example com.norbelia.total:id/tvDesc), so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing id: if both ivAfb2 and tvDesc were absent, the message
    // would name only ivAfb2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

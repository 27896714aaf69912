/*
 * Holds typed references to the views of the activity_about layout. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated view straight to bind. bind resolves every required child ID in a fixed order and only
 * then calls the private constructor. An instance therefore exists only when all twenty-two child
 * views were found; otherwise bind throws, naming the first ID that was missing. getRoot returns
 * the LinearLayout at the top of the layout.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;
import com.norbelia.total.view.SettingItemCheckableView;

/**
 * Immutable once built: every field is final and is set only by the private constructor, which
 * only bind calls.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there, so the layout's top view must be a
   * LinearLayout or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar agToolbar;

  @NonNull
  public final LinearLayout llAdSetting;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llTheme;

  /**
   * Declared as plain View rather than a subclass, so callers get only View methods on it without
   * casting.
   */
  @NonNull
  public final View mContactServiceView;

  @NonNull
  public final View mHelpDivider;

  @NonNull
  public final LinearLayout mLLCPolicy;

  @NonNull
  public final LinearLayout mLLCheckUpdate;

  @NonNull
  public final LinearLayout mLLFiveStar;

  @NonNull
  public final LinearLayout mLLIntegral;

  @NonNull
  public final LinearLayout mLLOpenVip;

  @NonNull
  public final LinearLayout mLLUserAgree;

  @NonNull
  public final LinearLayout mMoreFunction;

  @NonNull
  public final SettingItemCheckableView mSiADSetting;

  @NonNull
  public final SettingItemCheckableView mSiCContactService;

  @NonNull
  public final SettingItemCheckableView mSiCFeedBack;

  @NonNull
  public final SettingItemCheckableView mSiCGiceOpenVip;

  @NonNull
  public final SettingItemCheckableView mSiCHelp;

  @NonNull
  public final SettingItemCheckableView mSiCReportComplaints;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRegistrationNumber;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so callers cannot build a binding with null views and must go through bind, which
   * checks each view first.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar agToolbar,
      @NonNull LinearLayout llAdSetting, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llTheme, @NonNull View mContactServiceView,
      @NonNull View mHelpDivider, @NonNull LinearLayout mLLCPolicy,
      @NonNull LinearLayout mLLCheckUpdate, @NonNull LinearLayout mLLFiveStar,
      @NonNull LinearLayout mLLIntegral, @NonNull LinearLayout mLLOpenVip,
      @NonNull LinearLayout mLLUserAgree, @NonNull LinearLayout mMoreFunction,
      @NonNull SettingItemCheckableView mSiADSetting,
      @NonNull SettingItemCheckableView mSiCContactService,
      @NonNull SettingItemCheckableView mSiCFeedBack,
      @NonNull SettingItemCheckableView mSiCGiceOpenVip, @NonNull SettingItemCheckableView mSiCHelp,
      @NonNull SettingItemCheckableView mSiCReportComplaints, @NonNull TextView tvAppName,
      @NonNull TextView tvRegistrationNumber, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.llAdSetting = llAdSetting;
    this.llLanguage = llLanguage;
    this.llTheme = llTheme;
    this.mContactServiceView = mContactServiceView;
    this.mHelpDivider = mHelpDivider;
    this.mLLCPolicy = mLLCPolicy;
    this.mLLCheckUpdate = mLLCheckUpdate;
    this.mLLFiveStar = mLLFiveStar;
    this.mLLIntegral = mLLIntegral;
    this.mLLOpenVip = mLLOpenVip;
    this.mLLUserAgree = mLLUserAgree;
    this.mMoreFunction = mMoreFunction;
    this.mSiADSetting = mSiADSetting;
    this.mSiCContactService = mSiCContactService;
    this.mSiCFeedBack = mSiCFeedBack;
    this.mSiCGiceOpenVip = mSiCGiceOpenVip;
    this.mSiCHelp = mSiCHelp;
    this.mSiCReportComplaints = mSiCReportComplaints;
    this.tvAppName = tvAppName;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id must be reassigned before every lookup, because the code after the block reads it to name
    // the failing view.
    missingId: {
      id = R.id.ag_toolbar;
      Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agToolbar == null) {
        break missingId;
      }

      id = R.id.llAdSetting;
      LinearLayout llAdSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAdSetting == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llTheme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.mContactServiceView;
      View mContactServiceView = ViewBindings.findChildViewById(rootView, id);
      if (mContactServiceView == null) {
        break missingId;
      }

      id = R.id.mHelpDivider;
      View mHelpDivider = ViewBindings.findChildViewById(rootView, id);
      if (mHelpDivider == null) {
        break missingId;
      }

      id = R.id.mLLCPolicy;
      LinearLayout mLLCPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mLLCPolicy == null) {
        break missingId;
      }

      id = R.id.mLLCheckUpdate;
      LinearLayout mLLCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mLLCheckUpdate == null) {
        break missingId;
      }

      id = R.id.mLLFiveStar;
      LinearLayout mLLFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (mLLFiveStar == null) {
        break missingId;
      }

      id = R.id.mLLIntegral;
      LinearLayout mLLIntegral = ViewBindings.findChildViewById(rootView, id);
      if (mLLIntegral == null) {
        break missingId;
      }

      id = R.id.mLLOpenVip;
      LinearLayout mLLOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (mLLOpenVip == null) {
        break missingId;
      }

      id = R.id.mLLUserAgree;
      LinearLayout mLLUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (mLLUserAgree == null) {
        break missingId;
      }

      id = R.id.mMoreFunction;
      LinearLayout mMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (mMoreFunction == null) {
        break missingId;
      }

      id = R.id.mSiADSetting;
      SettingItemCheckableView mSiADSetting = ViewBindings.findChildViewById(rootView, id);
      if (mSiADSetting == null) {
        break missingId;
      }

      id = R.id.mSiCContactService;
      SettingItemCheckableView mSiCContactService = ViewBindings.findChildViewById(rootView, id);
      if (mSiCContactService == null) {
        break missingId;
      }

      id = R.id.mSiCFeedBack;
      SettingItemCheckableView mSiCFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (mSiCFeedBack == null) {
        break missingId;
      }

      id = R.id.mSiCGiceOpenVip;
      SettingItemCheckableView mSiCGiceOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (mSiCGiceOpenVip == null) {
        break missingId;
      }

      id = R.id.mSiCHelp;
      SettingItemCheckableView mSiCHelp = ViewBindings.findChildViewById(rootView, id);
      if (mSiCHelp == null) {
        break missingId;
      }

      id = R.id.mSiCReportComplaints;
      SettingItemCheckableView mSiCReportComplaints = ViewBindings.findChildViewById(rootView, id);
      if (mSiCReportComplaints == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvRegistrationNumber;
      TextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views, which is what the
      // constructor's non-null parameters rely on.
      return new ActivityAboutBinding((LinearLayout) rootView, agToolbar, llAdSetting, llLanguage,
          llTheme, mContactServiceView, mHelpDivider, mLLCPolicy, mLLCheckUpdate, mLLFiveStar,
          mLLIntegral, mLLOpenVip, mLLUserAgree, mMoreFunction, mSiADSetting, mSiCContactService,
          mSiCFeedBack, mSiCGiceOpenVip, mSiCHelp, mSiCReportComplaints, tvAppName,
          tvRegistrationNumber, tvVersionName);
    }
    // Turns the numeric ID into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; a layout that
    // lacks any required view fails here on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

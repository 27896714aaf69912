/*
 * Binds simple_layout_gallery_setting, a NestedScrollView root whose content is eleven included
 * sub-layouts. Each one is exposed as the binding of its own layout rather than as a plain view.
 * bind finds each include container by id and hands it to that sub-layout's own bind, which
 * resolves the sub-layout's children, so one call here builds the whole tree of bindings. The
 * inflate overloads create the view and delegate to bind, and there is no other route to the
 * private constructor.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelia.total.R;

public final class SimpleLayoutGallerySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each include field holds a child binding whose getRoot is the view with the matching include
   * id. Reach widgets through it, for example includeBool.crop for a RadioButton.
   */
  @NonNull
  public final SimpleLayoutGallerySettingBoolBinding includeBool;

  @NonNull
  public final SimpleLayoutGallerySettingCameraInfoBinding includeCameraInfo;

  @NonNull
  public final SimpleLayoutGallerySettingCropPictureNameBinding includeCropPictureName;

  @NonNull
  public final SimpleLayoutGallerySettingListOrientationBinding includeListOrientation;

  @NonNull
  public final SimpleLayoutGallerySettingPictureOutPathBinding includePictureOutPath;

  @NonNull
  public final SimpleLayoutGallerySettingScanSortTypeBinding includeScanType;

  @NonNull
  public final SimpleLayoutGallerySettingSdAndAllNameBinding includeSdAndAllName;

  @NonNull
  public final SimpleLayoutGallerySettingSelectDataBinding includeSelect;

  @NonNull
  public final SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding includeSelectMaxAndSpanCount;

  @NonNull
  public final SimpleLayoutGallerySettingSelectRadioViewBinding includeSelectRadioView;

  @NonNull
  public final SimpleLayoutGallerySettingTakePictureNameBinding includeTakePictureName;

  /**
   * Takes already-resolved child bindings. Callers outside this class cannot construct one, so
   * bind is what guarantees every field is non-null.
   */
  private SimpleLayoutGallerySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SimpleLayoutGallerySettingBoolBinding includeBool,
      @NonNull SimpleLayoutGallerySettingCameraInfoBinding includeCameraInfo,
      @NonNull SimpleLayoutGallerySettingCropPictureNameBinding includeCropPictureName,
      @NonNull SimpleLayoutGallerySettingListOrientationBinding includeListOrientation,
      @NonNull SimpleLayoutGallerySettingPictureOutPathBinding includePictureOutPath,
      @NonNull SimpleLayoutGallerySettingScanSortTypeBinding includeScanType,
      @NonNull SimpleLayoutGallerySettingSdAndAllNameBinding includeSdAndAllName,
      @NonNull SimpleLayoutGallerySettingSelectDataBinding includeSelect,
      @NonNull SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding includeSelectMaxAndSpanCount,
      @NonNull SimpleLayoutGallerySettingSelectRadioViewBinding includeSelectRadioView,
      @NonNull SimpleLayoutGallerySettingTakePictureNameBinding includeTakePictureName) {
    this.rootView = rootView;
    this.includeBool = includeBool;
    this.includeCameraInfo = includeCameraInfo;
    this.includeCropPictureName = includeCropPictureName;
    this.includeListOrientation = includeListOrientation;
    this.includePictureOutPath = includePictureOutPath;
    this.includeScanType = includeScanType;
    this.includeSdAndAllName = includeSdAndAllName;
    this.includeSelect = includeSelect;
    this.includeSelectMaxAndSpanCount = includeSelectMaxAndSpanCount;
    this.includeSelectRadioView = includeSelectRadioView;
    this.includeTakePictureName = includeTakePictureName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLayoutGallerySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleLayoutGallerySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached, with layout params taken from
    // parent when parent is non-null. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.simple_layout_gallery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLayoutGallerySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order. The first include container missing from the tree ends the
    // block with id still set to that include's id, and the remaining includes are never searched.
    missingId: {
      id = R.id.include_bool;
      // Include containers are looked up as plain View, since only their own bindings need the
      // concrete type.
      View includeBool = ViewBindings.findChildViewById(rootView, id);
      if (includeBool == null) {
        break missingId;
      }
      // A sub-layout's bind throws its own NullPointerException naming the missing inner id, for
      // instance crop inside include_bool. So a message may name a child of an include rather than
      // an include itself, and that throw escapes at once without being caught here.
      SimpleLayoutGallerySettingBoolBinding binding_includeBool = SimpleLayoutGallerySettingBoolBinding.bind(includeBool);

      id = R.id.include_camera_info;
      View includeCameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeCameraInfo == null) {
        break missingId;
      }
      // By this point includeBool is fully bound. A failure here leaves that earlier binding
      // unused, since binding only reads the tree and changes nothing.
      SimpleLayoutGallerySettingCameraInfoBinding binding_includeCameraInfo = SimpleLayoutGallerySettingCameraInfoBinding.bind(includeCameraInfo);

      id = R.id.include_crop_picture_name;
      View includeCropPictureName = ViewBindings.findChildViewById(rootView, id);
      if (includeCropPictureName == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingCropPictureNameBinding binding_includeCropPictureName = SimpleLayoutGallerySettingCropPictureNameBinding.bind(includeCropPictureName);

      id = R.id.include_list_orientation;
      View includeListOrientation = ViewBindings.findChildViewById(rootView, id);
      if (includeListOrientation == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingListOrientationBinding binding_includeListOrientation = SimpleLayoutGallerySettingListOrientationBinding.bind(includeListOrientation);

      id = R.id.include_picture_out_path;
      View includePictureOutPath = ViewBindings.findChildViewById(rootView, id);
      if (includePictureOutPath == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingPictureOutPathBinding binding_includePictureOutPath = SimpleLayoutGallerySettingPictureOutPathBinding.bind(includePictureOutPath);

      id = R.id.include_scan_type;
      View includeScanType = ViewBindings.findChildViewById(rootView, id);
      if (includeScanType == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingScanSortTypeBinding binding_includeScanType = SimpleLayoutGallerySettingScanSortTypeBinding.bind(includeScanType);

      id = R.id.include_sd_and_all_name;
      View includeSdAndAllName = ViewBindings.findChildViewById(rootView, id);
      if (includeSdAndAllName == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingSdAndAllNameBinding binding_includeSdAndAllName = SimpleLayoutGallerySettingSdAndAllNameBinding.bind(includeSdAndAllName);

      id = R.id.include_select;
      View includeSelect = ViewBindings.findChildViewById(rootView, id);
      if (includeSelect == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingSelectDataBinding binding_includeSelect = SimpleLayoutGallerySettingSelectDataBinding.bind(includeSelect);

      // If include_select_max_and_span_count is missing, the eight includes before it have already
      // been bound and are discarded with the exception.
      id = R.id.include_select_max_and_span_count;
      View includeSelectMaxAndSpanCount = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectMaxAndSpanCount == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding binding_includeSelectMaxAndSpanCount = SimpleLayoutGallerySettingSelectMaxAndSpanCountBinding.bind(includeSelectMaxAndSpanCount);

      id = R.id.include_select_radio_view;
      View includeSelectRadioView = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectRadioView == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingSelectRadioViewBinding binding_includeSelectRadioView = SimpleLayoutGallerySettingSelectRadioViewBinding.bind(includeSelectRadioView);

      id = R.id.include_take_picture_name;
      View includeTakePictureName = ViewBindings.findChildViewById(rootView, id);
      if (includeTakePictureName == null) {
        break missingId;
      }
      SimpleLayoutGallerySettingTakePictureNameBinding binding_includeTakePictureName = SimpleLayoutGallerySettingTakePictureNameBinding.bind(includeTakePictureName);

      // The root cast requires the layout's top element to be a NestedScrollView. Any other root
      // class raises ClassCastException here, after all eleven includes have already been bound.
      return new SimpleLayoutGallerySettingBinding((NestedScrollView) rootView, binding_includeBool,
          binding_includeCameraInfo, binding_includeCropPictureName, binding_includeListOrientation,
          binding_includePictureOutPath, binding_includeScanType, binding_includeSdAndAllName,
          binding_includeSelect, binding_includeSelectMaxAndSpanCount, binding_includeSelectRadioView,
          binding_includeTakePictureName);
    }
    // Reached only through a break above, never after a sub-layout bind throws. getResourceName
    // converts the int id into a package:id/name string, so for a missing include_select the
    // message ends in id/include_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the main__activity layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * checks each required id under the root in field-name order, then either builds the instance or
 * throws naming the first id it could not find. The root must be a RelativeLayout, since bind
 * casts it, and mainContent holds that same root object rather than a separate child. Every field
 * is set once in the private constructor and never reassigned.
 */
package com.norbelia.text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbelia.text.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainActivityBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; it is the same object stored in mainContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomNavigationView bottomNavigationBar;

  @NonNull
  public final Button btMaSd;

  @NonNull
  public final FloatingActionButton fabAddNewItem;

  @NonNull
  public final LinearLayout llMaSd;

  @NonNull
  public final RelativeLayout mainBottomStuff;

  /**
   * Not looked up by id: bind assigns the root itself here, so mainContent and getRoot() are the
   * same view.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ViewPager mainViewPagerContainer;

  @NonNull
  public final View navTopDivider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMaSd;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomNavigationView bottomNavigationBar, @NonNull Button btMaSd,
      @NonNull FloatingActionButton fabAddNewItem, @NonNull LinearLayout llMaSd,
      @NonNull RelativeLayout mainBottomStuff, @NonNull RelativeLayout mainContent,
      @NonNull ViewPager mainViewPagerContainer, @NonNull View navTopDivider,
      @NonNull Toolbar toolbar, @NonNull TextView tvMaSd) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomNavigationBar = bottomNavigationBar;
    this.btMaSd = btMaSd;
    this.fabAddNewItem = fabAddNewItem;
    this.llMaSd = llMaSd;
    this.mainBottomStuff = mainBottomStuff;
    this.mainContent = mainContent;
    this.mainViewPagerContainer = mainViewPagerContainer;
    this.navTopDivider = navTopDivider;
    this.toolbar = toolbar;
    this.tvMaSd = tvMaSd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so with attachToParent false the root stays detached.
    View root = inflater.inflate(R.layout.main__activity, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return MainActivityBinding.bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id naming exactly the view
      // that failed; assigning it after the lookup would report the previous id instead.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_bar;
      BottomNavigationView bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.bt_ma_sd;
      Button btMaSd = ViewBindings.findChildViewById(rootView, id);
      if (btMaSd == null) {
        break missingId;
      }

      id = R.id.fab_add_new_item;
      FloatingActionButton fabAddNewItem = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNewItem == null) {
        break missingId;
      }

      id = R.id.ll_ma_sd;
      LinearLayout llMaSd = ViewBindings.findChildViewById(rootView, id);
      if (llMaSd == null) {
        break missingId;
      }

      id = R.id.main_bottom_stuff;
      RelativeLayout mainBottomStuff = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomStuff == null) {
        break missingId;
      }

      // The root doubles as mainContent and needs no lookup, so id is left unchanged here; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      id = R.id.main__view_pager_container;
      ViewPager mainViewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPagerContainer == null) {
        break missingId;
      }

      id = R.id.nav_top_divider;
      View navTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (navTopDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_ma_sd;
      TextView tvMaSd = ViewBindings.findChildViewById(rootView, id);
      if (tvMaSd == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast again for the private
      // rootView field.
      return new MainActivityBinding((RelativeLayout) rootView, appbar, bottomNavigationBar,
          btMaSd, fabAddNewItem, llMaSd, mainBottomStuff, mainContent, mainViewPagerContainer,
          navTopDivider, toolbar, tvMaSd);
    }
    // Only reached through a break. Example: if every view down to navTopDivider is found but the
    // toolbar is absent, id is R.id.toolbar and getResourceName returns a name of the form
    // package:id/toolbar, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding here instead of leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_list_agorder layout, whose root is a
 * ConstraintLayout. bind finds the toolbar, an inner ConstraintLayout, the tabs and the pager by
 * id, in that order. It either returns them in a new binding or throws naming the first id not
 * found.
 */
package com.norbelia.total.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbelia.total.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityListAgorderBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Toolbar agToolbar;
  /**
   * Unlike the root, this ConstraintLayout is looked up by id, so bind fails if no child view
   * carries the clALA id.
   */
  public final ConstraintLayout clALA;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;

  private ActivityListAgorderBinding(ConstraintLayout rootView, Toolbar agToolbar, ConstraintLayout clALA,
      TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.agToolbar = agToolbar;
    this.clALA = clALA;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
      return rootView;
  }

  public static ActivityListAgorderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
  }

  public static ActivityListAgorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_list_agorder, parent, false);
      if (attachToParent) {
          parent.addView(root);
      }
      return bind(root);
  }

  public static ActivityListAgorderBinding bind(@NonNull View rootView) {

      int id;
      missingId: {
          id = R.id.agToolbar;
          Toolbar agToolbar = ViewBindings.findChildViewById(rootView, id);
          if (agToolbar == null) {
              break missingId;
          }
          id = R.id.clALA;
          ConstraintLayout clALA = ViewBindings.findChildViewById(rootView, id);
          if (clALA == null) {
              break missingId;
          }
          // The ids use underscores (tab_layout, view_pager) while the fields are camelCase;
          // renaming either spelling means changing these lookups too.
          id = R.id.tab_layout;
          TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
          if (tabLayout == null) {
              break missingId;
          }
          id = R.id.view_pager;
          ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
              break missingId;
          }

          // The root is cast only here, after all four lookups succeeded, so a root of another
          // type throws ClassCastException rather than the missing-view error.
          return new ActivityListAgorderBinding((ConstraintLayout) rootView, agToolbar, clALA,
                  tabLayout, viewPager);
      }
      // Reached only through a break; getResourceName gives the full name of the id whose lookup
      // returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main activity's toolbar, bottom navigation, floating action button and view pager. The
 * button gets a debounced click listener forwarding to onClickFab and a long-click listener whose
 * boolean result comes from onLongClickFab. The pager reports only page selections, to
 * onViewPagerPageSelected. The button view, pager view and page listener are kept so unbind can
 * detach them after nulling the activity's fields, and unbind may be called once.
 */
package com.norbelia.text.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbelia.text.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    private View view7f090186;
    private View view7f090402;
    private ViewPager.OnPageChangeListener view7f090402OnPageChangeListener;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set or the required lookups throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target._toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field '_toolbar'", Toolbar.class);
        target._bottomNav = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field '_bottomNav'", BottomNavigationView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fab_add_new_item, "field '_fab', method 'onClickFab', and method 'onLongClickFab'");
        target._fab = Utils.castView(view, R.id.fab_add_new_item, "field '_fab'", FloatingActionButton.class);
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClickFab(clicked);
            }
        });
        // The result is returned unchanged: true from onLongClickFab consumes the long press, and
        // false leaves it unhandled.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View clicked) {
                return target.onLongClickFab(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.main__view_pager_container, "field '_viewPager' and method 'onViewPagerPageSelected'");
        target._viewPager = Utils.castView(view, R.id.main__view_pager_container, "field '_viewPager'", ViewPager.class);
        view7f090402 = view;
        // onPageScrolled and onPageScrollStateChanged do nothing, so a drag notifies the activity
        // only once a page is selected; for example, a swipe from page 0 to page 1 gives one call
        // with position 1.
        view7f090402OnPageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                target.onViewPagerPageSelected(position);
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(view7f090402OnPageChangeListener);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._toolbar = null;
        target._bottomNav = null;
        target._fab = null;
        target._viewPager = null;

        // Both the click and the long-click listener capture the activity, so both are cleared.
        view7f090186.setOnClickListener(null);
        view7f090186.setOnLongClickListener(null);
        view7f090186 = null;
        ((ViewPager) view7f090402).removeOnPageChangeListener(view7f090402OnPageChangeListener);
        view7f090402OnPageChangeListener = null;
        view7f090402 = null;
    }
}

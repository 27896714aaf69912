/*
 * Feeds a pager a fixed list of order fragments, titling each page with the dataList entry at the
 * same index; status goes straight to FragmentPagerAdapter.
 */
package com.norbelia.total.adapter.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.norbelia.total.fragment.OrderFragment

class OrderFragmentAdapter(
    var fragmentManager: FragmentManager,
    var status: Int,
    var dataList: List<String>,
    var fragments: List<OrderFragment>
) : FragmentPagerAdapter(fragmentManager, status) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Page count comes from fragments, so dataList needs at least as many entries as fragments.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return dataList[position]
    }

}

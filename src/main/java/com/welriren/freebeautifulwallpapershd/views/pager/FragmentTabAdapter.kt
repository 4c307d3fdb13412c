/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter, with
 * each tab titled by the fragment's getTitle.
 */
package com.welriren.freebeautifulwallpapershd.views.pager

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.welriren.freebeautifulwallpapershd.base.BaseFragment

class FragmentTabAdapter(fragmentManager: FragmentManager,
                         fragments: ArrayList<BaseFragment>)
    : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Copied from the constructor argument, so later changes to the caller's list do not change
     * the page count or positions.
     */
    private val fragments = ArrayList<BaseFragment>()
    private val fragmentManager: FragmentManager

    init {
        this.fragmentManager = fragmentManager
        this.fragments.addAll(fragments)
    }

    override fun getItem(position: Int): android.support.v4.app.Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments[position].getTitle()
    }
}

/*
 * Shows a list of up to ten promoted apps, fetched through AdsHelper, in a RecyclerView.
 * onViewCreated attaches a LinearLayoutManager and a MoreAppsListAdapter to the recycler view and
 * then starts loadApps. The AdsListener callbacks either hand the loaded list to the adapter and
 * hide the welcome text, or show that text with a "no new apps" message. Both callbacks check
 * isAdded first, because the result can arrive after the fragment has been detached.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.moreapps

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.ResourceIds
import com.welriren.freebeautifulwallpapershd.base.Application
import com.welriren.freebeautifulwallpapershd.base.BaseFragment
import com.leprechauntools.customads.AdError
import com.leprechauntools.customads.AdsHelper
import com.leprechauntools.customads.ads.listeners.AdsListener
import com.leprechauntools.customads.objects.AppObject

class MoreAppsFragment : BaseFragment() {

    companion object {

        /**
         * The title is set on the new instance before it is returned, so callers get a fragment
         * that already carries its tab label.
         */
        fun newInstance(): BaseFragment {

            val frag = MoreAppsFragment()
            frag.setTitle(Application.instance.getString(R.string.more_apps))
            return frag
        }
    }

    /**
     * This stays null until onViewCreated runs. If loadApps gets a result before then, the safe
     * call in onLoaded skips the update.
     */
    var adapter: MoreAppsListAdapter? = null
        private set

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_general_recycler_view, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before the adapter is attached, so the list has a layout when
        // it first binds.
        requireView().findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).layoutManager = LinearLayoutManager(this.baseActivity)

        adapter = MoreAppsListAdapter(this.baseActivity, requireView().findViewById(ResourceIds.IdValues.recyclerView))
        requireView().findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).adapter = adapter

        loadApps()
    }

    fun loadApps() {

        val amount = 10

        // The listener is an anonymous object that reads the fragment's view and adapter when the
        // result arrives, not when the request is made.
        AdsHelper.loadAds(amount, object : AdsListener {

            override fun onLoaded(list: List<AppObject>) {

                // This skips UI work once the fragment is detached. Without the check, getString
                // in onFailed could throw.
                if (isAdded) {

                    adapter?.replaceItems(list)

                    view?.findViewById<TextView>(ResourceIds.IdValues.welcomeTextView)?.apply {
                        visibility = View.GONE
                    }
                }
            }

            override fun onFailed(error: AdError) {

                if (isAdded) {

                    view?.findViewById<TextView>(ResourceIds.IdValues.welcomeTextView)?.apply {
                        visibility = View.VISIBLE
                    }

                    // This looks up the same welcome view again, so a missing view leaves both the
                    // visibility and the text untouched.
                    view?.findViewById<TextView>(ResourceIds.IdValues.welcomeTextView)?.apply {
                        text = getString(R.string.there_are_no_new_apps_at_this_time)
                    }
                }
            }
        })
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}

/*
 * Binds AppObject items from the inherited items list to row views. Each row loads the logo, fills
 * in the title, body and call-to-action text, and records an impression. A click on the row opens
 * the app in the hosting activity.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.moreapps

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.adapter.LinearPagedAdapter
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.util.image.WallpaperUtils
import com.leprechauntools.customads.objects.AppObject

class MoreAppsListAdapter(activity: BaseActivity, recyclerView: RecyclerView) : LinearPagedAdapter(activity, recyclerView) {

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val containerLayout = view.findViewById<View>(R.id.containerRelativeLayout)
        val titleView = view.findViewById<View>(R.id.titleTextView) as TextView
        val bodyView = view.findViewById<View>(R.id.bodyTextView) as TextView
        val logoView = view.findViewById<View>(R.id.logoImageView) as ImageView
        val ctaView = view.findViewById<View>(R.id.ctaTextView) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        return AppViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_fragment_more_apps_item_app, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Every item is cast to AppObject, so an item of any other type throws a
        // ClassCastException here.
        val app = items[position] as AppObject
        (holder as AppViewHolder).run {

            WallpaperUtils.loadImageInto(activity, app.imageUrl, logoView)
            titleView.text = app.title
            bodyView.text = app.body
            ctaView.text = app.cta

            // This runs on every bind, so a row that scrolls back into view records another
            // impression.
            app.registerImpression()

            // The listener is replaced on each bind, so a recycled holder always opens the app
            // that is currently bound to it.
            containerLayout.setOnClickListener {
                app.open(activity)
            }
        }
    }

}

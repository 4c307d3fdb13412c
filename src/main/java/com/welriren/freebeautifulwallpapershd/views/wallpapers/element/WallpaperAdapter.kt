/*
 * Feeds a paged grid of WallpaperElement items, mixing wallpapers with three kinds of ad cells, to
 * a RecyclerView. getItemViewType maps each element's ItemType to a view-type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, loading photos
 * and ads asynchronously. When an ad fails, the cell is replaced or removed through updateItem and
 * removeItem inherited from GridPagedAdapter. The span lookup installed at construction sizes
 * cells by whether they hold a wallpaper, and wallpaper taps go to the listener given to
 * setListener.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.element

import android.graphics.Bitmap
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdError
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.ResourceIds
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.constants.Photo
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.adapter.GridPagedAdapter
import com.welriren.freebeautifulwallpapershd.util.ads.AdLoader
import com.welriren.freebeautifulwallpapershd.util.ads.CardAdBinder
import com.welriren.freebeautifulwallpapershd.util.ads.NativeAdController
import com.welriren.freebeautifulwallpapershd.util.image.WallpaperUtils
import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseObject

/**
 * gridLayoutManager is kept so init can install the span lookup on it; items is inherited and is
 * expected to hold only WallpaperElement entries, since every use casts to that type.
 */
class WallpaperAdapter(activity: BaseActivity, recyclerView: RecyclerView, private val gridLayoutManager: GridLayoutManager)
    :

        GridPagedAdapter(activity, recyclerView) {
   /**
    * Null until setListener is called; taps are ignored while it is null.
    */
   private var itemClickListener: OnItemClickListener? = null

    /**
     * Holds one distinct int per cell kind, which getItemViewType returns and which
     * onCreateViewHolder and onBindViewHolder compare against.
     */
    companion object ViewTypes {

        private var wallpaperTypeCode: Int = 100
        private var nativeAdTypeCode: Int = 101
        private var ocNativeAdTypeCode: Int = 102
        private var houseNativeAdTypeCode: Int = 103

        private val defaultSpan = 10
        private val maxSpan = 10

        fun getWallpaperViewType(): Int {

            return wallpaperTypeCode
        }

        fun getNativeAdViewType(): Int {

            return nativeAdTypeCode
        }

        fun getOcNativeAdViewType(): Int {

            return ViewTypes.ocNativeAdTypeCode
        }

        fun getHouseNativeAdViewType(): Int {

            return ViewTypes.houseNativeAdTypeCode
        }

        /**
         * Wraps each wallpaper in a WALLPAPER element, keeping input order; an empty list gives an
         * empty result.
         */
        fun toElements(wallpapers: MutableList<Wallpaper>, page: Int): ArrayList<WallpaperElement> {

            val elements = ArrayList<WallpaperElement>()

            for (wallpaper in wallpapers) {

                elements.add(WallpaperElement(wallpaper))
            }
            return elements
        }
    }

    /**
     * Receives the Wallpaper behind a tapped thumbnail.
     */
    interface OnItemClickListener {

        fun onItemClick(wallpaper: Wallpaper)
    }

    init {

        // Runs once per adapter and replaces any lookup the grid layout manager already had.
        this.installSpanSizeLookup()
    }

    fun setListener(listener: OnItemClickListener) {

        this.itemClickListener = listener
    }

    private fun installSpanSizeLookup() {

        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {

                // GridLayoutManager calls this for each position, and the cast throws
                // ClassCastException if an item is not a WallpaperElement.
                val item = items.get(position) as WallpaperElement

                // Items without a wallpaper (ads) take two spans
                if (item.wallpaper == null)

                    return 2
                else
                    return 1
            }
        })
    }

    /**
     * Anything not matched as an ad falls to the wallpaper code; for example, a HOUSE_NATIVE_AD
     * element gives 103 and a WALLPAPER element gives 100.
     */
    override fun getItemViewType(position: Int): Int {

        val item = items.get(position) as WallpaperElement

        if (item.type == WallpaperElement.ItemType.OC_NATIVE_AD) {

            return ViewTypes.getOcNativeAdViewType()
        } else if (item.type == WallpaperElement.ItemType.NATIVE_AD) {

            return ViewTypes.getNativeAdViewType()
        } else if (item.type == WallpaperElement.ItemType.HOUSE_NATIVE_AD) {

            return ViewTypes.getHouseNativeAdViewType()
        }
        else {

            return ViewTypes.getWallpaperViewType()
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches holder views itself; an
     * unknown code falls back to the wallpaper cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder: RecyclerView.ViewHolder

        if (viewType == ViewTypes.getNativeAdViewType()) {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_native_grid_recycler_view_dark, parent, false)

            viewHolder = GridNativeAdViewHolder(view)
        } else if (viewType == ViewTypes.getOcNativeAdViewType()) {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.ads_native_posts_list_oc_ad_container, parent, false)

            val adHolder = com.welriren.freebeautifulwallpapershd.views.nativead.NativeAdViewHolder(view)
            // Colors are applied once when the holder is created, not on every bind.
            adHolder.applyColors()
            viewHolder = adHolder
        }
        else if (viewType == ViewTypes.getHouseNativeAdViewType()) {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.view_house_native_ad_100h, parent, false)

            viewHolder = HouseAdViewHolder(this.activity, view)
        }
        else {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallpapers_list_wallpaper, parent, false)

            viewHolder = WallpaperViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = this.items[position] as WallpaperElement

        if (holder.itemViewType == ViewTypes.getNativeAdViewType()) {

            val adHolder = holder as GridNativeAdViewHolder

            // The container starts hidden and becomes visible only in onAdReady, so a reused cell
            // shows nothing until the new ad is ready.
            adHolder.container.visibility = View.INVISIBLE

            // If nativeAd is null, neither the callback nor the load runs, and the container stays
            // hidden.
            this.activity.runOnUiThread() {

                item.nativeAd?.setCallback(object :NativeAdController.AdCallback {
                    override fun onAdReady() {

                        adHolder.container.visibility = View.VISIBLE
                    }

                    override fun onAdFailed(error: AdError) {

                        // On failure the slot at this position is swapped for an OC_NATIVE_AD
                        // element backed by a fresh AdLoader.
                        val loader = AdLoader(activity)
                        val newItem = WallpaperElement(loader)

                        this@WallpaperAdapter.updateItem(adHolder, position, newItem)
                    }
                })

                item.nativeAd?.loadInto(adHolder.container)
            }
        } else if (item.type == WallpaperElement.ItemType.OC_NATIVE_AD) {

            // This branch is chosen by the element's type, not the holder's view type; the !!
            // relies on the AdLoader constructor having set ocNativeAd, and a failed bind removes
            // the item at this position.
            CardAdBinder.bindCard(this.activity, this.recyclerView, holder as com.welriren.freebeautifulwallpapershd.views.nativead.NativeAdViewHolder, item.ocNativeAd!!, position) { success ->

                if (success) {
                } else {

                    this.removeItem(holder, position)
                }
            }
        }
        else if (holder.itemViewType == ViewTypes.getWallpaperViewType()) {

            val wallpaper = item.wallpaper

            val viewHolder = holder as WallpaperViewHolder

            // The thumbnail stays hidden until the photo is fetched, so the cell is blank
            // instead of showing the image it last held.
            viewHolder.thumbnail.visibility = View.INVISIBLE

            // The thumbnail comes from the wallpaper's photo, fetched only if not
            // already loaded. With no photo or a fetch error, the cell stays hidden. A fetch that
            // ends after the cell was bound to another wallpaper is dropped.
            viewHolder.wallpaper = wallpaper
            // The !! relies on WALLPAPER elements always being built with a wallpaper.
            val photo: Photo? = wallpaper!!.photo
            photo?.fetchIfNeededInBackground(object : GetCallback<ParseObject> {
                override fun done(obj: ParseObject?, error: ParseException?) {

                    if (error == null && viewHolder.wallpaper == wallpaper) {

                        val fetchedPhoto = obj as Photo

                        WallpaperUtils.loadImageInto(this@WallpaperAdapter.activity, fetchedPhoto.thumbnailUrl, viewHolder.thumbnail)

                        viewHolder.thumbnail.visibility = View.VISIBLE
                        // A tap reports the wallpaper captured at bind time, if a listener is set.
                        viewHolder.thumbnail.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {

                                itemClickListener?.onItemClick(wallpaper)
                            }
                        })
                    }
                }
            })
        }
        else if (holder.itemViewType == ViewTypes.getHouseNativeAdViewType()) {

            val viewHolder = holder as HouseAdViewHolder

            // Any exception from bind is caught and ignored, so a failing house ad leaves the cell
            // as inflated and does not abort binding.
            try {

                viewHolder.bind(item)
            }
            catch (exception: Exception) {
            }
        }
    }

    /**
     * Looks up the ad container once, when the holder is created.
     */
    class GridNativeAdViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        var container = view.findViewById<View>(R.id.ads_native_grid_recycler_view_dark_container_linear_layout) as LinearLayout
            private set
    }

    /**
     * Looks up the thumbnail view once per holder; wallpaper is set on every bind and checked by
     * the fetch callback.
     */
    class WallpaperViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        var thumbnail = view.findViewById<View>(R.id.thumbnailImageView) as ImageView
            private set

        // The wallpaper this cell was last bound to.
        var wallpaper: Wallpaper? = null
    }

    /**
     * Keeps the activity so that a tap on the ad body can pass it to handleClick.
     */
    class HouseAdViewHolder constructor(val activity: BaseActivity, view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: WallpaperElement) {

            // loadHouseAd returns the element's cached ad or fetches one. The views are filled
            // only after the logo bitmap loads, so the texts, registration and click handling all
            // wait on that image.
            item.loadHouseAd { nativeAd ->

                if (nativeAd != null) {

                    WallpaperUtils.loadBitmapAsync(itemView.context, nativeAd.getlogoImageUrl()) { bitmap: Bitmap ->

                        itemView.findViewById<ImageView>(ResourceIds.IdValues.nativeAdLogoImageView).setImageBitmap(bitmap)
                        itemView.findViewById<LinearLayout>(ResourceIds.IdValues.nativeAdBodyBodyContainerLinearLayout).visibility = View.VISIBLE

                        itemView.findViewById<TextView>(ResourceIds.IdValues.nativeAdTitleTextView).setText(nativeAd.getTitle())
                        itemView.findViewById<TextView>(ResourceIds.IdValues.nativeAdDescriptionTextView).setText(nativeAd.getDescription())
                        itemView.findViewById<TextView>(ResourceIds.IdValues.nativeAdCtaTextView).setText(nativeAd.getCallToAction())

                        nativeAd.registerView()

                        itemView.findViewById<LinearLayout>(ResourceIds.IdValues.nativeAdBodyBodyContainerLinearLayout).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {

                                nativeAd.handleClick(activity)
                            }
                        })
                    }
                }
            }
        }
    }
}

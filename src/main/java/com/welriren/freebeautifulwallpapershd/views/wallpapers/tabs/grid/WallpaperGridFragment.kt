/*
 * Shows one page-by-page grid of wallpapers in a single sort order, built from arguments set by
 * newInstance. After the view is created, it fetches AppConfig asynchronously and keeps it, and
 * every page query goes through it. Page 0 then replaces the adapter's items, and the paginator's
 * load-more callback appends later pages. The swipe layout serves only as a loading spinner. It is
 * switched on before each load and off after a load or an error, but only while the fragment is
 * still added.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.ResourceIds
import com.welriren.freebeautifulwallpapershd.adapter.paging.PaginationListeners
import com.welriren.freebeautifulwallpapershd.base.AppSettings
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.BaseFragment
import com.welriren.freebeautifulwallpapershd.constants.AppConfig
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.element.WallpaperElement
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import com.parse.FindCallback
import com.parse.GetCallback
import com.parse.ParseException

class WallpaperGridFragment : BaseFragment() {
    private lateinit var layoutManager: GridLayoutManager
    private var adapter: WallpaperAdapter? = null

    private var appConfig: AppConfig? = null
    private var sortOrder: Wallpaper.SortOrder? = null

    companion object {
        /**
         * The sort order is stored as an integer index and the title as a string in the arguments.
         * The title is also set on the fragment right away.
         */
        fun newInstance(sortOrder: Wallpaper.SortOrder, title: String): WallpaperGridFragment {
            val fragment = WallpaperGridFragment()

            val args = Bundle()
            args.putInt(AppSettings.IntentKeysUtils.intentKey, Wallpaper.getSortOrderIndex(sortOrder))
            args.putString("title", title)

            fragment.setTitle(title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?):
            View? = inflater!!.inflate(R.layout.fragment_wallpapers_list, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to the title "Test" and the sort order at index 0. If the
        // bundle is null, sortOrder stays null, and the first page query would throw on
        // sortOrder!!.
        if (arguments != null) {
            setTitle(arguments!!.getString("title", "Test"))
            sortOrder = Wallpaper.getSortOrderFromIndex(arguments!!.getInt(AppSettings.IntentKeysUtils.intentKey, 0))
        }

        // Two columns; the same layout manager goes to both the RecyclerView and the adapter.
        layoutManager = GridLayoutManager(activity, 2)
        view!!.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).layoutManager = layoutManager

        adapter = WallpaperAdapter(activity as BaseActivity, view.findViewById(ResourceIds.IdValues.recyclerView), layoutManager)
        view.findViewById<RecyclerView>(ResourceIds.IdValues.recyclerView).adapter = adapter

        adapter?.gridPaginator?.setListener(loadMoreListener)

        // Pull-to-refresh is disabled, so the layout only shows its spinner, turned on here until
        // AppConfig and page 0 arrive.
        view.findViewById<SwipeRefreshLayout>(ResourceIds.IdValues.swipeRefreshLayout)?.isEnabled = false
        view.findViewById<SwipeRefreshLayout>(ResourceIds.IdValues.swipeRefreshLayout)?.isRefreshing = true

        // loadPage reads appConfig through a safe call. Any load-more before this fetch succeeds
        // does nothing, and if the fetch fails, no page ever loads.
        AppConfig.fetch(GetCallback<AppConfig> { appConfig, fetchAppConfigError ->
            if (fetchAppConfigError == null) {
                this.appConfig = appConfig
                loadPage(0)
            } else {
                showLoadError(fetchAppConfigError)
            }
        })

        adapter!!.setListener(object : WallpaperAdapter.OnItemClickListener {
            override fun onItemClick(wallpaper: Wallpaper) {
                WallpaperActivity.launch(activity as BaseActivity, wallpaper)
            }
        })
    }

    private val loadMoreListener = object : PaginationListeners.LoadMoreListener {
        override fun onLoadMore() {
            // The paginator's page is used as the page index. Page 0 is loaded by
            // onViewCreated.
            loadPage(adapter!!.gridPaginator.page)
        }
    }

    /**
     * For example, loadPage(0) replaces the grid with a leading WallpaperElement followed by the
     * first results, while loadPage(2) appends the results after what is already shown.
     */
    private fun loadPage(page: Int) {
        view?.findViewById<SwipeRefreshLayout>(ResourceIds.IdValues.swipeRefreshLayout)?.isRefreshing = true

        // The page index and sortOrder go to AppConfig's query. The callback may arrive after the
        // fragment is detached, which is why every UI step below checks isAdded.
        appConfig?.queryWallpapers(sortOrder!!, page, FindCallback<Wallpaper> { wallpapers, e ->
            if (e == null) {
                if (isAdded) {
                    if (page == 0) {
                        val elements = WallpaperAdapter.ViewTypes.toElements(wallpapers, page)
                        // An empty WallpaperElement is inserted at position 0 on the first page
                        // only, ahead of the wallpapers from toElements.
                        elements.add(0, WallpaperElement())

                        adapter!!.replaceItems(elements)
                    } else {
                        adapter!!.appendItems(WallpaperAdapter.ViewTypes.toElements(wallpapers, page))
                    }

                    // The indicator is cleared only while the fragment is attached, after a load or
                    // a failed one.
                    view?.findViewById<SwipeRefreshLayout>(ResourceIds.IdValues.swipeRefreshLayout)?.isRefreshing = false
                }
            } else if (isAdded) {
                showLoadError(e)
            }
        })
    }

    /**
     * Stops the loading indicator and shows why the load failed.
     */
    private fun showLoadError(e: ParseException) {
        view?.findViewById<SwipeRefreshLayout>(ResourceIds.IdValues.swipeRefreshLayout)?.isRefreshing = false
        baseActivity?.showSnackbar(view, e.message, true)
    }

}

/*
 * Sets up the main screen: a toolbar, a swipeable pager with two wallpaper grids and a more-apps
 * page, a banner ad and an interstitial ad. The launching intent decides how the ads start.
 * Without the intent key extra, the interstitial loads at once. When the extra equals the
 * post-of-the-day field, two asynchronous Parse fetches run in order: first AppConfig, then a
 * random wallpaper from it. The wallpaper opens in WallpaperActivity, and only then does the
 * interstitial load.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.ResourceIds
import com.welriren.freebeautifulwallpapershd.common.dialogs.LoadingDialog
import com.welriren.freebeautifulwallpapershd.base.AppSettings
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.BaseFragment
import com.welriren.freebeautifulwallpapershd.base.BannerAds
import com.welriren.freebeautifulwallpapershd.base.InterstitialAds
import com.welriren.freebeautifulwallpapershd.constants.AppConfig
import com.welriren.freebeautifulwallpapershd.constants.PostOfTheDay
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.views.pager.FragmentTabAdapter
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.grid.WallpaperGridFragment
import com.welriren.freebeautifulwallpapershd.views.wallpapers.tabs.moreapps.MoreAppsFragment
import com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper.WallpaperActivity
import com.leprechauntools.customads.AdsHelper
import com.parse.GetCallback

class WallpapersTabsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpapers_tabs)

        setSupportActionBar(findViewById<Toolbar>(ResourceIds.IdValues.toolbar))

        val tabs = ArrayList<BaseFragment>()

        // Tab order follows list order: recent by creation time, popular by all-time downloads,
        // then more apps; the titles come from string resources.
        tabs.add(WallpaperGridFragment.newInstance(Wallpaper.SortOrder.CREATED_AT, getString(R.string.recent)))
        tabs.add(WallpaperGridFragment.newInstance(Wallpaper.SortOrder.DOWNLOADS_ALL_TIME, getString(R.string.popular)))
        tabs.add(MoreAppsFragment.newInstance())

        val tabsAdapter = FragmentTabAdapter(supportFragmentManager, tabs)

        val viewPager = findViewById<ViewPager>(ResourceIds.IdValues.viewPager)
        val tabLayout = findViewById<TabLayout>(ResourceIds.IdValues.tabLayout)

        viewPager.adapter = tabsAdapter
        // With three pages, a limit of 4 keeps every page alive, so switching tabs never recreates
        // a grid or refetches its first page.
        viewPager.offscreenPageLimit = 4
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        //CHECK IF LAUNCHED WITH AN INTENT KEY
        val launchedFromNotification: Boolean = intent != null && intent.hasExtra(AppSettings.IntentKeysUtils.intentKey)

        //INIT ADS
        val interstitialAds = InterstitialAds(this)
        interstitialAds.setErrorCallback { interstitialAds.showInterstitial() }

        // With any value under the intent key, including one that is not the post-of-the-day
        // field, no interstitial loads here. Only the post-of-the-day branch below loads one
        // later.
        if (!launchedFromNotification) {
            interstitialAds.loadInterstitial()
        }


        LoadingDialog(this).show()
        AdsHelper.initialize(this, true)

        BannerAds(this).loadFacebookBanner(findViewById<LinearLayout>(ResourceIds.IdValues.banner))

        //OPEN POST OF THE DAY
        if (intent != null && intent.hasExtra(AppSettings.IntentKeysUtils.intentKey) && intent.getStringExtra(AppSettings.IntentKeysUtils.intentKey) == PostOfTheDay.postOfTheDayField) {
            // AppConfig must arrive before a random wallpaper can be requested. An error at either
            // step ends the chain quietly, and no interstitial loads.
            AppConfig.fetch(GetCallback<AppConfig> { appConfig, fetchAppConfigError ->
                if (fetchAppConfigError == null) {
                    appConfig.fetchRandomWallpaper(GetCallback<Wallpaper> { wallpaper, fetchWallpaperError ->
                        if (fetchWallpaperError == null && !isFinishing) {
                            WallpaperActivity.launch(this, wallpaper)

                            interstitialAds.loadInterstitial()
                        }
                    })
                }
            })
        }
    }
}

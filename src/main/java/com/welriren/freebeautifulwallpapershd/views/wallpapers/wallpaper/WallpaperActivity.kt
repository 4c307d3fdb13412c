/*
 * Shows one wallpaper's details and lets the user mark it as a favorite or set it as the device
 * wallpaper. onCreate reads the launch extras to get the wallpaper: either a Wallpaper object
 * stored in the bundle, or an id that is fetched in the background. Both paths then reveal the
 * content, refresh the favorite icon for a logged-in user and call bindWallpaperViews. The
 * set-as-wallpaper tap checks storage permission, downloads the original file behind a progress
 * dialog and hands it on; onActivityResult then applies the result and counts a download.
 * updateFavoriteIcon and toggleFavorite share the favorite button's tag as the last confirmed
 * favorite state.
 */
package com.welriren.freebeautifulwallpapershd.views.wallpapers.wallpaper

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.welriren.freebeautifulwallpapershd.R
import com.welriren.freebeautifulwallpapershd.base.BaseActivity
import com.welriren.freebeautifulwallpapershd.base.InterstitialAds
import com.welriren.freebeautifulwallpapershd.base.AppSettings.IntentKeysUtils
import com.welriren.freebeautifulwallpapershd.constants.AppUser
import com.welriren.freebeautifulwallpapershd.constants.Wallpaper
import com.welriren.freebeautifulwallpapershd.permission.StoragePermissionHelper
import com.welriren.freebeautifulwallpapershd.util.image.WallpaperUtils
import com.parse.DeleteCallback
import com.parse.GetCallback
import com.parse.GetFileCallback
import com.parse.ParseException
import com.parse.ProgressCallback
import com.parse.SaveCallback
import com.theartofdev.edmodo.cropper.d
import java.io.File
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

class WallpaperActivity : BaseActivity() {

    /**
     * View fields start null and are assigned in onCreate. Later code reaches them with !!, so
     * bindWallpaperViews, updateFavoriteIcon and toggleFavorite must only run after those
     * assignments.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    private var previewProgressBar: ProgressBar? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var licenseView: TextView? = null
    private var previewImageView: ImageView? = null
    private var authorImageView: ImageView? = null
    private var authorNameView: TextView? = null
    private var authorUrlView: TextView? = null
    private var contentLayout: RelativeLayout? = null
    private var favoriteButton: FloatingActionButton? = null
    private var setAsWallpaperLayout: RelativeLayout? = null

    private var permissionManager: StoragePermissionHelper? = null
    /**
     * Shared by the download tap and its callbacks: it is shown when a download starts and
     * dismissed only through dismissDialog, on every end of that download.
     */
    private var progressDialog: ProgressDialog? = null
    private var likesCountView: TextView? = null
    private var viewsCountView: TextView? = null
    private var downloadsCountView: TextView? = null
    private var interstitialAds: InterstitialAds? = null

    /**
     * The wallpaper this screen shows; another WallpaperActivity keeps its own.
     */
    private var currentWallpaper: Wallpaper? = null

    /**
     * Views, listeners and the progress dialog are set up first, so the fetch callback and the tap
     * handlers below can rely on them being assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        interstitialAds = InterstitialAds(this)
        permissionManager = StoragePermissionHelper(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Clears the action bar title; bindWallpaperViews sets the wallpaper's title later, if it
        // has one.
        setTitle("")

        // Create progress dialog
        @Suppress("DEPRECATION")
        progressDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Lollipop and later get the Material alert theme; older versions fall back to the
            // Holo dark theme.
            ProgressDialog(this, android.R.style.Theme_Material_Dialog_Alert)
        else
            ProgressDialog(this, AlertDialog.THEME_HOLO_DARK)
        // The dialog cannot be dismissed by the user, so it stays up until the download's
        // GetFileCallback or the missing-file branch dismisses it.
        progressDialog?.setCancelable(false)
        progressDialog?.progress = 0
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // A max of 100 matches the percentage values that the ProgressCallback writes into
        // progress.
        progressDialog?.max = 100
        progressDialog?.setMessage(getString(R.string.downloading))

        // Setup views
        coordinatorLayout = findViewById(R.id.coordinator_layout) as CoordinatorLayout
        favoriteButton = findViewById(R.id.fab) as FloatingActionButton
        previewProgressBar = findViewById(R.id.preview_progress_bar) as ProgressBar
        contentLayout = findViewById(R.id.content_wallpaper_container_relative_layout) as RelativeLayout
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout
        previewImageView = findViewById(R.id.wallpaper_preview_image_view) as ImageView
        titleView = findViewById(R.id.content_wallpaper_title_text_view) as TextView
        descriptionView = findViewById(R.id.content_wallpaper_description_text_view) as TextView
        licenseView = findViewById(R.id.content_wallpaper_license_text_view) as TextView
        setAsWallpaperLayout = findViewById(R.id.content_wallpaper_set_as_wallpaper_relative_layout) as RelativeLayout
        authorImageView = findViewById(R.id.content_wallpaper_author_preview_image_view) as ImageView
        authorNameView = findViewById(R.id.content_wallpaper_author_display_name_text_view) as TextView
        authorUrlView = findViewById(R.id.content_wallpaper_author_url_text_view) as TextView
        likesCountView = findViewById(R.id.content_wallpaper_likes_count_text_view) as TextView
        viewsCountView = findViewById(R.id.content_wallpaper_views_count_text_view) as TextView
        downloadsCountView = findViewById(R.id.content_wallpaper_downloads_count_text_view) as TextView

        // With a transparent expanded title, the title can only be seen while the toolbar is
        // collapsed.
        collapsingToolbar!!.setExpandedTitleColor(Color.TRANSPARENT)


        // Init
        val type = intent?.extras?.getString(typeKey)

        // parseClassKey and wallpaperKey are both "wallpaper", but one is a value of the type
        // extra and the other is a bundle key. If the type matches neither branch, nothing is
        // loaded and currentWallpaper stays null, so a download tap finds no file.
        if (type == parseClassKey) {
            // This activity was launched using another activity
            contentLayout!!.visibility = View.VISIBLE
            previewProgressBar!!.visibility = View.INVISIBLE
            // Reads back the Wallpaper that launch put into the bundle under wallpaperKey.
            currentWallpaper = intent.extras.getParcelable(wallpaperKey)

            // Logged-out users never get a favorite check, so the button's tag stays unset;
            // tapping it opens the login screen instead.
            if (AppUser.isLoggedIn()) {
                updateFavoriteIcon()
            }
            bindWallpaperViews()
        } else if (type == idKey) {
            // Launched with only the wallpaper id, so fetch the wallpaper first
            val wallpaperId = intent.extras.getString(wallpaperIdKey)
            // On a fetch error the progress bar stops and the error shows; the content stays hidden.
            Wallpaper.fetchById(wallpaperId, object : GetCallback<Wallpaper> {
                override fun done(wallpaper: Wallpaper?, e: ParseException?) {
                    if (e == null) {
                        contentLayout!!.visibility = View.VISIBLE
                        previewProgressBar!!.visibility = View.INVISIBLE
                        // currentWallpaper must be assigned before updateFavoriteIcon and
                        // bindWallpaperViews run, because both read it.
                        currentWallpaper = wallpaper

                        if (AppUser.isLoggedIn()) {
                            updateFavoriteIcon()
                        }
                        bindWallpaperViews()
                    } else {
                        previewProgressBar!!.visibility = View.INVISIBLE
                        showSnackbar(coordinatorLayout, e.message, true)
                    }
                }
            })
        }


        // Favorite
        favoriteButton?.setOnClickListener {
            // The login state is checked on each tap, not once in onCreate. A user who logs in
            // later still goes through toggleFavorite, which does nothing until a tag has been
            // set.
            if (AppUser.isLoggedIn()) {
                toggleFavorite()
            } else {
                openLogin()
            }
        }


        // Download
        setAsWallpaperLayout?.setOnClickListener {

            // Each tap replaces the helper's callback, so the result of the ensurePermissions call
            // below reaches this tap's callback. The callback has to be set before
            // ensurePermissions is called.
            permissionManager?.setCallback(object : StoragePermissionHelper.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    if (granted) {

                        // Blocks a second tap while a download is running. The button is made
                        // clickable again either in the missing-file branch or when the
                        // GetFileCallback finishes.
                        setAsWallpaperLayout?.isClickable = false

                        progressDialog?.progress = 0
                        progressDialog?.show()

                        val parseFile = currentWallpaper?.photo?.originalParseFile
                        // No file yet (the wallpaper is still being fetched): undo the above.
                        if (parseFile == null) {
                            setAsWallpaperLayout?.isClickable = true
                            dismissDialog(progressDialog)
                        }
                        parseFile?.getFileInBackground(GetFileCallback { file, e ->
                            if (!isFinishing) {

                                // On a download error nothing is shown to the user. The code falls
                                // through to restore the button and dismiss the dialog.
                                if (e == null) {
                                    val sourceUri = Uri.fromFile(file)

                                    // Builds the output path next to the downloaded file. For
                                    // example, /cache/abc.jpg becomes /cache/cropped-, and adding
                                    // the file name gives /cache/cropped-abc.jpg.
                                    val croppedPathPrefix = file.absolutePath.replaceAfterLast("/", "cropped-")
                                    val croppedUri = Uri.fromFile(File(croppedPathPrefix + file.name))

                                    d.a(sourceUri)
                                            .a(Color.BLACK)
                                            .b(800, 800)
                                            .a(2, 3)
                                            .b(true)
                                            .c(false)
                                            .a(true)
                                            .a(croppedUri)
                                            .d(false)
                                            .a(self)
                                }

                                // Runs after both success and error, as long as the activity is
                                // not finishing.
                                setAsWallpaperLayout?.isClickable = true
                                dismissDialog(progressDialog)
                            }
                        }, ProgressCallback { progress ->
                            if (!isFinishing) {
                                // Progress updates that arrive after the activity starts finishing
                                // are dropped.
                                progressDialog?.progress = progress
                            }
                        })
                    }
                }
            })
            permissionManager?.ensurePermissions()
            // Called on every tap, straight after ensurePermissions and regardless of whether
            // permission is granted.
            interstitialAds?.reset()
        }

        if (intent.extras != null && intent.getStringExtra(IntentKeysUtils.intentKey) != null) {
            ads.errorCallback
        }
        setupBanner() // Banner Ads
    }

    /**
     * Forwards every permission result, whatever its request code, to permissionManager after the
     * framework's own handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only results carrying d.REQUEST_CODE are handled; all other request codes pass through to
     * super and are otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // handle result of the crop activity
        if (requestCode == d.REQUEST_CODE) {
            val result = d.a(data)

            if (resultCode == Activity.RESULT_OK) {
                // Success!
                val resultUri = result.b()
                // onActivityResult already runs on the main thread, so runOnUiThread executes the
                // block at once.
                runOnUiThread {
                    try {
                        // If setting the wallpaper throws IOException, the interstitial and
                        // incrementDownloads are skipped and the snackbar shows the error.
                        WallpaperUtils.setWallpaperFromUri(self, resultUri)
                        // The success snackbar and the interstitial come only after
                        // setWallpaperFromUri returns without an exception.
                        self.showSnackbar(coordinatorLayout!!, R.string.successfully_installed, true)
                        interstitialAds?.showInterstitial()

                        // No callback is passed, so a failure to save the count goes unreported.
                        currentWallpaper?.incrementDownloads(null)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        self.showSnackbar(coordinatorLayout!!, e.message, true)
                    }
                }
            } else if (resultCode == d.RESULT_ERROR) {
                // Failed! Print the error
                val error = result?.c()
                // The error is only printed and the user sees no message. Result codes other than
                // RESULT_OK and d.RESULT_ERROR, such as a cancel, are ignored.
                error?.printStackTrace()
            }
        }
    }


    /**
     * private "helper" functions below here
     */

    private fun bindWallpaperViews() {
        // Each field is shown only when present; when it is missing, the view keeps whatever state
        // the layout gives it.
        if (currentWallpaper?.title != null) {
            @Suppress("DEPRECATION")
            title = currentWallpaper?.title
            titleView!!.visibility = View.VISIBLE
            titleView!!.text = currentWallpaper!!.title
        }
        // When currentWallpaper is null, the safe call yields null, isNullOrEmpty returns true,
        // and the branch is skipped, so the !! inside is never reached.
        if (!currentWallpaper?.displayOwnerName.isNullOrEmpty()) {
            authorNameView!!.text = currentWallpaper!!.displayOwnerName
            authorNameView!!.visibility = View.VISIBLE
        }
        if (!currentWallpaper?.ownerProfile.isNullOrEmpty()) {
            authorUrlView?.text = currentWallpaper!!.ownerProfile
            authorUrlView?.visibility = View.VISIBLE
        }

        // Set the num of likes, views, and downloads
        if (currentWallpaper != null) {
            // Counts are formatted with US digit grouping, so 12345 is shown as "12,345" on any
            // device locale.
            likesCountView?.text = NumberFormat.getNumberInstance(Locale.US).format(currentWallpaper!!.likes).toString()
            viewsCountView?.text = NumberFormat.getNumberInstance(Locale.US).format(currentWallpaper!!.views).toString()
            downloadsCountView?.text = NumberFormat.getNumberInstance(Locale.US).format(currentWallpaper!!.downloads).toString()
        }

        // url is null when either the wallpaper or its photo is missing, and it is still passed to
        // loadImageInto.
        val url = currentWallpaper?.photo?.previewUrl
        WallpaperUtils.loadImageInto(this, url, previewImageView!!)

        // Counts one view each time onCreate reaches a bind, which includes a recreated activity.
        // The null callback means failures are not reported.
        currentWallpaper?.incrementViews(null)
    }

    /**
     * Requires currentWallpaper to be non-null because of the !!; both callers assign it just
     * before calling. On a check error the tag stays unset, and toggleFavorite then does nothing.
     */
    private fun updateFavoriteIcon() {
        val user = AppUser.currentUser
        user?.checkWallpaperSaved(currentWallpaper!!) { isSaved, e ->
            if (e == null) {
                if (isSaved) {
                    // The tag records the server-confirmed state; toggleFavorite decides which
                    // branch to run from this tag, not from the icon.
                    favoriteButton!!.tag = likeValue
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_white_24dp)
                } else {
                    favoriteButton!!.tag = dislikeValue
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_border_white_24dp)
                }
            }
        }
    }

    private fun toggleFavorite() {
        // Only the icon changes at once. The tag changes only after the server call succeeds, so
        // it always holds the last confirmed state, and a failed call puts the icon back. If the
        // tag was never set, neither branch runs and the tap does nothing.
        if (favoriteButton!!.tag == likeValue) {
            favoriteButton!!.setImageResource(R.drawable.ic_favorite_border_white_24dp)

            val user = AppUser.currentUser
            // removeFavorite and addFavorite both pass currentWallpaper with !!, so favorite taps
            // rely on a wallpaper having been loaded.
            user?.removeFavorite(currentWallpaper!!, DeleteCallback { e ->
                if (e == null) {
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_border_white_24dp)
                    favoriteButton!!.tag = dislikeValue
                } else {
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_white_24dp)
                }
            })
        } else if (favoriteButton!!.tag == dislikeValue) {
            favoriteButton!!.setImageResource(R.drawable.ic_favorite_white_24dp)

            val user = AppUser.currentUser
            user?.addFavorite(currentWallpaper!!, SaveCallback { e ->
                if (e == null) {
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_white_24dp)
                    favoriteButton!!.tag = likeValue
                } else {
                    favoriteButton!!.setImageResource(R.drawable.ic_favorite_border_white_24dp)
                }
            })
        }
    }

    /**
     * typeKey, wallpaperKey and parseClassKey are read by onCreate and written by launch, so their
     * values must match on both sides. likeValue and dislikeValue are the only tags that
     * toggleFavorite acts on.
     */
    companion object {
        private var typeKey = "type"
        private var wallpaperKey = "wallpaper"
        private var wallpaperIdKey = "wallpaperId"
        private var idKey = "id"
        private var parseClassKey = "wallpaper"
        private var likeValue = "like"
        private var dislikeValue = "dislike"

        private const val requestCode = 201

        /**
         * Opens a WallpaperActivity showing the given wallpaper.
         */
        fun launch(activity: BaseActivity, wallpaper: Wallpaper) {
            // Setting the type to parseClassKey sends onCreate down the branch that reads the
            // Wallpaper from the bundle, so nothing is fetched.
            val intent = Intent(activity, WallpaperActivity::class.java)
            val bundle = Bundle()
            bundle.putString(typeKey, parseClassKey)
            bundle.putParcelable(wallpaperKey, wallpaper)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }
}

/*
 * Keeps one lazily built TransitionAds per activity, plus small helpers shared by subclasses:
 * snackbars, opening login, dismissing a dialog only while it shows, and filling the layout's
 * banner.
 */
package com.welriren.freebeautifulwallpapershd.base;

import android.app.Dialog;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welriren.freebeautifulwallpapershd.R;
import com.welriren.freebeautifulwallpapershd.views.login.LoginActivity;

/**
 * The screen every activity extends: snackbars, the login screen, dialogs and ads.
 */
public class BaseActivity extends AppCompatActivity {
    private TransitionAds ads;

    public BaseActivity getSelf() {
        return this;
    }

    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Built on the first call and then reused, so one interstitial serves the whole activity.
     */
    public TransitionAds getAds() {
        if (ads == null)
            ads = new TransitionAds(this);
        return ads;
    }

    public void showSnackbar(View view, int text, boolean longDuration) {
        showSnackbar(view, getString(text), longDuration);
    }

    /**
     * A null view shows the snackbar over the content view.
     */
    public void showSnackbar(View view, String text, boolean longDuration) {
        View parent = view != null ? view : findViewById(android.R.id.content);
        Snackbar.make(parent, text, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    public void openLogin() {
        LoginActivity.Companion.start(this);
    }

    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Loads the banner into the layout's banner view.
     */
    public void setupBanner() {
        // The layout must hold a LinearLayout with id banner: findViewById infers that type, so
        // another view type throws ClassCastException, and a missing one leaves a null container.
        new BannerAds(this).loadFacebookBanner(findViewById(R.id.banner));
    }
}

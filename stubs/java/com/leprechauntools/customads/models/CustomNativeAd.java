// Stand-in for the team's house-ads library (customads), not served anywhere: one house native ad for the
// wallpaper grid. Views and clicks are counted on the object, never sent anywhere.
package com.leprechauntools.customads.models;

import android.app.Activity;

import com.leprechauntools.customads.AdsHelper;

public class CustomNativeAd {
    private final String title;
    private final String description;
    private final String callToAction;
    private final String logoImageUrl;
    private final String url;

    private int views;
    private int clicks;

    public CustomNativeAd(String title, String description, String callToAction, String logoImageUrl, String url) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.logoImageUrl = logoImageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    // Lower-case "l", as the caller spells it.
    public String getlogoImageUrl() {
        return logoImageUrl;
    }

    public void registerView() {
        views++;
    }

    public int getViews() {
        return views;
    }

    // Counts the click, then opens url in whatever handles ACTION_VIEW (nothing opens without a url or a handler).
    public void handleClick(Activity activity) {
        clicks++;
        AdsHelper.openUrl(activity, url);
    }

    public int getClicks() {
        return clicks;
    }
}

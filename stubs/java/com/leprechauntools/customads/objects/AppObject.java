// Stand-in for the team's house-ads library (customads), not served anywhere: one app of the "more apps" list.
// Impressions and clicks are counted on the object, never sent anywhere.
package com.leprechauntools.customads.objects;

import android.app.Activity;

import com.leprechauntools.customads.AdsHelper;

public class AppObject {
    private final String title;
    private final String body;
    private final String imageUrl;
    private final String cta;
    private final String url;

    private int impressions;
    private int clicks;

    public AppObject(String title, String body, String imageUrl, String cta, String url) {
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.cta = cta;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCta() {
        return cta;
    }

    public void registerImpression() {
        impressions++;
    }

    public int getImpressions() {
        return impressions;
    }

    // Counts the click, then opens url in whatever handles ACTION_VIEW (nothing opens without a url or a handler).
    public void open(Activity activity) {
        clicks++;
        AdsHelper.openUrl(activity, url);
    }

    public int getClicks() {
        return clicks;
    }
}

// Stand-in for the team's house-ads library (customads), not served anywhere: one custom (card / transition)
// ad. Impressions and clicks are counted on the object, never sent anywhere.
package com.leprechauntools.customads.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class CustomAd {
    private final String title;
    private final String subtitle;
    private final String body;
    private final String iconUrl;
    private final String previewImageUrl;
    private final int previewImageWidth;
    private final int previewImageHeight;
    private final String callToAction;
    private final String callToActionMessage;
    private final String url;

    private int impressions;
    private int clicks;
    private int recommendedClicks;

    public CustomAd(String title, String subtitle, String body, String iconUrl, String previewImageUrl,
                    int previewImageWidth, int previewImageHeight, String callToAction,
                    String callToActionMessage, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.iconUrl = iconUrl;
        this.previewImageUrl = previewImageUrl;
        this.previewImageWidth = previewImageWidth;
        this.previewImageHeight = previewImageHeight;
        this.callToAction = callToAction;
        this.callToActionMessage = callToActionMessage;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public int getPreviewImageWidth() {
        return previewImageWidth;
    }

    public int getPreviewImageHeight() {
        return previewImageHeight;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getCallToActionMessage() {
        return callToActionMessage;
    }

    public String getUrl() {
        return url;
    }

    public void logImpression() {
        impressions++;
    }

    public int getImpressions() {
        return impressions;
    }

    public void onClick(Activity activity) {
        clicks++;
        open(activity);
    }

    public int getClicks() {
        return clicks;
    }

    public void onRecommendedClick(Activity activity) {
        recommendedClicks++;
        open(activity);
    }

    public int getRecommendedClicks() {
        return recommendedClicks;
    }

    // Opens url in whatever handles ACTION_VIEW (nothing opens without a url or a handler).
    private void open(Activity activity) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app handles the url.
        }
    }
}

// Stand-in for the team's house-ads library (customads), not served anywhere: one custom (card / transition)
// ad. Impressions and clicks are counted on the object, never sent anywhere.
package com.leprechauntools.customads.model;

import android.app.Activity;

import com.leprechauntools.customads.AdsHelper;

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

    public void logImpression() {
        impressions++;
    }

    public int getImpressions() {
        return impressions;
    }

    public void onClick(Activity activity) {
        clicks++;
        AdsHelper.openUrl(activity, url);
    }

    public int getClicks() {
        return clicks;
    }

    // The recommended badge's click counts as a click too.
    public void onRecommendedClick(Activity activity) {
        onClick(activity);
    }
}

// Stand-in for the team's house-ads library (customads), not served anywhere: the error loadAds reports when
// the in-memory inventory holds no apps.
package com.leprechauntools.customads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

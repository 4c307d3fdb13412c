// Stand-in for the team's house-ads library (customads), not served anywhere: the error native and custom ad
// loads report when the in-memory inventory holds none.
package com.leprechauntools.customads;

public class CustomAdsError {
    private final String message;

    public CustomAdsError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stands for the Parse Facebook utils (com.parse.ParseFacebookUtils). Facebook is not part of this
// build, so sign-in goes through an anonymous Parse user (ParseAnonymousUtils) instead.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;

public final class ParseFacebookUtils {

    private ParseFacebookUtils() {
    }

    /** Nothing to set up without Facebook. */
    public static void initialize(Context context) {
    }

    /**
     * Signs in as a new anonymous Parse user; the permissions are ignored. The callback receives
     * the user or the error, as after a Facebook login.
     */
    public static void logInWithReadPermissionsInBackground(Activity activity,
            Collection<String> permissions, LogInCallback callback) {
        // Unlike the real Parse method, the activity goes unused and nothing is returned for
        // callers to chain on.
        ParseAnonymousUtils.logIn(callback);
    }

    /** No Facebook result to handle; always false. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

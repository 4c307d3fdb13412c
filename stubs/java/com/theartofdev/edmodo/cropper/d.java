// Stands for the image-crop library's entry point (obfuscated name d): a small replacement written
// for this app. d.a(Uri) builds the crop request, d.a(Intent) reads the crop result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class d {

    /** Request code the crop activity is started with. */
    public static final int REQUEST_CODE = 203;
    /** Result code of a failed crop; the intent then carries the error. */
    public static final int RESULT_ERROR = 204;

    static final String EXTRA_SOURCE = "crop.source";
    static final String EXTRA_OUTPUT = "crop.output";
    static final String EXTRA_ASPECT_X = "crop.aspectX";
    static final String EXTRA_ASPECT_Y = "crop.aspectY";
    static final String EXTRA_MIN_WIDTH = "crop.minWidth";
    static final String EXTRA_MIN_HEIGHT = "crop.minHeight";
    static final String EXTRA_BACKGROUND_COLOR = "crop.backgroundColor";
    static final String EXTRA_FLAG_B = "crop.flagB";
    static final String EXTRA_FLAG_C = "crop.flagC";
    static final String EXTRA_FLAG_A = "crop.flagA";
    static final String EXTRA_FLAG_D = "crop.flagD";
    static final String EXTRA_ERROR = "crop.error";

    private d() {
    }

    /** Starts a crop request for the given source image. */
    public static Builder a(Uri source) {
        return new Builder(source);
    }

    /** Reads the crop activity's result intent; a null intent gives an empty result. */
    public static Result a(Intent data) {
        // The library returns null for a null intent, so a caller that checks for null never sees
        // it here and must test b() and c() instead.
        return new Result(data);
    }

    /** Collects the crop options into the intent that starts {@link CropImageActivity}. */
    public static final class Builder {
        private final Intent options = new Intent();

        Builder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        /** Background colour (recorded only). */
        public Builder a(int color) {
            options.putExtra(EXTRA_BACKGROUND_COLOR, color);
            return this;
        }

        /** Minimum result size in pixels; a smaller crop is scaled up. */
        public Builder b(int width, int height) {
            options.putExtra(EXTRA_MIN_WIDTH, width);
            options.putExtra(EXTRA_MIN_HEIGHT, height);
            return this;
        }

        /** Aspect ratio width:height of the crop. */
        public Builder a(int aspectX, int aspectY) {
            options.putExtra(EXTRA_ASPECT_X, aspectX);
            options.putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        /** Recorded option. */
        public Builder b(boolean value) {
            options.putExtra(EXTRA_FLAG_B, value);
            return this;
        }

        /** Recorded option. */
        public Builder c(boolean value) {
            options.putExtra(EXTRA_FLAG_C, value);
            return this;
        }

        /** Recorded option. */
        public Builder a(boolean value) {
            options.putExtra(EXTRA_FLAG_A, value);
            return this;
        }

        /** Where the cropped image is written. */
        public Builder a(Uri output) {
            options.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        /** Recorded option. */
        public Builder d(boolean value) {
            options.putExtra(EXTRA_FLAG_D, value);
            return this;
        }

        /** Starts the crop activity for result with request code 203. */
        public void a(Activity activity) {
            Intent intent = new Intent(options);
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /** The outcome of a crop: the written image's URI, or the error. */
    public static final class Result {
        private final Uri uri;
        private final Exception error;

        Result(Intent data) {
            Uri u = null;
            Exception e = null;
            if (data != null) {
                u = data.getData();
                Object err = data.getSerializableExtra(EXTRA_ERROR);
                if (err instanceof Exception) {
                    e = (Exception) err;
                }
            }
            this.uri = u;
            this.error = e;
        }

        /** URI of the cropped image, or null. */
        public Uri b() {
            return uri;
        }

        /** The crop error, or null. */
        public Exception c() {
            return error;
        }
    }
}

// Stands for the image-crop library's crop screen (CropImageActivity): a small replacement written
// for this app. It shows nothing; it crops the largest centred rectangle of the requested aspect
// ratio from the source image, writes it to the output URI and returns at once.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri source = in.getParcelableExtra(d.EXTRA_SOURCE);
            if (source == null) {
                throw new IllegalArgumentException("No source image given");
            }
            // With no output URI, the write fails and an error result comes back, whereas the
            // library's crop screen saves to a temporary cache file instead.
            Uri output = in.getParcelableExtra(d.EXTRA_OUTPUT);
            Bitmap cropped = crop(source,
                    in.getIntExtra(d.EXTRA_ASPECT_X, 0), in.getIntExtra(d.EXTRA_ASPECT_Y, 0),
                    in.getIntExtra(d.EXTRA_MIN_WIDTH, 0), in.getIntExtra(d.EXTRA_MIN_HEIGHT, 0));
            write(cropped, output);
            cropped.recycle();

            Intent result = new Intent();
            // Only the intent's data carries the URI, which d.Result reads back, whereas the
            // library packs a parcelable result object into an extra.
            result.setData(output);
            setResult(RESULT_OK, result);
        } catch (Throwable t) {
            // A plain copy travels safely through the result parcel whatever the original held.
            Exception error = new Exception(t.toString());
            error.setStackTrace(t.getStackTrace());
            Intent result = new Intent();
            result.putExtra(d.EXTRA_ERROR, error);
            setResult(d.RESULT_ERROR, result);
        }
        finish();
    }

    /**
     * Decodes the source and cuts out the largest centred rectangle of aspectX:aspectY (the whole
     * image when no ratio is given), scaled up if it is smaller than minWidth x minHeight.
     */
    private Bitmap crop(Uri source, int aspectX, int aspectY, int minWidth, int minHeight)
            throws IOException {
        Bitmap full = decode(source);
        if (full == null) {
            throw new IOException("Cannot decode image " + source);
        }

        int w = full.getWidth();
        int h = full.getHeight();
        int cropW = w;
        int cropH = h;
        if (aspectX > 0 && aspectY > 0) {
            // Widest rectangle of the ratio that fits; if too tall, fit the height instead.
            cropH = (int) ((long) w * aspectY / aspectX);
            if (cropH > h) {
                cropH = h;
                cropW = (int) ((long) h * aspectX / aspectY);
            }
            cropW = Math.max(1, Math.min(cropW, w));
            cropH = Math.max(1, Math.min(cropH, h));
        }
        Bitmap cropped = Bitmap.createBitmap(full, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (cropped != full) {
            full.recycle();
        }

        if ((minWidth > 0 && cropW < minWidth) || (minHeight > 0 && cropH < minHeight)) {
            float scale = Math.max((float) minWidth / cropW, (float) minHeight / cropH);
            Bitmap scaled = Bitmap.createScaledBitmap(cropped,
                    Math.round(cropW * scale), Math.round(cropH * scale), true);
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        return cropped;
    }

    private Bitmap decode(Uri uri) throws IOException {
        InputStream stream = open(uri);
        try {
            return BitmapFactory.decodeStream(stream);
        } finally {
            stream.close();
        }
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream stream = getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("Cannot open " + uri);
        }
        return stream;
    }

    /** Writes PNG when the output path ends in .png, JPEG otherwise. */
    private void write(Bitmap bitmap, Uri output) throws IOException {
        OutputStream stream;
        if ("file".equals(output.getScheme())) {
            stream = new FileOutputStream(new File(output.getPath()));
        } else {
            stream = getContentResolver().openOutputStream(output);
            if (stream == null) {
                throw new FileNotFoundException("Cannot open " + output);
            }
        }
        try {
            String path = output.getPath();
            boolean png = path != null && path.toLowerCase().endsWith(".png");
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    png ? 100 : 90, stream)) {
                throw new IOException("Cannot write image " + output);
            }
        } finally {
            stream.close();
        }
    }
}

/*
 * Animates a GIF by asking Glide for one decoded frame at a time and showing each only once the
 * frame before it has had its delay. loadNextFrame() advances the decoder and starts a request
 * into a DelayTarget. When the bitmap arrives, the target posts message 1 for its due time, and
 * FrameLoaderCallback hands it to onFrameReady(). That method makes it the current frame, tells
 * the FrameCallback, posts message 2 to release the old frame and requests the next one. The flags
 * isRunning, isLoadPending and isCleared gate that loop.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads frames one at a time, delivers each to the listener through the handler at its due time,
 * and clears the frame it replaces once the new one is current.
 */
class GifFrameLoader {
    /**
     * True from start() until stop() or clear(); while it is false, loadNextFrame() schedules
     * nothing.
     */
    private boolean isRunning = false;
    private final GifDecoder gifDecoder;
    private final Handler handler;
    /**
     * The frame now shown; it is null before the first delivery and after clear(), and
     * getCurrentFrame() then returns null.
     */
    private DelayTarget current;
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder;
    private final FrameCallback callback;
    private boolean isLoadPending = false;
    private boolean isCleared;

    /**
     * Passes a null handler so the package constructor builds the main-looper handler; w and h
     * become the override size of every frame request.
     */
    public GifFrameLoader(Context context, FrameCallback listener, GifDecoder gifDecoder, int w, int h) {
        this(listener, gifDecoder, null,
                getRequestBuilder(context, gifDecoder, w, h,
                        Glide.get(context).getBitmapPool()));
    }

    GifFrameLoader(FrameCallback listener, GifDecoder gifDecoder, Handler handler,
                GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        // Without a handler, messages go through FrameLoaderCallback on the main looper, so frames
        // are shown and cleared on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback());
        }
        this.callback = listener;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    /**
     * The builder is replaced, so only frames requested after this call are transformed; a null
     * transformation throws NullPointerException.
     */
    public void setFrameTransformation(Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not " + "be null");
        }
        requestBuilder = requestBuilder.transform(transformation);
    }

    /**
     * A second call while running does nothing; clearing isCleared lets delivered frames be shown
     * again after clear().
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            isCleared = false;
            loadNextFrame();
        }
    }

    /**
     * Only stops new loads from being scheduled; a load already in flight still arrives in
     * onFrameReady().
     */
    public void stop() {
        isRunning = false;
    }

    /**
     * Setting isCleared makes any frame that arrives later be cleared instead of shown.
     */
    public void clear() {
        stop();
        if (current != null) {
            // Clears the request behind the shown frame; frames still in flight are caught later
            // by the isCleared check in onFrameReady().
            Glide.clear(current);
            current = null;
        }
        isCleared = true;
    }


    public Bitmap getCurrentFrame() {
        return current != null ? current.getResource()
                : null;
    }

    private void loadNextFrame() {
        // isLoadPending allows only one load in flight; onFrameReady() resets it after each
        // delivered frame.
        if (!isRunning || isLoadPending) {
            return;
        }
        isLoadPending = true;
        // Uses the uptimeMillis clock because DelayTarget posts the ready frame with
        // sendMessageAtTime, which counts on that same clock.
        long targetTime = SystemClock.uptimeMillis()
                + gifDecoder.getNextDelay();
        // getNextDelay() was read before this advance(), so the wait belongs to the frame now
        // shown. With uptime at 5000 ms and a 100 ms delay, the next frame is due at 5100 even if
        // it decodes by 5030, and it is delivered at once if it decodes later. The test shows the
        // very first frame is due at once.
        gifDecoder.advance();
        // The index is read after advance(), so it is the index of the frame this request decodes.
        DelayTarget next = new
                DelayTarget(handler,
                gifDecoder.getCurrentFrameIndex(), targetTime);
        // A fresh FrameSignature per request makes its key unequal to every earlier key, since
        // FrameSignature compares by random UUID.
        requestBuilder.signature(new FrameSignature()).into(next);
    }

    /**
     * With the default handler, this runs on the main thread for each message 1.
     */
    void onFrameReady(DelayTarget frame) {
        // After clear(), the arriving frame is released through message 2 instead of becoming
        // current; no new load is requested, so the loop stays stopped.
        if (isCleared) {
            handler.obtainMessage(2, frame)
                    .sendToTarget();
            return;
        }
        // The old frame is cleared only after the new one is stored and reported, and through a
        // message, so it is not released during this call.
        DelayTarget previous = current;
        current = frame;
        callback.onFrameReady(frame.index);
        if (previous != null) {
            handler.obtainMessage(2,
                    previous).sendToTarget();
        }
        // isLoadPending is cleared only here, so the next load starts only after the current one
        // is delivered.
        isLoadPending = false;
        loadNextFrame();
    }

    /**
     * Builds the one request template reused for every frame. The GifDecoder is the model,
     * GifFrameModelLoader loads it, GifFrameResourceDecoder decodes it with the bitmap pool, and
     * NullEncoder is the source encoder. Memory and disk caches are both skipped, so no frame is
     * served from a cache.
     */
    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> getRequestBuilder(
            Context context,
            GifDecoder gifDecoder, int w, int h, BitmapPool bitmapPool) {
        GifFrameResourceDecoder frameResourceDecoder =
                new GifFrameResourceDecoder(bitmapPool);
        GifFrameModelLoader frameLoader = new GifFrameModelLoader();
        Encoder<GifDecoder> sourceEncoder = NullEncoder.get();

        return Glide.with(context)
                .using(frameLoader,
                        GifDecoder.class)
                .load(gifDecoder).as(Bitmap.class).sourceEncoder(sourceEncoder).decoder(frameResourceDecoder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(w, h);
    }

    private class FrameLoaderCallback implements Handler.Callback {
        // what == 1: a frame is ready to show, what == 2: a finished target is cleared
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 returns true as handled; message 2 and any other value fall through to
            // Handler.handleMessage, which does nothing on this plain Handler.
            if (msg.what == 1) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == 2) {
                Glide.clear((DelayTarget) msg.obj);
            }
            return false;
        }
    }

    /**
     * Receives the decoder index of each frame as it becomes current; a three-frame GIF reports 0,
     * 1, 2, 0 and onward.
     */
    public interface FrameCallback {
        void onFrameReady(int index);
    }

    /**
     * Two instances are equal only when built with the same UUID; updateDiskCacheKey always
     * throws, so this key cannot be written into a digest.
     */
    static class FrameSignature implements Key {
        private final UUID uuid;

        public FrameSignature() {
            this(UUID.randomUUID());
        }

        FrameSignature(UUID id) {
            this.uuid = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FrameSignature
                    && ((FrameSignature) o).uuid.equals(uuid);
        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest)
                throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * Keeps the loaded bitmap and sends message 1 for itself at targetTime instead of handing it
     * over at once.
     */
    static class DelayTarget extends SimpleTarget<Bitmap> {
        private final int index;
        private final Handler handler;
        /**
         * An uptimeMillis instant; if it has already passed when the bitmap arrives, the message
         * is delivered on the looper's next pass.
         */
        private final long targetTime;
        private Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        public Bitmap getResource() {
            return resource;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            this.resource = resource;
            Message msg = handler.obtainMessage(1, this);
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

}

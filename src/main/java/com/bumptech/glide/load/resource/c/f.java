package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads frames one at a time, delivers each to the listener through the handler at its due time,
 * and clears the frame it replaces once the new one is current.
 */
class f {
    private boolean d = false;
    private final com.bumptech.glide.b.a_2 b;
    private final Handler c;
    private a_2 g;
    private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;
    private final b_2 a;
    private boolean e = false;
    private boolean h;

    public f(Context context, b_2 listener, com.bumptech.glide.b.a_2 gifDecoder, int w, int h) {
        this(listener, gifDecoder, null,
                a(context, gifDecoder, w, h,
                        g_2.a(context).a()));
    }

    f(b_2 listener, com.bumptech.glide.b.a_2 gifDecoder, Handler handler,
                e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // Without a handler, messages go through c on the main looper, so frames are shown and
        // cleared on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c());
        }
        this.a = listener;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not " + "be null");
        }
        f_3 = f_3.b(transformation);
    }

    /**
     * A second call while running does nothing; clearing h lets delivered frames be shown again
     * after c().
     */
    public void a() {
        if (!d) {
            d = true;
            h = false;
            e();
        }
    }

    /**
     * Only stops new loads from being scheduled; a load already in flight still arrives in a().
     */
    public void b() {
        d = false;
    }

    /**
     * Setting h makes any frame that arrives later be cleared instead of shown.
     */
    public void c() {
        b();
        if (g != null) {
            g_2.a(g);
            g = null;
        }
        h = true;
    }


    public Bitmap d() {
        return g != null ? g.b_()
                : null;
    }

    private void e() {
        // e allows only one load in flight; a() resets it after each delivered frame.
        if (!d || e) {
            return;
        }
        e = true;
        // Uses the uptimeMillis clock because a_2 posts the ready frame with sendMessageAtTime,
        // which counts on that same clock.
        long targetTime = SystemClock.uptimeMillis()
                + b.b();
        b.a();
        a_2 next = new
                a_2(c,
                b.d(), targetTime);
        // A fresh d per request makes its key unequal to every earlier key, since d compares by
        // random UUID.
        f_3.b(new d()).a(next);
    }

    void a(a_2 frame) {
        if (h) {
            c.obtainMessage(2, frame)
                    .sendToTarget();
            return;
        }
        // The old frame is cleared only after the new one is stored and reported, and through a
        // message, so it is not released during this call.
        a_2 previous = g;
        g = frame;
        a.b(frame.b);
        if (previous != null) {
            c.obtainMessage(2,
                    previous).sendToTarget();
        }
        // e is cleared only here, so the next load starts only after the current one is delivered.
        e = false;
        e();
    }

    private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(
            Context context,
            com.bumptech.glide.b.a_2 gifDecoder, int w, int h, com.bumptech.glide.load.engine.a.c bitmapPool) {
        h bitmapTransformation =
                new h(bitmapPool);
        g imageDecoder = new g();
        com.bumptech.glide.load.b_2 decodeFormat = com.bumptech.glide.load.resource.a_2.b();

        return g_2.b(context)
                .a(imageDecoder,
                        com.bumptech.glide.b.a_2.class)
                .a(gifDecoder).a(Bitmap.class).b(decodeFormat).b(bitmapTransformation).b(true).b(com.bumptech.glide.load.engine.b_2.NONE).b(w, h);
    }

    private class c implements Handler.Callback {
        // what == 1: a frame is ready to show, what == 2: a finished target is cleared
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                a(target);
                return true;
            } else if (msg.what == 2) {
                g_2.a((a_2) msg.obj);
            }
            return false;
        }
    }

    public interface b_2 {
        void b(int index);
    }

    /**
     * Two instances are equal only when built with the same UUID; a(MessageDigest) always throws,
     * so this key cannot be written into a digest.
     */
    static class d implements com.bumptech.glide.load.c {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d
                    && ((d) o).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void a(MessageDigest messageDigest)
                throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * Keeps the loaded bitmap and sends message 1 for itself at targetTime instead of handing it
     * over at once.
     */
    static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {
        private final int b;
        private final Handler a;
        private final long c;
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap b_() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c<? super Bitmap> glideAnimation) {
            this.d = resource;
            Message msg = a.obtainMessage(1, this);
            a.sendMessageAtTime(msg, c);
        }
    }

}

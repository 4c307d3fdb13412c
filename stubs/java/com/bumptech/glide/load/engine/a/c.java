// Stand-in under the obfuscated name f.java uses: Glide 3's BitmapPool (holds the pool Glide.get(context) uses).
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class c {
    private final BitmapPool pool;

    public c(BitmapPool pool) {
        this.pool = pool;
    }

    public BitmapPool a() {
        return pool;
    }
}

// Stand-in under the obfuscated name f.java uses: Glide 3's GifFrameResourceDecoder, which is package-private in
// the jar, so its decode is repeated here: the decoder's next frame, as a BitmapResource backed by the pool.
package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;

import com.bumptech.glide.b.a_2;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.a.c;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

class h implements ResourceDecoder<a_2, Bitmap> {
    private final BitmapPool bitmapPool;

    h(c bitmapPool) {
        this.bitmapPool = bitmapPool.a();
    }

    @Override
    public Resource<Bitmap> decode(a_2 source, int width, int height) {
        return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
    }

    @Override
    public String getId() {
        return "GifFrameResourceDecoder.com.bumptech.glide.load.resource.gif";
    }
}

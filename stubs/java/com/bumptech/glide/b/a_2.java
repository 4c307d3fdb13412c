// Stand-in under the obfuscated name f.java uses: Glide 3's GifDecoder (com.bumptech.glide.gifdecoder.GifDecoder).
package com.bumptech.glide.b;

import com.bumptech.glide.gifdecoder.GifDecoder;

public class a_2 extends GifDecoder {

    public a_2(GifDecoder.BitmapProvider provider) {
        super(provider);
    }

    /** advance() */
    public void a() {
        advance();
    }

    /** getNextDelay() */
    public int b() {
        return getNextDelay();
    }

    /** getCurrentFrameIndex() */
    public int d() {
        return getCurrentFrameIndex();
    }
}

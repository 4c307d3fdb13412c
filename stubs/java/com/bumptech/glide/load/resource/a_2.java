// Stand-in under the obfuscated name f.java uses: Glide 3's NullEncoder; b() is NullEncoder.get().
package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b_2;

public class a_2<T> extends NullEncoder<T> implements b_2<T> {
    private static final a_2<?> NULL_ENCODER = new a_2<Object>();

    @SuppressWarnings("unchecked")
    public static <T> b_2<T> b() {
        return (b_2<T>) NULL_ENCODER;
    }
}

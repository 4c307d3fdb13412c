// Stand-in under the obfuscated name f.java uses: Glide 3's Encoder.
package com.bumptech.glide.load;

public interface b_2<T> extends Encoder<T> {
}

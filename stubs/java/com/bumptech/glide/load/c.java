// Stand-in under the obfuscated name f.java uses: Glide 3's Key; a(MessageDigest) is updateDiskCacheKey.
package com.bumptech.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface c extends Key {

    void a(MessageDigest messageDigest) throws UnsupportedEncodingException;

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        a(messageDigest);
    }
}

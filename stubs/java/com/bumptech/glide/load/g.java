// Stand-in under the obfuscated name f.java uses: Glide 3's Transformation.
package com.bumptech.glide.load;

public interface g<T> extends Transformation<T> {
}

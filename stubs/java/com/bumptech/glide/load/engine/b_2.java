// Stand-in under the obfuscated name f.java uses: Glide 3's DiskCacheStrategy.
package com.bumptech.glide.load.engine;

public enum b_2 {
    NONE(DiskCacheStrategy.NONE);

    final DiskCacheStrategy strategy;

    b_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy a() {
        return strategy;
    }
}

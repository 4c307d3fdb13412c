// Stand-in under the obfuscated name f.java uses: Glide 3's GlideAnimation (holds the one Glide passed).
package com.bumptech.glide.g.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public final class c<R> {
    private final GlideAnimation<R> animation;

    public c(GlideAnimation<R> animation) {
        this.animation = animation;
    }

    public GlideAnimation<R> a() {
        return animation;
    }
}

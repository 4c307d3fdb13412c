// Stand-in under the obfuscated name f.java uses: Glide 3's SimpleTarget; a(resource, animation) is onResourceReady.
package com.bumptech.glide.g.b;

import com.bumptech.glide.g.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {

    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        a(resource, wrap(glideAnimation));
    }

    public abstract void a(Z resource, c<? super Z> glideAnimation);

    private static <R> c<R> wrap(GlideAnimation<R> glideAnimation) {
        return new c<R>(glideAnimation);
    }
}

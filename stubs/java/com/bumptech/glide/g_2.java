// Stand-in under the obfuscated name f.java uses: Glide 3's Glide (get, clear, with) and, nested, the
// RequestManager chain using(loader, dataClass).load(model).as(resourceClass).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.a.c;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.request.target.Target;

public final class g_2 {
    private final Glide glide;

    private g_2(Glide glide) {
        this.glide = glide;
    }

    /** Glide.get(context) */
    public static g_2 a(Context context) {
        return new g_2(Glide.get(context));
    }

    /** getBitmapPool() */
    public c a() {
        return new c(glide.getBitmapPool());
    }

    /** Glide.clear(target) */
    public static void a(Target<?> target) {
        Glide.clear(target);
    }

    /** Glide.with(context) */
    public static Requests b(Context context) {
        return new Requests(Glide.with(context));
    }

    /** Glide 3's RequestManager. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** using(modelLoader, dataClass) */
        public <A, T> ModelRequest<A, T> a(ModelLoader<A, T> modelLoader, Class<T> dataClass) {
            return new ModelRequest<A, T>(manager.using(modelLoader, dataClass));
        }
    }

    /** Glide 3's RequestManager.GenericModelRequest. */
    public static final class ModelRequest<A, T> {
        private final RequestManager.GenericModelRequest<A, T> request;

        ModelRequest(RequestManager.GenericModelRequest<A, T> request) {
            this.request = request;
        }

        /** load(model) */
        public TypeRequest<A, T> a(A model) {
            return new TypeRequest<A, T>(request.load(model));
        }
    }

    /** Glide 3's RequestManager.GenericModelRequest.GenericTypeRequest. */
    public static final class TypeRequest<A, T> {
        private final RequestManager.GenericModelRequest<A, T>.GenericTypeRequest request;

        TypeRequest(RequestManager.GenericModelRequest<A, T>.GenericTypeRequest request) {
            this.request = request;
        }

        /** as(resourceClass) */
        public <Z> e_2<A, T, Z, Z> a(Class<Z> resourceClass) {
            return new e_2<A, T, Z, Z>(request.as(resourceClass));
        }
    }
}

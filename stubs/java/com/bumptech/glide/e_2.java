// Stand-in under the obfuscated name f.java uses: Glide 3's GenericRequestBuilder (wraps one).
package com.bumptech.glide;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.request.target.Target;

public class e_2<ModelType, DataType, ResourceType, TranscodeType> {
    private final GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder;

    e_2(GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> builder) {
        this.builder = builder;
    }

    /** transform(transformation) */
    @SuppressWarnings("unchecked")
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(
            com.bumptech.glide.load.g<ResourceType> transformation) {
        builder.transform(transformation);
        return this;
    }

    /** signature(key) */
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(com.bumptech.glide.load.c signature) {
        builder.signature(signature);
        return this;
    }

    /** sourceEncoder(encoder); takes any type, as f.java passes the null encoder raw. */
    @SuppressWarnings("unchecked")
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(
            com.bumptech.glide.load.b_2<?> sourceEncoder) {
        builder.sourceEncoder((com.bumptech.glide.load.b_2<DataType>) sourceEncoder);
        return this;
    }

    /** decoder(decoder) */
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(
            ResourceDecoder<DataType, ResourceType> decoder) {
        builder.decoder(decoder);
        return this;
    }

    /** skipMemoryCache(skip) */
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(boolean skip) {
        builder.skipMemoryCache(skip);
        return this;
    }

    /** diskCacheStrategy(strategy) */
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(
            com.bumptech.glide.load.engine.b_2 strategy) {
        builder.diskCacheStrategy(strategy.a());
        return this;
    }

    /** override(width, height) */
    public e_2<ModelType, DataType, ResourceType, TranscodeType> b(int width, int height) {
        builder.override(width, height);
        return this;
    }

    /** into(target) */
    public <Y extends Target<TranscodeType>> Y a(Y target) {
        return builder.into(target);
    }
}

// Stand-in under the obfuscated name f.java uses: Glide 3's GifFrameModelLoader, which is package-private in the
// jar, so it is repeated here: the data fetched for a GIF decoder is the decoder itself.
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.b.a_2;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

class g implements ModelLoader<a_2, a_2> {

    @Override
    public DataFetcher<a_2> getResourceFetcher(final a_2 decoder, int width, int height) {
        return new DataFetcher<a_2>() {
            @Override
            public a_2 loadData(Priority priority) {
                return decoder;
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                return String.valueOf(decoder.getCurrentFrameIndex());
            }

            @Override
            public void cancel() {
            }
        };
    }
}

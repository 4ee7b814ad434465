/*
 * Glide ModelLoader that turns an ImageModel into a GlideUrl and fetches it with Glide's
 * HttpUrlFetcher. The Factory builds a new loader on each call and has nothing to tear down.
 */
package loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import model.ImageModel;

/**
 * Glide's loader from an ImageModel to the stream of its URL.
 */
public class StreamLoader implements ModelLoader<ImageModel, InputStream> {
    @Override
    public final LoadData<InputStream> buildLoadData(ImageModel model, int width, int height, Options options) {
        GlideUrl url = new GlideUrl(model.url);
        // The GlideUrl is also the cache key, so models with the same URL share cached data. 2500
        // is the fetcher's timeout in milliseconds.
        return new LoadData<>(url, new HttpUrlFetcher(url, 2500));
    }

    @Override
    public final boolean handles(ImageModel model) {
        // Accepts every ImageModel without inspecting it.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<ImageModel, InputStream> {
        @Override
        public final ModelLoader<ImageModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StreamLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}

/*
 * Stand-in for Album's com.yanzhenjie.album.AlbumConfig (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * The image loader the picker and gallery use. Until the app calls
 * {@link Album#initialize(AlbumConfig)}, images load through Glide.
 */
public class AlbumConfig {

    private final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        this.albumLoader = builder.albumLoader != null ? builder.albumLoader : new GlideLoader();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public AlbumLoader getAlbumLoader() {
        return albumLoader;
    }

    public static class Builder {
        private AlbumLoader albumLoader;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.albumLoader = loader;
            return this;
        }

        /** The picker's texts are its own; the locale changes nothing. */
        public Builder setLocale(Locale locale) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }

    /** The loader used before the app sets its own. */
    private static class GlideLoader implements AlbumLoader {
        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        }
    }
}

/*
 * Holds a loaded animation: its id, its library, its atlas bitmaps and atlas textures, and an
 * optional temporary sound file. The first four are required and checked at build time. Nested
 * Serializable types describe an image by its id and a list of sized assets, and ImageInfo records
 * whether an image is local or remote. Builder collects the values through setters, then build()
 * passes itself to the private constructor.
 */
package com.obvitro.olmec.media.flump.models;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.media.flump.ui.Texture;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FlumpAnimation {

    private final String id;
    private final FlumpLibrary library;
    private Map<String, Bitmap> atlasBitmaps;
    private Map<String, Texture> atlasTextures;
    private final File tempSoundFile;

    private FlumpAnimation(Builder builder) {
        // Preconditions.checkNotNull throws NullPointerException, so build() fails unless id,
        // library and both atlas maps were given; tempSoundFile may stay null.
        id = Preconditions.checkNotNull(builder.id);
        library = Preconditions.checkNotNull(builder.library);
        atlasBitmaps = Preconditions.checkNotNull(builder.atlasBitmaps);
        atlasTextures = Preconditions.checkNotNull(builder.atlasTextures);
        tempSoundFile = builder.tempSoundFile;
    }

    public FlumpLibrary getLibrary() {
        return library;
    }

    public Map<String, Bitmap> getAtlasBitmaps() {
        return atlasBitmaps;
    }

    public Map<String, Texture> getAtlasTextures() {
        return atlasTextures;
    }

    /**
     * An instance carries at most one present image: each factory sets one side from its argument
     * and the other side to absent, and a null argument leaves both absent.
     */
    public static class ImageInfo implements Serializable {

        private Optional<Image> localImage;
        private Optional<Image> remoteImage;

        private ImageInfo() {
        }

        public static ImageInfo createRemote(Image image) {
            ImageInfo info = new ImageInfo();
            info.remoteImage = Optional.fromNullable(image);
            info.localImage = Optional.absent();
            return info;
        }

        public static ImageInfo createLocal(Image image) {
            ImageInfo info = new ImageInfo();
            info.remoteImage = Optional.absent();
            info.localImage = Optional.fromNullable(image);
            return info;
        }

        public Optional<Image> getRemoteImage() {
            return remoteImage;
        }
    }

    public static class Asset implements Serializable {

        private final String path;
        private final String aspectRatio;
        private final int width;
        private final int height;

        @SuppressWarnings("PMD.ExcessiveParameterList")
        public Asset(String path, String aspectRatio, int width, int height) {
            this.path = path;
            this.aspectRatio = aspectRatio;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Image implements Serializable {

        private final String id;
        private final List<Asset> assets;

        public Image(String id, List<Asset> assets) {
            this.id = id;
            this.assets = assets;
        }

        public String getId() {
            return id;
        }

        /**
         * Replaces the asset list in place with its single largest-area asset, and on a tie the
         * earliest asset wins. For assets of 100x50, 80x80 and 80x80 the areas are 5000, 6400 and
         * 6400, so the first 80x80 stays. The list must support clear and add, and a null or empty
         * list is left as it is.
         */
        public void keepOnlyMaxResolutionAsset() {
            if (assets != null && !assets.isEmpty()) {
                Asset maxResAsset = assets.get(0);
                int maxRes = maxResAsset.getWidth() * maxResAsset.getHeight();

                for (int i = 1; i < assets.size(); i++) {
                    Asset asset = assets.get(i);

                    int assetRes = asset.getWidth() * asset.getHeight();
                    if (assetRes > maxRes) {
                        maxResAsset = asset;
                        maxRes = assetRes;
                    }
                }

                assets.clear();
                assets.add(maxResAsset);
            }
        }
    }

    public static class Builder {

        private final String id;
        private FlumpLibrary library;
        private Map<String, Bitmap> atlasBitmaps;
        private Map<String, Texture> atlasTextures;
        private File tempSoundFile;

        /**
         * Only the id is fixed at construction; every other value comes from a setter.
         */
        public Builder(String id) {
            this.id = id;
        }

        public FlumpAnimation build() {
            return new FlumpAnimation(this);
        }

        public Builder setLibrary(FlumpLibrary library) {
            this.library = library;
            return this;
        }

        /**
         * Returns void, unlike setLibrary and setTempSoundFile, so it can't be chained. It must
         * still be called before build().
         */
        public void setAtlasBitmaps(Map<String, Bitmap> atlasBitmaps) {
            this.atlasBitmaps = atlasBitmaps;
        }

        /**
         * Also returns void, and is required before build() just as the bitmaps are.
         */
        public void setAtlasTextures(Map<String, Texture> atlasTextures) {
            this.atlasTextures = atlasTextures;
        }

        public Builder setTempSoundFile(File tempSoundFile) {
            this.tempSoundFile = tempSoundFile;
            return this;
        }
    }
}

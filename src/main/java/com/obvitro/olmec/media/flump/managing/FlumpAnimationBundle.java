/*
 * Serves Flump animations packaged in the app's assets, where each subfolder of the "flump" asset
 * folder is one animation id holding "library.json", "sound.mp3", atlas files and an "images"
 * folder of per-density pictures. The id list is read once at construction, and contains() checks
 * against it. The library is parsed from JSON with Gson. The sound is copied out through the
 * supplied FlumpAnimationCache, because the asset itself is only reachable as a stream. Image
 * paths are picked by screen density, preferring WebP over PNG.
 */
package com.obvitro.olmec.media.flump.managing;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvitro.olmec.media.flump.managing.http.utils.FlumpLibraryDeserializer;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.media.flump.models.FlumpStoreException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FlumpAnimationBundle extends FlumpAnimationSource {

	static final String DIR_SEPARATOR = File.separator;

	private final Context context;
	private final FlumpAnimationCache animationCache;
	/**
	 * Top-level names under "flump"; empty if the asset listing failed, so contains() is then
	 * false for every id.
	 */
	private final List<String> bundledAnimationsIds;
	/**
	 * One of "xxhdpi", "xhdpi", "hdpi" or "mdpi", fixed for the lifetime of this bundle.
	 */
	private final String densityName;

	public FlumpAnimationBundle(Context context, FlumpAnimationCache animationCache) {
		this.context = context;
		this.animationCache = animationCache;
		this.bundledAnimationsIds = Collections.unmodifiableList(listFilesInAssetFolder(context, "flump"));
        this.densityName = getDensityName(context);
    }

	public List<String> getIds() {
		return bundledAnimationsIds;
	}

	@Override
	public boolean contains(String animationId) {
		return bundledAnimationsIds.contains(animationId);
	}

	@Override
	protected FlumpLibrary loadFlumpLibrary(String animationId) throws FlumpLoadException {
		Reader reader = null;
		try {
			// Example: id "intro" opens "flump/intro/library.json" on Android, where
			// File.separator is "/".
			InputStream is = context.getAssets().open("flump" + DIR_SEPARATOR + animationId + DIR_SEPARATOR + "library.json");
			reader = new InputStreamReader(is, "UTF-8");
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(FlumpLibrary.class, new FlumpLibraryDeserializer())
					.create();
        	return gson.fromJson(reader, FlumpLibrary.class);
		} catch (IOException e) {
			// An IOException here (missing asset or read failure) is logged and rethrown wrapped
			// as FlumpLoadException.
			Timber.e(e, "error parsing flump library for id: " + animationId);
			throw new FlumpLoadException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Timber.w(e, "error closing InputStreamReader");
				}
			}
		}
	}

	@Override
	protected File createTempSoundFile(String animationId) throws IOException, FlumpStoreException {
		InputStream input = context.getAssets().open("flump" + DIR_SEPARATOR + animationId + DIR_SEPARATOR + "sound.mp3");
		// The cache copies the asset stream into a temporary file and closes the stream itself.
		return animationCache.createTempSoundFile(animationId, input);
	}

	public FlumpAnimation.ImageInfo getAnimationImageInfo(String animationId) {
        String imagePath = getImagePath(animationId);
        // A single asset pointing at the density-specific asset path, with empty strings and zero
        // sizes, is wrapped as local image info.
        FlumpAnimation.Asset asset = new FlumpAnimation.Asset(imagePath, "", 0, 0);
        List<FlumpAnimation.Asset> assets = new ArrayList<FlumpAnimation.Asset>();
        assets.add(asset);
		FlumpAnimation.Image image = new FlumpAnimation.Image("", assets);
		return FlumpAnimation.ImageInfo.createLocal(image);
	}

    @Override
    protected InputStream getAtlasInputStream(String animationId, String atlasName) throws IOException {
        return context.getAssets().open("flump" + DIR_SEPARATOR + animationId + DIR_SEPARATOR + atlasName);
    }

    String getImagePath(String animationId) {
        String imageDirPath = "flump" + DIR_SEPARATOR + animationId + DIR_SEPARATOR + "images";
        String webpImageFilename = densityName + ".webp";
        // Only the WebP file is checked against the listing; the PNG path is returned unchecked as
        // the fallback. Example: density 2.0 and id "intro" give "flump/intro/images/xhdpi.webp"
        // if listed, else "flump/intro/images/xhdpi.png".
        return (isAssetImageAvailable(imageDirPath, webpImageFilename)) ?
                imageDirPath + DIR_SEPARATOR + webpImageFilename :
                imageDirPath + DIR_SEPARATOR + densityName + ".png";
    }

	private boolean isAssetImageAvailable(String imageDirPath, String imageFilename) {
		boolean imageFound = false;
        try {
            // A failed listing is logged and treated as "not found", which selects the PNG path.
            imageFound = Arrays.asList(context.getAssets().list(imageDirPath)).contains(imageFilename);
        } catch (IOException ex) {
            Timber.w("Image file not found: " + ex.getMessage());
        }
		return imageFound;
	}

	private List<String> listFilesInAssetFolder(Context context, String folderPath) {
		List<String> files = new ArrayList<String>();
		try {
			files = Arrays.asList(context.getAssets().list(folderPath));
		} catch (IOException e) {
			Timber.e(e, "error finding files in asset dir: " + folderPath);
		}
		return files;
	}

    private String getDensityName(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// Thresholds are checked from highest down: 3.5 gives "xxhdpi", 2.625 gives "xhdpi", 1.5
		// gives "hdpi", and anything below 1.5, such as 1.0, gives "mdpi".
		return density >= 3.0 ? "xxhdpi" : 
			   density >= 2.0 ? "xhdpi" : 
			   density >= 1.5 ? "hdpi" : "mdpi";
	}
}

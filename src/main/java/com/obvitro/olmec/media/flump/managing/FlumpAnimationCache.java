/*
 * Keeps downloaded Flump animations on disk under "flumps" in the external cache directory, one
 * subdirectory per animation id. Each subdirectory holds a Java-serialized library in "data", a
 * serialized image in "image", atlas files, a "sound" file and an empty marker file "remote_<n>"
 * whose name records the remote index. An id counts as cached only when its directory contains
 * "data". The store methods funnel through storeObject or storeFile, which create the directory on
 * demand. Reads come back through loadFlumpLibrary, getAtlasInputStream and
 * getCachedAnimationImage. The shared lock is taken by getAnimation, image reads and prune, so a
 * prune cannot delete files while those reads are in progress.
 */
package com.obvitro.olmec.media.flump.managing;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.media.flump.models.FlumpStoreException;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FlumpAnimationCache extends FlumpAnimationSource {

    private static final String TAG = FlumpAnimationCache.class.getSimpleName();

    /**
     * Parent of all per-id cache directories; temporary sound files "temp_sound_<id>" are also
     * written directly here.
     */
    private final File rootDirectory;
    private final FilenameFilter dataFileFilter = new DataFileFilter();
    private final FilenameFilter remoteIndexFileFilter = new RemoteIndexFileFilter();
    /**
     * Guards getAnimation, getCachedAnimationImage and prune; the store methods do not take it.
     */
    private final Object lock = new Object();

    public FlumpAnimationCache(Context context) {
        // A null context fails here with an exception instead of later when the cache directory is
        // resolved.
        Preconditions.checkNotNull(context, getClass().getSimpleName() + " requires non-null context");
        rootDirectory = new File(context.getExternalCacheDir(), "flumps");
        if (!rootDirectory.exists()) {
            rootDirectory.mkdirs();
            rootDirectory.setExecutable(true, false);   // makes the directory accessible to all users
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries; the
     * directory itself is removed last.
     */
    private void clearDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    clearDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
        directory.delete();
    }

    /**
     * Retrieves the remote index of the cached flump, which is embedded in the name of its
     * remote index file.
     *
     * @return Integer: the remote index of the cached flump for specified animationId. <br>
     *          Returns -1 if no matching file, more than one matching file or an unparsable index is found.
     */
    public int getRemoteIndex(String id) {
        // If the id has no directory, list returns null and the method falls through to -1.
        File cacheDirectory = getCacheDirectory(id);
        String[] list = cacheDirectory.list(remoteIndexFileFilter);
        if (list != null && list.length == 1) {
            // Example: a marker named "remote_42" yields 42; "remote_x" fails parsing and yields
            // -1.
            String remoteIndexString = list[0].replaceFirst("^remote_", "");
            try {
                return Integer.parseInt(remoteIndexString);
            } catch (NumberFormatException e) {
            }
        }
        return -1;
    }

    /**
     * Retrieves the remote index for each of the given animation ids that has one cached.
     *
     * @return Map<String, Integer> where the key is animation id, and the value is remote index for the respective
     *         animation id. Returns an empty Map if none of the ids has a cached remote index.
     */
    public Map<String, Integer> getIdsToRemoteIndicesMap(List<String> ids) {
        // Ids whose lookup gives -1 are left out. A duplicate id in the input maps to the same
        // key, so it appears once.
        Map<String, Integer> idsToRemoteIndices = new ArrayMap<>();
        for (String id : ids) {
            int remoteIndex = getRemoteIndex(id);
            if (remoteIndex != -1){
                idsToRemoteIndices.put(id, remoteIndex);
            }
        }
        return idsToRemoteIndices;
    }

    @Override
    public boolean contains(String animationId) {
        File cacheDir = getCacheDirectory(animationId);
        // The filter matches only the exact name "data", so the length is 0 or 1; 1 means the
        // library was stored.
        return cacheDir.exists() && cacheDir.list(dataFileFilter).length == 1;
    }

    public List<String> getIds() {
        File[] cacheDirectories = rootDirectory.listFiles();
        List<String> ids;
        if (cacheDirectories == null) {
            ids = Collections.emptyList();
        } else {
            ids = new ArrayList<String>(cacheDirectories.length);
            // Plain files in the root, such as temp_sound_ files, give a null list and are
            // skipped, so only directories holding "data" become ids.
            for (File cacheDirectory : cacheDirectories) {
                String[] list = cacheDirectory.list(dataFileFilter);
                if (list != null && list.length == 1) {
                    ids.add(cacheDirectory.getName());
                }
            }
        }
        return ids;
    }

    @Override
    protected FlumpLibrary loadFlumpLibrary(String animationId)
            throws FlumpLoadException {
        ObjectInputStream input = null;
        FileInputStream fileInput = null;
        try {
            // Reads back the object written by storeLibrary through Java serialization; a missing
            // file or class mismatch surfaces as FlumpLoadException.
            File inputFile = new File(getCacheDirectory(animationId), "data");
            fileInput = new FileInputStream(inputFile);
            input = new ObjectInputStream(new BufferedInputStream(fileInput));
            return (FlumpLibrary) input.readObject();

        } catch (IOException | ClassNotFoundException e) {
            throw new FlumpLoadException(e);
        } finally {
            // A corrupt file leaves the object stream unopened, so the file stream is closed alone.
            Closeable opened = input != null ? input : fileInput;
            if (opened != null) {
                try {
                    opened.close();
                } catch (IOException e) {
                    Timber.w(e, "Error occured closing input stream");
                }
            }
        }
    }

    @Override
    public Optional<FlumpAnimation> getAnimation(String id) throws FlumpLoadException {
        synchronized (lock) {
            // Holding the lock keeps prune from deleting this id's files while the animation is
            // being assembled.
            return super.getAnimation(id);
        }
    }

    public FlumpAnimation.ImageInfo getAnimationImageInfo(String animationId) {
        // The result passed on may be null when no image was cached or it could not be read.
        return FlumpAnimation.ImageInfo.createRemote(getCachedAnimationImage(animationId));
    }

    private FlumpAnimation.Image getCachedAnimationImage(String animationId) {
        File inputFile = new File(getCacheDirectory(animationId), "image");
        synchronized (lock) {
            // The existence check happens under the lock, so prune cannot remove the file between
            // the check and the read.
            if (!inputFile.exists()) return null;
            ObjectInputStream input = null;
            FileInputStream fileInput = null;
            try {
                fileInput = new FileInputStream(inputFile);
                input = new ObjectInputStream(fileInput);
                Object image = input.readObject();
                if (image == null) return null;
                return (FlumpAnimation.Image) image;
            } catch (IOException | ClassNotFoundException e) {
                // Read failures are not propagated; the caller gets null just as if nothing had
                // been cached.
                Timber.w(e, "Error occured while reading cached animation images for id: " + animationId);
                return null;
            } finally {
                Closeable opened = input != null ? input : fileInput;
                if (opened != null) {
                    try {
                        opened.close();
                    } catch (IOException e) {
                        Timber.w(e, "Error occured closing input stream");
                    }
                }
            }
        }
    }

    @Override
    protected InputStream getAtlasInputStream(String animationId, String atlasName) throws IOException {
        File atlasFile = new File(getCacheDirectory(animationId), atlasName);
        // Throws FileNotFoundException if the atlas was never stored under that name.
        return new FileInputStream(atlasFile);
    }

    @Override
    public File createTempSoundFile(String animationId) throws IOException, FlumpStoreException {
        File source = getSoundFile(animationId);
        // Opening the cached "sound" file throws FileNotFoundException when no sound was stored;
        // storeFile closes the stream after copying.
        return createTempSoundFile(animationId, new FileInputStream(source));
    }

    public File createTempSoundFile(String animationId, InputStream soundFileInputStream) throws IOException, FlumpStoreException {
        // The copy goes to the root directory, and a second call for the same id overwrites the
        // earlier temporary file.
        return storeFile(rootDirectory, "temp_sound_" + animationId, soundFileInputStream);
    }

    public File getSoundFile(String id) {
        return new File(getCacheDirectory(id), "sound");
    }

    /**
     * Deletes flumps that are not included in the provided list of animation ids.
     * @param idsToKeep list of flump ids that need to be kept in the cache
     * @return List of all ids of deleted flumps
     */
    public List<String> prune(List<String> idsToKeep) {
        synchronized (lock) {
            List<String> deletedAnimationIds = new ArrayList<>();
            String[] directoriesArray = rootDirectory.list();
            if (directoriesArray != null) {
                // A mutable copy is needed because removeAll is not supported on the fixed-size
                // list from Arrays.asList.
                List<String> directories = new ArrayList<>(Arrays.asList(directoriesArray));
                directories.removeAll(idsToKeep);
                // Example: root entries {a, b, temp_sound_a} with idsToKeep [a] delete "b" and
                // return [b]; the temp file is not a directory, so delete returns false and it
                // stays.
                for (String directory : directories) {
                    boolean deleted = delete(directory);
                    if (deleted) {
                        deletedAnimationIds.add(directory);
                    }
                }
            }
            return deletedAnimationIds;
        }
    }

    public boolean delete(String animationId) {
        File f = new File(rootDirectory, animationId);
        // Returns true whenever the path was a directory, without checking whether each individual
        // deletion succeeded.
        if (f.isDirectory()) {
            clearDirectory(f);
            NLog.d(TAG, "removed cached data: " + animationId);
            return true;
        }
        return false;
    }

    public File storeAtlas(String animationId, String atlasName, InputStream data)
            throws FlumpStoreException {
        return storeFile(getCacheDirectory(animationId), atlasName, data);
    }

    public File storeSound(String animationId, InputStream data)
            throws FlumpStoreException {
        return storeFile(getCacheDirectory(animationId), "sound", data);
    }

    public File storeLibrary(String animationId, FlumpLibrary library)
            throws FlumpStoreException {
        return storeObject(animationId, library, "data");
    }

    public File storeImage(String animationId, FlumpAnimation.Image image)
            throws FlumpStoreException {
        // The caller's image is trimmed to its largest asset before being written, so the stored
        // copy holds only that asset.
        image.keepOnlyMaxResolutionAsset();
        return storeObject(animationId, image, "image");
    }

    public File storeRemoteIndex(String animationId, int latestRemoteIndex) throws FlumpStoreException {
        int cachedRemoteIndex = -1;
        // Passing -1 skips deleting any old marker.
        return storeRemoteIndex(animationId, latestRemoteIndex, cachedRemoteIndex);
    }

    public File storeRemoteIndex(String animationId, int latestRemoteIndex, int cachedRemoteIndex)
            throws FlumpStoreException {
        File animCacheDirectory = getCacheDirectory(animationId);
        // Example: cached 3 and latest 5 delete "remote_3" and then create an empty "remote_5". If
        // an old marker is left in place, getRemoteIndex sees two markers and returns -1.
        if (cachedRemoteIndex != -1) {
            File remoteIndexFile = new File(animCacheDirectory, createRemoteIndexFilename(cachedRemoteIndex));
            remoteIndexFile.delete();
        }
        return storeFile(animCacheDirectory, createRemoteIndexFilename(latestRemoteIndex),
                createEmptyInputStream());
    }

    private File storeObject(String animationId, Object objectToStore, String fileName)
            throws FlumpStoreException {
        File directory = getCacheDirectory(animationId);
        if (!directory.exists()) {
            directory.mkdirs();
            directory.setExecutable(true, false);
        }
        File outputFile = new File(directory, fileName);
        ObjectOutputStream output = null;
        try {
            // The whole object graph is serialized with Java serialization, so loadFlumpLibrary
            // and getCachedAnimationImage can only read it back while the classes stay
            // serialization-compatible.
            output = new ObjectOutputStream(new FileOutputStream(outputFile));
            output.writeObject(objectToStore);
        } catch (IOException e) {
            Timber.e(e, "Error saving animation object: " + fileName + ", for id: " + animationId);
            throw new FlumpStoreException(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    NLog.d(TAG, "Error closing stream", e);
                }
            }
        }
        return outputFile;
    }

    private File getCacheDirectory(String id) {
        return new File(rootDirectory, id);
    }

    private File storeFile(File directory, String fileName, InputStream data) throws FlumpStoreException {
        if (!directory.exists()) {
            directory.mkdirs();
            // Makes the new directory traversable by all users, matching the root directory set up
            // in the constructor.
            directory.setExecutable(true, false);
        }
        File outputFile = new File(directory, fileName);
        OutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
            // Copies the whole stream until end of input; for the empty marker stream this writes
            // a zero-length file.
            ByteStreams.copy(data, output);

        } catch (IOException e) {
            Timber.e(e, "Error saving file: " + fileName);
            throw new FlumpStoreException(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    NLog.d(TAG, "Error closing output", e);
                }
                // make the written file readable by all users
                outputFile.setReadable(true, false);
            }
            // The input stream is closed in every case, including after a failed copy, so callers
            // hand ownership of it to this method.
            try {
                data.close();
            } catch (IOException e) {
                NLog.d(TAG, "Error closing Input", e);
            }
        }
        return outputFile;
    }

    /**
     * Matches only the serialized library file, the marker that makes an id count as cached.
     */
    private static class DataFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            return "data".equals(filename);
        }
    }

    private static class RemoteIndexFileFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String filename) {
            // Any name with the prefix counts, whether or not the rest is a number; getRemoteIndex
            // handles non-numeric suffixes.
            return filename.startsWith("remote_");
        }
    }

    private static InputStream createEmptyInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                // Reports end of stream on the first read, so a copy from it writes nothing.
                return -1;
            }
        };
    }

    private static String createRemoteIndexFilename(int remoteIndex){
        return "remote_" + remoteIndex;
    }

}

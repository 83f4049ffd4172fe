/*
 * Saves and loads Java-serialized objects as files in one root directory under the app's external
 * cache. Failures become false or null instead of exceptions. The package-private helpers that
 * create files and streams and read or write objects are the only points touching I/O, so
 * subclasses can replace them.
 */
package com.obvitro.olmec.extra;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileIOManager {
    /**
     * This directory is created lazily by newFile on first use.
     */
    private final File rootDirectory;

    private FileIOManager(File rootDirectory) {
        this.rootDirectory = rootDirectory;
    }

    public boolean saveObject(Serializable objectToSave, String filename) {
        // success turns true only after writeObject returns; any IOException leaves it false.
        boolean success = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File outputFile = newFile(filename);
            fos = newFileOutputStream(outputFile);
            oos = newObjectOutputStream(fos);
            writeObject(oos, objectToSave);
            success = true;
        } catch (IOException ignored) {
        } finally {
            // The object stream closes first so its buffered bytes reach the file stream; a second
            // close of fos is harmless.
            close(oos);
            close(fos);
        }
        return success;
    }

    /**
     * Returns null for a missing or unreadable file, an unknown class or a failed cast.
     */
    public <T> T loadObject(String filename) {
        T loadedObject = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File inputFile = newFile(filename);
            fis = newFileInputStream(inputFile);
            ois = newObjectInputStream(fis);
            loadedObject = readObject(ois);
        } catch (IOException | ClassNotFoundException | ClassCastException ignored) {
        } finally {
            close(ois);
            close(fis);
        }
        return loadedObject;
    }

    public boolean deleteFile(String filename) {
        // Returns false when the file does not exist.
        return newFile(filename).delete();
    }

    public List<String> listFiles() {
        String[] filesArray = rootDirectory.list();
        // list returns null when the directory is missing or unreadable, which becomes an empty
        // list; the other result is a fixed-size list.
        return filesArray == null ? Collections.<String>emptyList() : Arrays.asList(filesArray);
    }

    void close(Closeable closeable) {
        // Streams may be null when opening failed, so null is skipped and close errors are
        // ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    void writeObject(ObjectOutputStream oos, Object object) throws IOException {
        oos.writeObject(object);
    }

    @SuppressWarnings("unchecked")
    <T> T readObject(ObjectInputStream ois) throws
            IOException,
            ClassNotFoundException,
            ClassCastException {
        // The cast is unchecked, so a mismatch usually surfaces at the caller's assignment.
        return (T) ois.readObject();
    }

    File newFile(String filename) {
        // If mkdirs fails, opening the stream afterward throws IOException, which the save and
        // load methods catch.
        if (!rootDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            rootDirectory.mkdirs();
            // ownerOnly false makes the directory traversable by all users.
            rootDirectory.setExecutable(true, false);
        }
        return new File(rootDirectory, filename);
    }

    ObjectInputStream newObjectInputStream(FileInputStream fis) throws IOException {
        return new ObjectInputStream(fis);
    }

    ObjectOutputStream newObjectOutputStream(FileOutputStream fos) throws IOException {
        return new ObjectOutputStream(fos);
    }

    FileInputStream newFileInputStream(File inputFile) throws IOException {
        return new FileInputStream(inputFile);
    }

    FileOutputStream newFileOutputStream(File outputFile) throws IOException {
        return new FileOutputStream(outputFile);
    }

    public static FileIOManager createExternalCacheManager(Context applicationContext, String rootDirName) {
        applicationContext = applicationContext.getApplicationContext();
        // If getExternalCacheDir returns null, File treats rootDirName as a relative path.
        File rootDirectory = new File(applicationContext.getExternalCacheDir(), rootDirName);
        return create(rootDirectory);
    }

    private static FileIOManager create(File rootDirectory) {
        return new FileIOManager(rootDirectory);
    }
}

// Small working replacement for Reservoir (com.anupcowkur.reservoir), a key/value disk cache library that is not served.
// Objects are stored with Java serialization (they must be Serializable), one file per key, in the app's cache dir;
// the oldest files are dropped when the cache grows past its size.
package com.anupcowkur.reservoir;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public class Reservoir {
    private static File dir;
    private static long maxSize;

    public static synchronized void init(Context context, long size) throws Exception {
        File d = new File(context.getCacheDir(), "reservoir");
        if (!d.isDirectory() && !d.mkdirs()) {
            throw new IOException("Cannot create " + d);
        }
        dir = d;
        maxSize = size;
    }

    public static synchronized void put(String key, Object object) throws Exception {
        if (!(object instanceof Serializable)) {
            throw new IOException("Object is not serializable: " + object);
        }
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
        trim();
    }

    public static void putAsync(final String key, final Object object, final ReservoirPutCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    put(key, object);
                } catch (Exception e) {
                    error = e;
                }
                final Exception result = error;
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result == null) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(result);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public static synchronized <T> T get(String key, Class<T> classOfT) throws Exception {
        File file = fileFor(key);
        if (!file.exists()) {
            throw new IOException("No object stored for key " + key);
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            // The object comes back as the class it was stored as, and the cast throws
            // ClassCastException when classOfT is another type. The library instead decodes its
            // stored JSON with Gson into a new classOfT.
            return classOfT.cast(in.readObject());
        } finally {
            in.close();
        }
    }

    private static File fileFor(String key) throws IOException {
        if (dir == null) {
            throw new IOException("Reservoir not initialized");
        }
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    private static void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - 1 && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}

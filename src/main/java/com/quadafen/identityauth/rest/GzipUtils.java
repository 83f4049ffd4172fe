/*
 * Helpers for reading a compressed HTTP body. containsGzip checks a Content-Encoding value,
 * decompressGzip inflates a stream into a UTF-8 string, and close shuts a stream, logging a
 * failure instead of throwing it.
 */
package com.quadafen.identityauth.rest;

import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

final class GzipUtils {
    private static final String LOG_TAG = GzipUtils.class.getSimpleName();

    private GzipUtils() {
        // no instances
    }

    /**
     * Matches substrings after lowercasing, so "GZIP, deflate", "x-gzip" and "compress" all give
     * true. A null or empty value gives false.
     */
    static boolean containsGzip(String contentEncoding) {
        boolean containsGzip = false;
        if (!TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = contentEncoding.toLowerCase(Locale.getDefault());
            containsGzip = contentEncoding.contains("gzip")
                    || contentEncoding.contains("x-gzip")
                    || contentEncoding.contains("compress");
        }
        return containsGzip;
    }

    static String decompressGzip(InputStream compressedIn) {
        Reader decompressedIn = null;
        String out = null;
        StringWriter stringWriter = null;

        try {
            // Closing this reader in the finally block also closes the GZIPInputStream and the
            // caller's stream. If the gzip header can't be read, the constructor throws before the
            // reader exists, and that stream is left open.
            decompressedIn = new InputStreamReader(new GZIPInputStream(compressedIn), "UTF-8");
            stringWriter = new StringWriter();

            char[] buffer = new char[10240];
            // Reads in 10240-char chunks until read returns -1 at the end of the data.
            for (int length = 0; (length = decompressedIn.read(buffer)) > 0; ) {
                stringWriter.write(buffer, 0, length);
            }
            out = stringWriter.toString();
        } catch (IOException e) {
            out = null;
            Log.e(LOG_TAG, "Error while decompressing gzip");
        } finally {
            close(stringWriter);
            close(decompressedIn);
        }

        return out;
    }

    static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error while closing stream: " + c);
            }
        }
    }
}

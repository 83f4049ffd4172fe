package com.quadafen.android.tveauthcomponent.requests;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/**
 * Helper methods for gzip processing
 */
final class GzipUtils {

	private static final String LOG_TAG = GzipUtils.class.getSimpleName();

	private GzipUtils() {
	}

	/**
	 * Inspects the given content encoding
	 *
	 * @param contentEncoding the given value of HTTP header 'Content-Encoding'
	 * @return true if the content should be treated as gzipped
	 */
	static boolean containsGzip(String contentEncoding) {
		// Lower-casing with a fixed locale keeps the match independent of the device language. A
		// null argument throws here, so callers check for null first.
		contentEncoding = contentEncoding.toLowerCase(Locale.US);
		// This is a substring match, so any header value containing "gzip" or "compress" counts as
		// gzipped.
		return (contentEncoding.contains("gzip") || contentEncoding.contains("x-gzip") || contentEncoding.contains("compress"));
	}

	/**
	 * Decompresses and reads the gzip stream
	 *
	 * @return the decompressed content. <code>Null</code> in case of error.
	 */
	static String decompressGzip(InputStream gzippedInputSteam) {
		InputStream gzipInputStream = null;
		Reader reader = null;
		Writer writer = null;
		try {
			gzipInputStream = new GZIPInputStream(gzippedInputSteam);

			reader = new InputStreamReader(gzipInputStream, "UTF-8");
			writer = new StringWriter();
			char[] buffer = new char[10240];
			// Copies in chunks of up to 10240 chars. The loop ends when read returns -1 at end of
			// stream.
			for (int length = 0; (length = reader.read(buffer)) > 0; ) {
				writer.write(buffer, 0, length);
			}

			return writer.toString();
		} catch (IOException e) {
			// Any read or gzip format error ends up here, and the method returns null instead of
			// throwing.
			Log.e(LOG_TAG, "Error while decompressing gzip");
		} finally {
			// Closing the reader also closes the gzip stream and the source stream it wraps, so
			// neither is closed separately.
			close(writer);
			close(reader);
		}

		// no data available
		return null;
	}

	private static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				Log.e(LOG_TAG, "Error while closing stream: " + stream);
			}
		}
	}
}

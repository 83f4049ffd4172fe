// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
// Reads a media playlist's duration (its #EXTINF entries); for a master playlist, that of its first variant.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {
    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new ParserException("not an HLS playlist: " + connectionUrl);
        }
        double seconds = 0;
        boolean ended = false;
        boolean variant = false;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
            } else if (line.startsWith("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (variant && !line.isEmpty() && !line.startsWith("#")) {
                // Unlike ExoPlayer, whose parser returns a master playlist listing its variants
                // without loading any, this stub fetches the first variant itself and returns that
                // playlist's duration under the master's URL.
                String uri = new URL(new URL(connectionUrl), line).toString();
                try (InputStream in = new URL(uri).openStream()) {
                    return new HlsPlaylist(connectionUrl, parse(uri, in).durationUs);
                }
            }
        }
        return new HlsPlaylist(connectionUrl, ended ? (long) (seconds * 1000000) : -1);
    }
}

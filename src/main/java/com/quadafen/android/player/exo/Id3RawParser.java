/*
 * Parses ID3v2 tags for ExoPlayer's metadata pipeline. canParse accepts only the application/id3
 * MIME type. parse checks the 10-byte header, reads the tag size, skips a flagged extended header,
 * then walks frames until the tag ends or a zero byte marks padding. Sizes are read with synchsafe
 * or int32 according to the major version.
 */
package com.quadafen.android.player.exo;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.metadata.MetadataParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits an ID3v2 tag (v2.3 or v2.4) into its frames, each frame id mapped to the frame's raw
 * body, unparsed. A frame id seen twice keeps its last body.
 */
public class Id3RawParser implements MetadataParser<Map<String, byte[]>> {

    @Override
    public boolean canParse(String mimeType) {
        return "application/id3".equals(mimeType);
    }

    @Override
    public Map<String, byte[]> parse(byte[] data, int size) throws ParserException {
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            throw new ParserException("Not an ID3v2 tag");
        }
        final int version = data[3];
        final int flags = data[5];
        // The tag size excludes the 10-byte header and is clamped to size; size bytes 00 00 02 01
        // give 257, so end is 267.
        final int end = Math.min(size, 10 + synchsafe(data, 6));
        int pos = 10;
        // An extended header, when flagged, comes before the frames.
        if ((flags & 0x40) != 0 && pos + 4 <= end) {
            // A v2.4 extended header size is synchsafe and counts its own 4 bytes; a v2.3 size is
            // a plain int that does not, hence the added 4.
            pos += version >= 4 ? synchsafe(data, pos) : 4 + int32(data, pos);
        }

        final Map<String, byte[]> frames = new LinkedHashMap<>();
        while (pos + 10 <= end && data[pos] != 0) {
            final String id = new String(data, pos, 4, StandardCharsets.ISO_8859_1);
            final int frameSize = version >= 4 ? synchsafe(data, pos + 4) : int32(data, pos + 4);
            final int bodyStart = pos + 10;
            // int32 yields a negative size when the top bit is set, so that case is rejected along
            // with frames that overrun the tag.
            if (frameSize < 0 || bodyStart + frameSize > end) {
                throw new ParserException("ID3 frame " + id + " runs past the end of the tag");
            }
            frames.put(id, Arrays.copyOfRange(data, bodyStart, bodyStart + frameSize));
            pos = bodyStart + frameSize;
        }
        return frames;
    }

    private static int synchsafe(byte[] data, int pos) {
        return ((data[pos] & 0x7f) << 21) | ((data[pos + 1] & 0x7f) << 14)
                | ((data[pos + 2] & 0x7f) << 7) | (data[pos + 3] & 0x7f);
    }

    private static int int32(byte[] data, int pos) {
        return ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
    }
}

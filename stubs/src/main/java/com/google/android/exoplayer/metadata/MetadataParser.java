// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.metadata;

import com.google.android.exoplayer.ParserException;

public interface MetadataParser<T> {
    boolean canParse(String mimeType);

    T parse(byte[] data, int size) throws ParserException;
}

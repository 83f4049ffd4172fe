// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public class DefaultUriDataSource implements UriDataSource {
    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent,
            boolean allowCrossProtocolRedirects) {
    }
}

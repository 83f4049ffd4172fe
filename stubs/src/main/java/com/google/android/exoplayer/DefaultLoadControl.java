// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer), which is not served: only the members the project calls.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl(DefaultAllocator allocator) {
    }
}

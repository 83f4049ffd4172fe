package com.quadafen.android.player.api;

public final class R {
    public static final class string {
        public static final int android_device = 2131362038;
        public static final int app_name = 2131362039;

        public static final int mediagen_stream_expired_error = 2131362180;
    }
}

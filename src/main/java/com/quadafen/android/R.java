package com.quadafen.android;

public final class R {

  public static final class string {

    public static final int android_device = 0x7f0a00f6;
    public static final int app_name = 0x7f0a00f7;
    public static final int auth_error = 0x7f0a00fa;
    public static final int base_appName_url = 0x7f0a00e5;
    public static final int brightcove_video_cloud_url = 0x7f0a00e6;
    public static final int config_context_error = 0x7f0a0115;
    public static final int config_fetch_error = 0x7f0a0116;
    public static final int config_location_error = 0x7f0a0059;
    public static final int config_parse_error = 0x7f0a0117;
    public static final int general_error = 0x7f0a005a;
    public static final int load_error = 0x7f0a017f;
    public static final int mediagen_fetch_error = 0x7f0a0182;
    public static final int mediagen_parse_error = 0x7f0a0183;
    public static final int mediagen_stream_expired_error = 0x7f0a0184;
    public static final int mrss_fetch_error = 0x7f0a0185;
    public static final int mrss_parse_error = 0x7f0a0186;
    public static final int playback_error = 0x7f0a0190;
    public static final int plugin_error = 0x7f0a0191;
    public static final int pmt_service_url = 0x7f0a00e7;
    public static final int render_error = 0x7f0a0192;
    public static final int restriction_error = 0x7f0a0193;
  }

  public static final class id {
    public static final int error_slate = 0x7f120038;
    public static final int loading_panel = 0x7f120055;
    public static final int mediagen_overlay_root = 0x7f120056;
    public static final int video_player = 0x7f120068;
  }

  public static final class styleable {
    public static final int[] PercentLayout_Layout = new int[] {
            0x7f0101c9,
            0x7f0101ca,
            0x7f0101cb,
            0x7f0101cc,
            0x7f0101cd,
            0x7f0101ce,
            0x7f0101cf,
            0x7f0101d0,
            0x7f0101d1,
            0x7f0101d2,
    };
    public static final int[] VMNPlayerView_LayoutParams = new int[] {
            0x7f010236,
            0x7f010237,
    };
    public static final int VMNPlayerView_LayoutParams_layout_slot = 0;
    public static final int VMNPlayerView_LayoutParams_layout_underlay = 1;
    public static final int PercentLayout_Layout_layout_aspectRatio = 9;
    public static final int PercentLayout_Layout_layout_heightPercent = 1;
    public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
    public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
    public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
    public static final int PercentLayout_Layout_layout_marginPercent = 2;
    public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
    public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
    public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
    public static final int PercentLayout_Layout_layout_widthPercent = 0;
    public static final int[] VideoSurfaceViewParams = new int[] {
            0x7f010238,
    };
    public static final int VideoSurfaceViewParams_keep_aspect_ratio = 0;
  }
}

package com.quadafen.android.freewheel;

public final class R {
    public static final class id {
        public static final int controls_closed_captions_selector = 2131886120;
        public static final int controls_control_bar = 2131886121;
        public static final int controls_current_time = 2131886122;
        public static final int controls_end_time = 2131886123;
        public static final int controls_full_screen_selector = 2131886124;
        public static final int controls_live_status = 2131886125;
        public static final int controls_play_pause = 2131886126;
        public static final int controls_progress_bar = 2131886127;
        public static final int controls_progress_container = 2131886128;
        public static final int controls_rewind_30 = 2131886129;
        public static final int controls_root = 2131886130;
        public static final int controls_time = 2131886131;
        public static final int controls_time_container = 2131886132;
        public static final int error_slate = 2131886136;
        public static final int fw_ad_frame = 2131886139;
        public static final int fw_controls_addon = 2131886140;
        public static final int fw_learn_more = 2131886141;
        public static final int fw_time_remaining = 2131886142;
        public static final int fw_ad_time_frame = 2131886354;
        public static final int loading_panel = 2131886165;
        public static final int mediagen_overlay_root = 2131886166;
        public static final int reset_timer_pane = 2131886172;
        public static final int show_hide_pane = 2131886174;
        public static final int video_player = 2131886184;
    }

    public static final class string {
        public static final int ad_countdown_msg = 2131362037;
        public static final int android_device = 2131362038;
        public static final int app_name = 2131362039;
        public static final int auth_error = 2131362042;
        public static final int base_appName_url = 2131362021;
        public static final int brightcove_video_cloud_url = 2131362022;
        public static final int cancel = 2131362052;
        public static final int close = 2131362068;
        public static final int config_context_error = 2131362069;
        public static final int config_fetch_error = 2131362070;
        public static final int config_location_error = 2131361881;
        public static final int config_parse_error = 2131362071;
        public static final int desc_closed_captions = 2131362092;
        public static final int desc_full_screen = 2131362093;
        public static final int desc_learn_more = 2131362094;
        public static final int desc_live = 2131362095;
        public static final int desc_play = 2131362096;
        public static final int desc_rewind = 2131362097;
        public static final int done = 2131362115;
        public static final int freewheel_error = 2131362151;
        public static final int freewheel_learn_more_text = 2131362152;
        public static final int general_error = 2131361882;
        public static final int load_error = 2131362175;
        public static final int mediagen_fetch_error = 2131362178;
        public static final int mediagen_parse_error = 2131362179;
        public static final int mediagen_stream_expired_error = 2131362180;
        public static final int mrss_fetch_error = 2131362181;
        public static final int mrss_parse_error = 2131362182;
        public static final int off = 2131362183;
        public static final int on = 2131362185;
        public static final int playback_error = 2131362192;
        public static final int plugin_error = 2131362193;
        public static final int pmt_service_url = 2131362023;
        public static final int render_error = 2131362194;
        public static final int restriction_error = 2131362195;
        public static final int time_delimiter = 2131362202;
        public static final int time_placeholder = 2131362203;
    }
}

package com.quadafen.android.player.controls;

public final class R {
    public static final class drawable {
        public static final int av_full_screen=2130837590;
        public static final int av_pause=2130837591;
        public static final int av_play=2130837592;
        public static final int av_return_from_full_screen=2130837593;
        public static final int av_rewind=2130837594;
        public static final int cc_btn_off=2130837616;
        public static final int cc_btn_on=2130837617;
        public static final int closed_captions_selector=2130837618;
        public static final int fullscreen_selector=2130837635;
        public static final int go_fullscreen_btn=2130837636;
        public static final int go_live_txt=2130837637;
        public static final int live_status=2130837690;
        public static final int live_txt=2130837691;
        public static final int play_pause=2130837705;
        public static final int progress_bar_thumb=2130837707;
        public static final int thirty_sec_btn=2130837710;
        public static final int thumb=2130837711;
        public static final int thumb_glow=2130837712;
        public static final int thumbtime=2130837713;
        public static final int vmnprogress_horizontal=2130837777;
    }

    public static final class id {
        public static final int controls_closed_captions_selector=2131886120;
        public static final int controls_control_bar=2131886121;
        public static final int controls_current_time=2131886122;
        public static final int controls_end_time=2131886123;
        public static final int controls_full_screen_selector=2131886124;
        public static final int controls_live_status=2131886125;
        public static final int controls_play_pause=2131886126;
        public static final int controls_progress_bar=2131886127;
        public static final int controls_progress_container=2131886128;
        public static final int controls_rewind_30=2131886129;
        public static final int controls_root=2131886130;
        public static final int controls_time=2131886131;
        public static final int controls_time_container=2131886132;
        public static final int error_slate=2131886136;
        public static final int loading_panel=2131886165;
        public static final int mediagen_overlay_root=2131886166;
        public static final int reset_timer_pane=2131886172;
        public static final int show_hide_pane=2131886174;
        public static final int video_player=2131886184;
    }
}

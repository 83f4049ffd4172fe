package com.quadafen.android.player.captions;

public final class R {
    public static final class string {
        public static final int android_device = 2131362038;
        public static final int app_name = 2131362039;

        public static final int auth_error = 2131362042;

        public static final int base_appName_url = 2131362021;
        public static final int brightcove_video_cloud_url = 2131362022;
        public static final int config_context_error = 2131362069;
        public static final int pmt_service_url = 2131362023;
        public static final int plugin_error = 2131362193;
        public static final int general_error = 2131361882;
        public static final int render_error = 2131362194;
        public static final int off = 2131362183;
        public static final int on = 2131362185;
        public static final int stream_ended_dialog_title = 2131362200;
        public static final int stream_has_ended_msg = 2131362201;
        public static final int captions_preview_text = 2131362062;
        public static final int cancel = 2131362052;
        public static final int done = 2131362115;
        public static final int caption_load_error = 2131362054;
        public static final int desc_ad_pause = 2131362090;
        public static final int desc_ad_play = 2131362091;

        public static final int dialog_captions_options_default = 2131362099;
        public static final int dialog_captions_options_title = 2131362100;
        public static final int caption_view_error = 2131362055;
        public static final int caption_dialog_title = 2131362053;
        public static final int close = 2131362068;

        public static final int edge_none_tag = 2131362122;

        public static final int captions_available = 2131362056;
        public static final int captions_unavailable = 2131362064;
        public static final int edge_uniform_tag = 2131362124;
        public static final int edge_raised_tag = 2131362123;
        public static final int edge_depressed_tag = 2131362120;
        public static final int edge_drop_shadow_tag = 2131362121;
        public static final int captions_black_tag = 2131362057;
        public static final int captions_blue_tag = 2131362058;
        public static final int captions_cyan_tag = 2131362059;
        public static final int captions_green_tag = 2131362060;
        public static final int captions_magenta_tag = 2131362061;
        public static final int captions_red_tag = 2131362063;
        public static final int captions_white_tag = 2131362065;
        public static final int captions_yellow_tag = 2131362066;
        public static final int error_generic = 2131362146;
        public static final int error_videos_unavailable = 2131362150;
        public static final int error_video_mgid_or_token = 2131362148;
        public static final int error_video_unavailable = 2131362149;
        public static final int error_video_invalid = 2131362147;

        public static final int package_version_unavailable = 2131362186;

        public static final int epg_title_text = 2131362144;
        public static final int epg_title_text_short = 2131362145;
        public static final int epg_content_item_on_now_text = 2131362129;
        public static final int epg_content_item_yesterday = 2131362135;
        public static final int epg_content_item_today = 2131362133;
        public static final int epg_content_item_tomorrow = 2131362134;
        public static final int epg_cc_button = 2131362127;
        public static final int epg_episode = 2131362136;
        public static final int epg_season = 2131362143;
        public static final int epg_no_title_available = 2131362140;
        public static final int epg_no_description_available = 2131362139;
        public static final int epg_go_to_show_page_button_description =
                2131362137;
        public static final int epg_content_item_notify_button = 2131362128;
        public static final int epg_back_button = 2131362126;
        public static final int epg_new_logo = 2131362138;
        public static final int epg_overscroll_text_more_content = 2131362141;
        public static final int epg_overscroll_text_no_more_content = 2131362142;
        public static final int epg_content_item_show_page_text_landscape =
                2131362130;
        public static final int epg_content_item_show_page_text_portrait =
                2131362131;
        public static final int epg_content_item_time_active_icon = 2131362132;

        public static final int load_error = 2131362175;
        public static final int playback_error = 2131362192;
        public static final int restriction_error = 2131362195;
        public static final int mediagen_fetch_error = 2131362178;
        public static final int mediagen_parse_error = 2131362179;
        public static final int mediagen_stream_expired_error = 2131362180;
        public static final int mrss_fetch_error = 2131362181;
        public static final int mrss_parse_error = 2131362182;
        public static final int config_fetch_error = 2131362070;
        public static final int config_parse_error = 2131362071;
        public static final int config_location_error = 2131361881;
    }

    public static final class id {
        public static final int video_player = 2131886184;
        public static final int loading_panel = 2131886165;
        public static final int error_slate = 2131886136;
        public static final int mediagen_overlay_root = 2131886166;
        public static final int caption_style_config = 2131886088;
        public static final int captions_base_rectangle = 2131886090;
        public static final int caption_block = 2131886087;
        public static final int caption_view_text_box = 2131886089;
        public static final int captions_root = 2131886116;
        public static final int captions_dialog_msg = 2131886091;
        public static final int captions_dialog_options_link = 2131886092;
        public static final int captions_popup_ok_btn = 2131886115;
        public static final int disable_captions_btn = 2131886134;
        public static final int enable_captions_btn = 2131886135;
        public static final int captions_options_list = 2131886103;
        public static final int captions_options_done_button = 2131886094;
        public static final int captions_options_group_title = 2131886102;
        public static final int captions_options_text_size_selector = 2131886114;
        public static final int captions_options_font_selection_monospace =
                2131886098;
        public static final int captions_options_font_selection_sans_serif =
                2131886100;
        public static final int captions_options_font_selection_serif =
                2131886101;
        public static final int captions_options_font_selection_normal =
                2131886099;
        public static final int captions_options_opacity_selector =
                2131886106;
        public static final int captions_options_color_selector =
                2131886093;
        public static final int captions_options_edge_type_selector =
                2131886095;
        public static final int captions_options_example_captions_container =
                2131886097;
        public static final int captions_options_text_size_100_percent =
                2131886109;
        public static final int captions_options_text_size_150_percent =
                2131886110;
        public static final int captions_options_text_size_200_percent =
                2131886111;
        public static final int captions_options_text_size_50_percent =
                2131886112;
        public static final int captions_options_text_size_75_percent =
                2131886113;
        public static final int captions_options_opacity_none =
                2131886104;
        public static final int captions_options_opacity_opaque =
                2131886105;
        public static final int captions_options_opacity_semi_transparent =
                2131886107;
        public static final int captions_options_opacity_semi_transparent_light =
                2131886108;
        public static final int captions_options_example_captions =
                2131886096;
        public static final int vmn_caption_dialog = 2131886186;
        public static final int vmn_caption_dialog_container =
                2131886187;
        public static final int root_rectangle = 2131886173;
    }

    public static final class layout {
        public static final int caption_layout = 2130968603;
        public static final int captions_options_group_item = 2130968608;
        public static final int caption_style_config = 2130968604;
        public static final int captions_options_font_selection =
                2130968607;
        public static final int captions_options_text_size_selection =
                2130968609;
        public static final int captions_options_color_selection =
                2130968605;
        public static final int captions_options_edge_type_selection =
                2130968606;
        public static final int vmn_caption_dialog = 2130968804;
    }

    public static final class color {
        public static final int black = 2131689483;
        public static final int white = 2131689768;

        public static final int captions_white = 2131689498;
        public static final int captions_green = 2131689495;
        public static final int captions_yellow = 2131689499;
        public static final int captions_blue = 2131689493;
        public static final int captions_magenta = 2131689496;
        public static final int captions_red = 2131689497;
        public static final int captions_cyan = 2131689494;
        public static final int captions_black = 2131689492;
    }
}

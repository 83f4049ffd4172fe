package com.quadafen.android.bento;

public final class R {
	
	public static final class string {
        public static final int bento_android_version = 2131362045;
        public static final int accept = 2131362036;
        public static final int ad_countdown_msg = 2131362037;
        public static final int android_device = 2131362038;
        public static final int app_name = 2131362039;
        public static final int auth_error = 2131362042;
        public static final int auth_google_play_services_client_facebook_display_name = 2131362043;
        public static final int auth_google_play_services_client_google_display_name = 2131362044;
        public static final int base_appName_url = 2131362021;
        public static final int brightcove_video_cloud_url = 2131362022;
        public static final int browser = 2131362047;
        public static final int browser_back_btn = 2131362048;
        public static final int browser_close_btn = 2131362049;
        public static final int browser_forward_btn = 2131362050;
        public static final int browser_reload_btn = 2131362051;
        public static final int cancel = 2131362052;
        public static final int close = 2131362068;
        public static final int common_android_wear_notification_needs_update_text = 2131361811;
        public static final int common_android_wear_update_text = 2131361812;
        public static final int common_android_wear_update_title = 2131361813;
        public static final int common_google_play_services_api_unavailable_text = 2131361814;
        public static final int common_google_play_services_enable_button = 2131361815;
        public static final int common_google_play_services_enable_text = 2131361816;
        public static final int common_google_play_services_enable_title = 2131361817;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131361818;
        public static final int common_google_play_services_install_button = 2131361819;
        public static final int common_google_play_services_install_text_phone = 2131361820;
        public static final int common_google_play_services_install_text_tablet = 2131361821;
        public static final int common_google_play_services_install_title = 2131361822;
        public static final int common_google_play_services_invalid_account_text = 2131361823;
        public static final int common_google_play_services_invalid_account_title = 2131361824;
        public static final int common_google_play_services_needs_enabling_title = 2131361825;
        public static final int common_google_play_services_network_error_text = 2131361826;
        public static final int common_google_play_services_network_error_title = 2131361827;
        public static final int common_google_play_services_notification_needs_update_title = 2131361828;
        public static final int common_google_play_services_notification_ticker = 2131361829;
        public static final int common_google_play_services_sign_in_failed_text = 2131361830;
        public static final int common_google_play_services_sign_in_failed_title = 2131361831;
        public static final int common_google_play_services_unknown_issue = 2131361832;
        public static final int common_google_play_services_unsupported_text = 2131361833;
        public static final int common_google_play_services_unsupported_title = 2131361834;
        public static final int common_google_play_services_update_button = 2131361835;
        public static final int common_google_play_services_update_text = 2131361836;
        public static final int common_google_play_services_update_title = 2131361837;
        public static final int common_google_play_services_updating_text = 2131361838;
        public static final int common_google_play_services_updating_title = 2131361839;
        public static final int common_open_on_phone = 2131361840;
        public static final int config_context_error = 2131362069;
        public static final int config_fetch_error = 2131362070;
        public static final int config_location_error = 2131361881;
        public static final int config_parse_error = 2131362071;
        public static final int create_calendar_message = 2131362073;
        public static final int create_calendar_title = 2131362074;
        public static final int decline = 2131362075;
        public static final int desc_closed_captions = 2131362092;
        public static final int desc_full_screen = 2131362093;
        public static final int desc_learn_more = 2131362094;
        public static final int desc_live = 2131362095;
        public static final int desc_play = 2131362096;
        public static final int desc_rewind = 2131362097;
        public static final int done = 2131362115;
        public static final int doubleclick_bumper_txt_1 = 2131362116;
        public static final int doubleclick_bumper_txt_2 = 2131362117;
        public static final int doubleclick_bumper_txt_3 = 2131362118;
        public static final int doubleclick_bumper_txt_4 = 2131362119;
        public static final int freewheel_error = 2131362151;
        public static final int freewheel_learn_more_text = 2131362152;
        public static final int general_error = 2131361882;
        public static final int load_error = 2131362175;
        public static final int mediagen_fetch_error = 2131362178;
        public static final int mediagen_parse_error = 2131362179;
        public static final int mrss_fetch_error = 2131362181;
        public static final int mrss_parse_error = 2131362182;
        public static final int off = 2131362183;
        public static final int on = 2131362185;
        public static final int playback_error = 2131362192;
        public static final int plugin_error = 2131362193;
        public static final int pmt_service_url = 2131362023;
        public static final int render_error = 2131362194;
        public static final int store_picture_message = 2131362198;
        public static final int store_picture_title = 2131362199;
        public static final int time_delimiter = 2131362202;
        public static final int time_placeholder = 2131362203;
    }
	
	public static final class id {
		public static final int controls_root = 2131886130;
		public static final int controls_control_bar = 2131886121;
		public static final int controls_play_pause = 2131886126;
		public static final int error_slate = 2131886136;

		public static final int webView = 2131886518;
		public static final int closeButton = 2131886350;
		public static final int backButton = 2131886348;
		public static final int forwardButton = 2131886349;
		public static final int reloadButton = 2131886351;
		public static final int progressBar = 2131886352;
		public static final int browserView = 2131886353;

		public static final int ad_container = 2131886346;
		public static final int ad_web_view = 2131886347;
		public static final int adjust_height = 2131886238;
		public static final int adjust_width = 2131886239;
		public static final int controls_closed_captions_selector = 2131886120;
		public static final int controls_current_time = 2131886122;
		public static final int controls_end_time = 2131886123;
		public static final int controls_full_screen_selector = 2131886124;
		public static final int controls_live_status = 2131886125;
		public static final int controls_progress_bar = 2131886127;
		public static final int controls_progress_container = 2131886128;
		public static final int controls_rewind_30 = 2131886129;
		public static final int controls_time = 2131886131;
		public static final int controls_time_container = 2131886132;
		public static final int fw_ad_frame = 2131886139;
		public static final int fw_ad_time_frame = 2131886354;
		public static final int fw_controls_addon = 2131886140;
		public static final int fw_learn_more = 2131886141;
		public static final int fw_time_remaining = 2131886142;
		public static final int loading_panel = 2131886165;
		public static final int mediagen_overlay_root = 2131886166;
		public static final int none = 2131886193;
		public static final int video_player = 2131886184;
    }
	
	public static final class layout {
		public static final int media_controls = 2130968702;
		public static final int doubleclick_static_ad_browser = 2130968635;
		public static final int doubleclick_ad_container = 2130968634;
		public static final int freewheel_ad_view = 2130968636;
		public static final int freewheel_control_bar = 2130968637;
		public static final int nielsen_opt_out = 2130968703;
	}
	    
    public static final class drawable {
    	public static final int play_pause = 2130837705;
    	public static final int live_txt = 2130837691;
    	public static final int live_status = 2130837690;
    	public static final int go_live_txt = 2130837637;
    	public static final int closed_captions_selector = 2130837618;
    	public static final int cc_btn_on = 2130837617;
    	public static final int cc_btn_off = 2130837616;
    	public static final int fullscreen_selector = 2130837635;
    	public static final int go_fullscreen_btn = 2130837636;

    	public static final int doubleclick_browser_back = 2130837630;
    	public static final int doubleclick_browser_forward = 2130837631;
    	public static final int doubleclick_browser_refresh = 2130837632;
    	public static final int doubleclick_browser_stop = 2130837633;
    	public static final int ad_bar_300x250 = 2130837587;
    	public static final int ad_bar_300x50 = 2130837588;
    	public static final int ad_bar_728x90 = 2130837589;

    	public static final int av_full_screen = 2130837590;
    	public static final int av_pause = 2130837591;
    	public static final int av_play = 2130837592;
    	public static final int av_return_from_full_screen = 2130837593;
    	public static final int av_rewind = 2130837594;
    	public static final int browser_back = 2130837597;
    	public static final int browser_close = 2130837598;
    	public static final int browser_forward = 2130837599;
    	public static final int browser_reload = 2130837600;
    	public static final int bumper = 2130837601;
    	public static final int common_full_open_on_phone = 2130837619;
    	public static final int common_ic_googleplayservices = 2130837620;
    	public static final int progress_bar_thumb = 2130837707;
    	public static final int thirty_sec_btn = 2130837710;
    	public static final int thumb = 2130837711;
    	public static final int thumb_glow = 2130837712;
    	public static final int thumbtime = 2130837713;
    	public static final int vmnprogress_horizontal = 2130837777;
    }
    
    
    public static final class styleable {
    	public static final int[] AdsAttrs = new int[] { 2130772003, 2130772004, 2130772005 };
    	public static final int AdsAttrs_adSize = 0;
    	public static final int AdsAttrs_adSizes = 1;
    	public static final int AdsAttrs_adUnitId = 2;
    	
        public static final int[] DoubleClickStaticAdWebView = new int[] { 
        	2130772190, 
        	2130772191, 
        	2130772192, 
        	2130772193, 
        	2130772194, 
        	2130772195
        };
        public static final int DoubleClickStaticAdWebView_size = 0;
        public static final int DoubleClickStaticAdWebView_keyValues = 1;
        public static final int DoubleClickStaticAdWebView_sections = 2;
        public static final int DoubleClickStaticAdWebView_isDfp = 3;
        public static final int DoubleClickStaticAdWebView_dfpData = 4;
        public static final int DoubleClickStaticAdWebView_slot = 5;
        
        public static final int[] LoadingImageView = new int[] { 2130772393, 2130772394, 2130772395 };
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
        
        public static final int[] PercentLayout_Layout = new int[] { 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430,
                2130772431, 2130772432, 2130772433, 2130772434 };
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_aspectRatio = 9;
        
        public static final int[] VideoSurfaceViewParams = new int[] { 2130772536 };
        public static final int VideoSurfaceViewParams_keep_aspect_ratio = 0;
        
        public static final int[] VMNPlayerView_LayoutParams = new int[] { 2130772534, 2130772535 };
        public static final int VMNPlayerView_LayoutParams_layout_slot = 0;
        public static final int VMNPlayerView_LayoutParams_layout_underlay = 1;
    	
    }
}

package com.belrenor.sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int sdm_color_40000000
                = 0x7f0603b5;
        public static final int sdm_color_73000000
                = 0x7f0603b6;
        public static final int sdm_color_99000000
                = 0x7f0603b7;
        public static final int sdm_color_999999
                = 0x7f0603b8;
        public static final int sdm_color_cccccc
                = 0x7f0603b9;
        public static final int sdm_color_confirm_dialog_continue
                = 0x7f0603ba;
        public static final int sdm_color_confirm_dialog_line
                = 0x7f0603bb;
        public static final int sdm_color_cta_text
                = 0x7f0603bc;
        public static final int sdm_color_d9ffffff
                = 0x7f0603bd;
        public static final int sdm_color_ff000000
                = 0x7f0603be;
        public static final int sdm_color_red_packet_glod
                = 0x7f0603bf;
        public static final int sdm_color_red_packet_glod2
                = 0x7f0603c0;
        public static final int sdm_color_reload_button
                = 0x7f0603c1;
        public static final int sdm_color_spread
                = 0x7f0603c2;
        public static final int sdm_confirm_dialog_0244e5
                = 0x7f0603c3;
        public static final int sdm_confirm_dialog_cccccc
                = 0x7f0603c4;
        public static final int sdm_confirm_dialog_d8d8d8
                = 0x7f0603c5;
        public static final int sdm_confirm_dialog_d9000000
                = 0x7f0603c6;
        public static final int sdm_dailog_background_color
                = 0x7f0603c7;
        public static final int sdm_splash_background_color
                = 0x7f0603c8;
        public static final int sdm_splash_cta_color_single
                = 0x7f0603c9;

        private color() {
        }
    }

    public static final class dimen {
        public static final int sdm_confirm_dialog_btn_height
                = 0x7f07096e;
        public static final int sdm_confirm_dialog_margin
                = 0x7f07096f;
        public static final int sdm_confirm_dialog_text_size_large
                = 0x7f070970;
        public static final int sdm_confirm_dialog_text_size_normal
                = 0x7f070971;
        public static final int sdm_myoffer_ad_choice_margin_bottom
                = 0x7f070972;
        public static final int sdm_myoffer_ad_choice_margin_right
                = 0x7f070973;
        public static final int sdm_myoffer_ad_choice_margin_right_media_view
                = 0x7f070974;
        public static final int sdm_myoffer_banner_ad_logo_height
                = 0x7f070975;
        public static final int sdm_myoffer_banner_ad_logo_height_l
                = 0x7f070976;
        public static final int sdm_myoffer_banner_ad_logo_height_s
                = 0x7f070977;
        public static final int sdm_myoffer_banner_ad_logo_height_xs
                = 0x7f070978;
        public static final int sdm_myoffer_banner_ad_logo_width
                = 0x7f070979;
        public static final int sdm_myoffer_banner_ad_logo_width_l
                = 0x7f07097a;
        public static final int sdm_myoffer_banner_ad_logo_width_s
                = 0x7f07097b;
        public static final int sdm_myoffer_banner_ad_logo_width_xs
                = 0x7f07097c;
        public static final int sdm_myoffer_half_screen_button_size
                = 0x7f07097d;
        public static final int sdm_myoffer_half_screen_desc_size_landscape
                = 0x7f07097e;
        public static final int sdm_myoffer_half_screen_desc_size_portrait
                = 0x7f07097f;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_left_right
                = 0x7f070980;
        public static final int sdm_myoffer_half_screen_feedback_button_padding_top_bottom
                = 0x7f070981;
        public static final int sdm_myoffer_half_screen_icon_size
                = 0x7f070982;
        public static final int sdm_myoffer_half_screen_title_size_landscape
                = 0x7f070983;
        public static final int sdm_myoffer_half_screen_title_size_portrait
                = 0x7f070984;
        public static final int sdm_myoffer_landscape_banner_cta_max_width
                = 0x7f070985;
        public static final int sdm_myoffer_landscape_banner_cta_padding_horizontal
                = 0x7f070986;
        public static final int sdm_myoffer_normal_ad_logo_height
                = 0x7f070987;
        public static final int sdm_myoffer_normal_ad_logo_width
                = 0x7f070988;
        public static final int sdm_myoffer_panel_text_size_large
                = 0x7f070989;
        public static final int sdm_myoffer_panel_text_size_middle
                = 0x7f07098a;
        public static final int sdm_myoffer_panel_text_size_small
                = 0x7f07098b;
        public static final int sdm_myoffer_splash_cta_height
                = 0x7f07098c;
        public static final int sdm_myoffer_splash_cta_padding_horizontal
                = 0x7f07098d;
        public static final int sdm_myoffer_splash_cta_padding_horizontal_v2
                = 0x7f07098e;
        public static final int sdm_myoffer_splash_cta_text_size
                = 0x7f07098f;
        public static final int sdm_myoffer_spread_max_distance_large
                = 0x7f070990;
        public static final int sdm_myoffer_spread_max_distance_normal
                = 0x7f070991;
        public static final int sdm_myoffer_template_margin_bottom
                = 0x7f070992;
        public static final int sdm_myoffer_template_margin_white
                = 0x7f070993;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int sdm_browser_close_icon
                = 0x7f080e0d;
        public static final int sdm_browser_left_icon
                = 0x7f080e0e;
        public static final int sdm_browser_refresh_icon
                = 0x7f080e0f;
        public static final int sdm_browser_right_icon
                = 0x7f080e10;
        public static final int sdm_browser_unleft_icon
                = 0x7f080e11;
        public static final int sdm_browser_unright_icon
                = 0x7f080e12;
        public static final int sdm_confirm_dialog_btn_cta
                = 0x7f080e13;
        public static final int sdm_core_blue_corner_button_bg
                = 0x7f080e14;
        public static final int sdm_core_icon_close
                = 0x7f080e15;
        public static final int sdm_core_loading
                = 0x7f080e16;
        public static final int sdm_core_warn_icon
                = 0x7f080e17;
        public static final int sdm_myoffer_ad_logo
                = 0x7f080e18;
        public static final int sdm_myoffer_ad_logo_default
                = 0x7f080e19;
        public static final int sdm_myoffer_arrow_down_v2
                = 0x7f080e1a;
        public static final int sdm_myoffer_arrow_up
                = 0x7f080e1b;
        public static final int sdm_myoffer_banner_close
                = 0x7f080e1c;
        public static final int sdm_myoffer_base_close_icon
                = 0x7f080e1d;
        public static final int sdm_myoffer_base_skip_icon
                = 0x7f080e1e;
        public static final int sdm_myoffer_bg_ambience_border
                = 0x7f080e1f;
        public static final int sdm_myoffer_bg_banner
                = 0x7f080e20;
        public static final int sdm_myoffer_bg_banner_ad_choice
                = 0x7f080e21;
        public static final int sdm_myoffer_bg_banner_native
                = 0x7f080e22;
        public static final int sdm_myoffer_bg_bottom_banner
                = 0x7f080e23;
        public static final int sdm_myoffer_bg_btn_cta_banner
                = 0x7f080e24;
        public static final int sdm_myoffer_bg_btn_cta_banner_radius_24
                = 0x7f080e25;
        public static final int sdm_myoffer_bg_btn_player_action_36
                = 0x7f080e26;
        public static final int sdm_myoffer_bg_button_radius_12
                = 0x7f080e27;
        public static final int sdm_myoffer_bg_button_round_border_white
                = 0x7f080e28;
        public static final int sdm_myoffer_bg_circle_white
                = 0x7f080e29;
        public static final int sdm_myoffer_bg_feedback_button
                = 0x7f080e2a;
        public static final int sdm_myoffer_bg_feedback_dialog
                = 0x7f080e2b;
        public static final int sdm_myoffer_bg_feedback_submit
                = 0x7f080e2c;
        public static final int sdm_myoffer_bg_feedback_submit_normal
                = 0x7f080e2d;
        public static final int sdm_myoffer_bg_feedback_submit_pressed
                = 0x7f080e2e;
        public static final int sdm_myoffer_bg_feedback_textview
                = 0x7f080e2f;
        public static final int sdm_myoffer_bg_feedback_textview_color
                = 0x7f080e30;
        public static final int sdm_myoffer_bg_feedback_textview_cta_color
                = 0x7f080e31;
        public static final int sdm_myoffer_bg_feedback_textview_normal
                = 0x7f080e32;
        public static final int sdm_myoffer_bg_feedback_textview_pressed
                = 0x7f080e33;
        public static final int sdm_myoffer_bg_red_radius_4
                = 0x7f080e34;
        public static final int sdm_myoffer_bg_shake_border_thumb
                = 0x7f080e35;
        public static final int sdm_myoffer_bg_shake_native_border_thumb
                = 0x7f080e36;
        public static final int sdm_myoffer_bg_shake_thumb_hint
                = 0x7f080e37;
        public static final int sdm_myoffer_bg_single_pic_splash_shake
                = 0x7f080e38;
        public static final int sdm_myoffer_bg_splash_bottom
                = 0x7f080e39;
        public static final int sdm_myoffer_bg_splash_card_bottom
                = 0x7f080e3a;
        public static final int sdm_myoffer_bg_splash_card_cta
                = 0x7f080e3b;
        public static final int sdm_myoffer_bg_splash_card_top
                = 0x7f080e3c;
        public static final int sdm_myoffer_bg_white_radius_14
                = 0x7f080e3d;
        public static final int sdm_myoffer_close_icon
                = 0x7f080e3e;
        public static final int sdm_myoffer_dash_white_line
                = 0x7f080e3f;
        public static final int sdm_myoffer_feedback_dialog_close
                = 0x7f080e40;
        public static final int sdm_myoffer_feedback_icon
                = 0x7f080e41;
        public static final int sdm_myoffer_finger_white_v1
                = 0x7f080e42;
        public static final int sdm_myoffer_g2c_fullori_bg
                = 0x7f080e43;
        public static final int sdm_myoffer_g2c_fullori_corner_bg
                = 0x7f080e44;
        public static final int sdm_myoffer_g2c_fullori_finger
                = 0x7f080e45;
        public static final int sdm_myoffer_g2c_gesture_arrow
                = 0x7f080e46;
        public static final int sdm_myoffer_g2c_gesture_bg
                = 0x7f080e47;
        public static final int sdm_myoffer_g2c_gift_chop
                = 0x7f080e48;
        public static final int sdm_myoffer_g2c_jump_confirm_bg
                = 0x7f080e49;
        public static final int sdm_myoffer_g2c_jump_confirm_cta_bg
                = 0x7f080e4a;
        public static final int sdm_myoffer_g2c_lucky_bag_arrow
                = 0x7f080e4b;
        public static final int sdm_myoffer_g2c_lucky_bag_mask
                = 0x7f080e4c;
        public static final int sdm_myoffer_g2c_question_dialog_bg
                = 0x7f080e4d;
        public static final int sdm_myoffer_g2c_question_dialog_cta_bg
                = 0x7f080e4e;
        public static final int sdm_myoffer_g2c_seek_bar_bg
                = 0x7f080e4f;
        public static final int sdm_myoffer_g2c_slide_finger
                = 0x7f080e50;
        public static final int sdm_myoffer_g2c_white_line
                = 0x7f080e51;
        public static final int sdm_myoffer_g2c_white_line_2
                = 0x7f080e52;
        public static final int sdm_myoffer_g2c_white_point
                = 0x7f080e53;
        public static final int sdm_myoffer_half_screen_bg_feedback_normal
                = 0x7f080e54;
        public static final int sdm_myoffer_half_screen_bg_feedback_pressed
                = 0x7f080e55;
        public static final int sdm_myoffer_icon_close_with_border
                = 0x7f080e56;
        public static final int sdm_myoffer_icon_red_packet
                = 0x7f080e57;
        public static final int sdm_myoffer_invalid_button_shape
                = 0x7f080e58;
        public static final int sdm_myoffer_invalid_button_shape_radius_24
                = 0x7f080e59;
        public static final int sdm_myoffer_left_white_arrow
                = 0x7f080e5a;
        public static final int sdm_myoffer_letter_bottom
                = 0x7f080e5b;
        public static final int sdm_myoffer_loading
                = 0x7f080e5c;
        public static final int sdm_myoffer_mask_half_shadow_bg
                = 0x7f080e5d;
        public static final int sdm_myoffer_native_bg_desc
                = 0x7f080e5e;
        public static final int sdm_myoffer_open_icon_gold
                = 0x7f080e5f;
        public static final int sdm_myoffer_panel_textview_2
                = 0x7f080e60;
        public static final int sdm_myoffer_panel_textview_banner
                = 0x7f080e61;
        public static final int sdm_myoffer_player_fail
                = 0x7f080e62;
        public static final int sdm_myoffer_player_replay
                = 0x7f080e63;
        public static final int sdm_myoffer_player_resume
                = 0x7f080e64;
        public static final int sdm_myoffer_red_packet_bottom_half
                = 0x7f080e65;
        public static final int sdm_myoffer_red_packet_cta_button
                = 0x7f080e66;
        public static final int sdm_myoffer_red_packet_ec_bottom
                = 0x7f080e67;
        public static final int sdm_myoffer_red_packet_ec_icon
                = 0x7f080e68;
        public static final int sdm_myoffer_red_packet_frame1
                = 0x7f080e69;
        public static final int sdm_myoffer_red_packet_frame2
                = 0x7f080e6a;
        public static final int sdm_myoffer_red_packet_frame3
                = 0x7f080e6b;
        public static final int sdm_myoffer_red_packet_frame4
                = 0x7f080e6c;
        public static final int sdm_myoffer_red_packet_frame5
                = 0x7f080e6d;
        public static final int sdm_myoffer_red_packet_frame6
                = 0x7f080e6e;
        public static final int sdm_myoffer_red_packet_receive_page_top
                = 0x7f080e6f;
        public static final int sdm_myoffer_reward_icon
                = 0x7f080e70;
        public static final int sdm_myoffer_right_arrow
                = 0x7f080e71;
        public static final int sdm_myoffer_rp_second_endcard_bg
                = 0x7f080e72;
        public static final int sdm_myoffer_second_endcard_bg
                = 0x7f080e73;
        public static final int sdm_myoffer_seek_bar_icon
                = 0x7f080e74;
        public static final int sdm_myoffer_shake_icon
                = 0x7f080e75;
        public static final int sdm_myoffer_skip_icon
                = 0x7f080e76;
        public static final int sdm_myoffer_slide_up_arrow_1
                = 0x7f080e77;
        public static final int sdm_myoffer_slide_up_arrow_2
                = 0x7f080e78;
        public static final int sdm_myoffer_slide_up_arrow_3
                = 0x7f080e79;
        public static final int sdm_myoffer_splash_ad_label_bg
                = 0x7f080e7a;
        public static final int sdm_myoffer_splash_bg_info
                = 0x7f080e7b;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem
                = 0x7f080e7c;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor
                = 0x7f080e7d;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white
                = 0x7f080e7e;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor
                = 0x7f080e7f;
        public static final int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active
                = 0x7f080e80;
        public static final int sdm_myoffer_splash_bg_shake_hint_text
                = 0x7f080e81;
        public static final int sdm_myoffer_splash_bg_skip
                = 0x7f080e82;
        public static final int sdm_myoffer_splash_star
                = 0x7f080e83;
        public static final int sdm_myoffer_splash_star_gray
                = 0x7f080e84;
        public static final int sdm_myoffer_video_mute_icon
                = 0x7f080e85;
        public static final int sdm_myoffer_video_mute_icon_s
                = 0x7f080e86;
        public static final int sdm_myoffer_video_mute_v2
                = 0x7f080e87;
        public static final int sdm_myoffer_video_no_mute_v2
                = 0x7f080e88;
        public static final int sdm_myoffer_webview_bg_reload_button
                = 0x7f080e89;
        public static final int sdm_myoffer_webview_reload_icon
                = 0x7f080e8a;
        public static final int sdm_player_view_placeholder_icon
                = 0x7f080e8b;
        public static final int sdm_reward_tips_icon
                = 0x7f080e8c;
        public static final int sdm_reward_tips_icon_check
                = 0x7f080e8d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int sdm_base_media_ad_close
                = 0x7f0911d4;
        public static final int sdm_base_media_view_content
                = 0x7f0911d5;
        public static final int sdm_confirm_dialog_center_line
                = 0x7f0911d6;
        public static final int sdm_confirm_dialog_center_line2
                = 0x7f0911d7;
        public static final int sdm_confirm_dialog_container
                = 0x7f0911d8;
        public static final int sdm_confirm_dialog_desc
                = 0x7f0911d9;
        public static final int sdm_confirm_dialog_download_now
                = 0x7f0911da;
        public static final int sdm_confirm_dialog_give_up
                = 0x7f0911db;
        public static final int sdm_confirm_dialog_icon
                = 0x7f0911dc;
        public static final int sdm_confirm_dialog_permission_manage
                = 0x7f0911dd;
        public static final int sdm_confirm_dialog_privacy_agreement
                = 0x7f0911de;
        public static final int sdm_confirm_dialog_publisher_name
                = 0x7f0911df;
        public static final int sdm_confirm_dialog_title
                = 0x7f0911e0;
        public static final int sdm_confirm_dialog_version_name
                = 0x7f0911e1;
        public static final int sdm_iv_left
                = 0x7f0911e2;
        public static final int sdm_iv_left_01
                = 0x7f0911e3;
        public static final int sdm_iv_left_02
                = 0x7f0911e4;
        public static final int sdm_iv_left_03
                = 0x7f0911e5;
        public static final int sdm_iv_left_04
                = 0x7f0911e6;
        public static final int sdm_iv_left_bottom
                = 0x7f0911e7;
        public static final int sdm_iv_left_top
                = 0x7f0911e8;
        public static final int sdm_iv_right_01
                = 0x7f0911e9;
        public static final int sdm_iv_right_02
                = 0x7f0911ea;
        public static final int sdm_iv_right_03
                = 0x7f0911eb;
        public static final int sdm_iv_right_bottom
                = 0x7f0911ec;
        public static final int sdm_iv_right_top
                = 0x7f0911ed;
        public static final int sdm_ll_title_desc
                = 0x7f0911ee;
        public static final int sdm_myoffer_ad_lable
                = 0x7f0911ef;
        public static final int sdm_myoffer_ad_local_logo
                = 0x7f0911f0;
        public static final int sdm_myoffer_ad_logo
                = 0x7f0911f1;
        public static final int sdm_myoffer_ad_logo_container
                = 0x7f0911f2;
        public static final int sdm_myoffer_banner_ad_desc
                = 0x7f0911f3;
        public static final int sdm_myoffer_banner_ad_from
                = 0x7f0911f4;
        public static final int sdm_myoffer_banner_ad_install_btn
                = 0x7f0911f5;
        public static final int sdm_myoffer_banner_ad_install_btn_container
                = 0x7f0911f6;
        public static final int sdm_myoffer_banner_ad_logo_container
                = 0x7f0911f7;
        public static final int sdm_myoffer_banner_ad_title
                = 0x7f0911f8;
        public static final int sdm_myoffer_banner_center_line
                = 0x7f0911f9;
        public static final int sdm_myoffer_banner_center_line2
                = 0x7f0911fa;
        public static final int sdm_myoffer_banner_close
                = 0x7f0911fb;
        public static final int sdm_myoffer_banner_desc
                = 0x7f0911fc;
        public static final int sdm_myoffer_banner_icon
                = 0x7f0911fd;
        public static final int sdm_myoffer_banner_icon_container
                = 0x7f0911fe;
        public static final int sdm_myoffer_banner_root
                = 0x7f0911ff;
        public static final int sdm_myoffer_banner_self_ad_logo
                = 0x7f091200;
        public static final int sdm_myoffer_banner_self_ad_logo_label
                = 0x7f091201;
        public static final int sdm_myoffer_banner_template_view
                = 0x7f091202;
        public static final int sdm_myoffer_banner_view_for_anim_player_id
                = 0x7f091203;
        public static final int sdm_myoffer_banner_view_id
                = 0x7f091204;
        public static final int sdm_myoffer_banner_web
                = 0x7f091205;
        public static final int sdm_myoffer_btn_close_ch_id
                = 0x7f091206;
        public static final int sdm_myoffer_btn_close_header_view_id
                = 0x7f091207;
        public static final int sdm_myoffer_btn_close_id
                = 0x7f091208;
        public static final int sdm_myoffer_btn_countdown_close_id
                = 0x7f091209;
        public static final int sdm_myoffer_btn_mute_id
                = 0x7f09120a;
        public static final int sdm_myoffer_button_group
                = 0x7f09120b;
        public static final int sdm_myoffer_center_line
                = 0x7f09120c;
        public static final int sdm_myoffer_center_line1
                = 0x7f09120d;
        public static final int sdm_myoffer_center_line2
                = 0x7f09120e;
        public static final int sdm_myoffer_center_line3
                = 0x7f09120f;
        public static final int sdm_myoffer_confirm_continue
                = 0x7f091210;
        public static final int sdm_myoffer_confirm_give_up
                = 0x7f091211;
        public static final int sdm_myoffer_confirm_line_1
                = 0x7f091212;
        public static final int sdm_myoffer_confirm_line_2
                = 0x7f091213;
        public static final int sdm_myoffer_confirm_msg
                = 0x7f091214;
        public static final int sdm_myoffer_count_down_view_id
                = 0x7f091215;
        public static final int sdm_myoffer_cta_button_major
                = 0x7f091216;
        public static final int sdm_myoffer_cta_button_minor
                = 0x7f091217;
        public static final int sdm_myoffer_disclaimer
                = 0x7f091218;
        public static final int sdm_myoffer_end_card_id
                = 0x7f091219;
        public static final int sdm_myoffer_feedback_container
                = 0x7f09121a;
        public static final int sdm_myoffer_feedback_et
                = 0x7f09121b;
        public static final int sdm_myoffer_feedback_iv_close
                = 0x7f09121c;
        public static final int sdm_myoffer_feedback_ll_abnormal
                = 0x7f09121d;
        public static final int sdm_myoffer_feedback_ll_id
                = 0x7f09121e;
        public static final int sdm_myoffer_feedback_ll_nobg_id
                = 0x7f09121f;
        public static final int sdm_myoffer_feedback_ll_report_ad_1
                = 0x7f091220;
        public static final int sdm_myoffer_feedback_ll_report_ad_2
                = 0x7f091221;
        public static final int sdm_myoffer_feedback_privacy_web_container
                = 0x7f091222;
        public static final int sdm_myoffer_feedback_tv_1
                = 0x7f091223;
        public static final int sdm_myoffer_feedback_tv_2
                = 0x7f091224;
        public static final int sdm_myoffer_feedback_tv_3
                = 0x7f091225;
        public static final int sdm_myoffer_feedback_tv_4
                = 0x7f091226;
        public static final int sdm_myoffer_feedback_tv_5
                = 0x7f091227;
        public static final int sdm_myoffer_feedback_tv_6
                = 0x7f091228;
        public static final int sdm_myoffer_feedback_tv_7
                = 0x7f091229;
        public static final int sdm_myoffer_feedback_tv_8
                = 0x7f09122a;
        public static final int sdm_myoffer_feedback_tv_9
                = 0x7f09122b;
        public static final int sdm_myoffer_feedback_tv_abnormal
                = 0x7f09122c;
        public static final int sdm_myoffer_feedback_tv_commit
                = 0x7f09122d;
        public static final int sdm_myoffer_feedback_tv_other_suggestion
                = 0x7f09122e;
        public static final int sdm_myoffer_feedback_tv_report_ad
                = 0x7f09122f;
        public static final int sdm_myoffer_feedback_tv_title
                = 0x7f091230;
        public static final int sdm_myoffer_fl_invalid_btn
                = 0x7f091231;
        public static final int sdm_myoffer_four_element_container
                = 0x7f091232;
        public static final int sdm_myoffer_four_element_container_bg
                = 0x7f091233;
        public static final int sdm_myoffer_four_element_container_subinfo
                = 0x7f091234;
        public static final int sdm_myoffer_full_screen_top_banner_cta
                = 0x7f091235;
        public static final int sdm_myoffer_full_screen_top_banner_desc
                = 0x7f091236;
        public static final int sdm_myoffer_full_screen_top_banner_icon
                = 0x7f091237;
        public static final int sdm_myoffer_full_screen_top_banner_title
                = 0x7f091238;
        public static final int sdm_myoffer_full_screen_view_id
                = 0x7f091239;
        public static final int sdm_myoffer_function_manage
                = 0x7f09123a;
        public static final int sdm_myoffer_g2c_click_text
                = 0x7f09123b;
        public static final int sdm_myoffer_g2c_ct_cta
                = 0x7f09123c;
        public static final int sdm_myoffer_g2c_ct_min
                = 0x7f09123d;
        public static final int sdm_myoffer_g2c_ct_sec
                = 0x7f09123e;
        public static final int sdm_myoffer_g2c_fullori_bg
                = 0x7f09123f;
        public static final int sdm_myoffer_g2c_fullori_container
                = 0x7f091240;
        public static final int sdm_myoffer_g2c_fullori_finger
                = 0x7f091241;
        public static final int sdm_myoffer_g2c_fullori_text
                = 0x7f091242;
        public static final int sdm_myoffer_g2c_gift_chop
                = 0x7f091243;
        public static final int sdm_myoffer_g2c_gift_group
                = 0x7f091244;
        public static final int sdm_myoffer_g2c_hint_text
                = 0x7f091245;
        public static final int sdm_myoffer_g2c_item_close_iv
                = 0x7f091246;
        public static final int sdm_myoffer_g2c_item_container
                = 0x7f091247;
        public static final int sdm_myoffer_g2c_item_finger
                = 0x7f091248;
        public static final int sdm_myoffer_g2c_item_g2c_finger
                = 0x7f091249;
        public static final int sdm_myoffer_g2c_item_g2c_fingerview
                = 0x7f09124a;
        public static final int sdm_myoffer_g2c_item_gift_icon
                = 0x7f09124b;
        public static final int sdm_myoffer_g2c_item_line
                = 0x7f09124c;
        public static final int sdm_myoffer_g2c_item_lucky_bag_icon
                = 0x7f09124d;
        public static final int sdm_myoffer_g2c_item_lucky_bag_iv
                = 0x7f09124e;
        public static final int sdm_myoffer_g2c_item_lucky_bag_mask_iv
                = 0x7f09124f;
        public static final int sdm_myoffer_g2c_item_point
                = 0x7f091250;
        public static final int sdm_myoffer_g2c_item_ribbon
                = 0x7f091251;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore
                = 0x7f091252;
        public static final int sdm_myoffer_g2c_picvertify
                = 0x7f091253;
        public static final int sdm_myoffer_g2c_picvertify_seekbar
                = 0x7f091254;
        public static final int sdm_myoffer_g2c_question_answer1
                = 0x7f091255;
        public static final int sdm_myoffer_g2c_question_answer2
                = 0x7f091256;
        public static final int sdm_myoffer_g2c_question_title
                = 0x7f091257;
        public static final int sdm_myoffer_g2c_slide_finger
                = 0x7f091258;
        public static final int sdm_myoffer_g2c_slide_hint
                = 0x7f091259;
        public static final int sdm_myoffer_g2c_white_line
                = 0x7f09125a;
        public static final int sdm_myoffer_guide2click_container
                = 0x7f09125b;
        public static final int sdm_myoffer_guide2click_mask
                = 0x7f09125c;
        public static final int sdm_myoffer_guide_to_click_finger
                = 0x7f09125d;
        public static final int sdm_myoffer_guide_to_click_hint
                = 0x7f09125e;
        public static final int sdm_myoffer_half_screen_view_id
                = 0x7f09125f;
        public static final int sdm_myoffer_header_panel_view_id
                = 0x7f091260;
        public static final int sdm_myoffer_img_red_packet_header
                = 0x7f091261;
        public static final int sdm_myoffer_include_4_element
                = 0x7f091262;
        public static final int sdm_myoffer_include_invalid_button_full_screen
                = 0x7f091263;
        public static final int sdm_myoffer_inctask_answer_hint
                = 0x7f091264;
        public static final int sdm_myoffer_inctask_answer_right
                = 0x7f091265;
        public static final int sdm_myoffer_inctask_answer_wrong
                = 0x7f091266;
        public static final int sdm_myoffer_inctask_close_view
                = 0x7f091267;
        public static final int sdm_myoffer_inctask_container
                = 0x7f091268;
        public static final int sdm_myoffer_inctask_cta
                = 0x7f091269;
        public static final int sdm_myoffer_inctask_desc
                = 0x7f09126a;
        public static final int sdm_myoffer_inctask_icon
                = 0x7f09126b;
        public static final int sdm_myoffer_inctask_right_hint
                = 0x7f09126c;
        public static final int sdm_myoffer_inctask_subtitle
                = 0x7f09126d;
        public static final int sdm_myoffer_inctask_title
                = 0x7f09126e;
        public static final int sdm_myoffer_invalid_btn
                = 0x7f09126f;
        public static final int sdm_myoffer_iv_banner_icon
                = 0x7f091270;
        public static final int sdm_myoffer_letter_icon
                = 0x7f091271;
        public static final int sdm_myoffer_letter_top
                = 0x7f091272;
        public static final int sdm_myoffer_ll_ad_mute
                = 0x7f091273;
        public static final int sdm_myoffer_ll_jump_confirm_container
                = 0x7f091274;
        public static final int sdm_myoffer_ll_red_packet_price
                = 0x7f091275;
        public static final int sdm_myoffer_ll_title_desc_container
                = 0x7f091276;
        public static final int sdm_myoffer_ll_top_content
                = 0x7f091277;
        public static final int sdm_myoffer_loading_id
                = 0x7f091278;
        public static final int sdm_myoffer_main_resouce_container
                = 0x7f091279;
        public static final int sdm_myoffer_media_ad_bg_blur
                = 0x7f09127a;
        public static final int sdm_myoffer_media_ad_container
                = 0x7f09127b;
        public static final int sdm_myoffer_media_ad_cta
                = 0x7f09127c;
        public static final int sdm_myoffer_media_ad_cta_container
                = 0x7f09127d;
        public static final int sdm_myoffer_media_ad_icon
                = 0x7f09127e;
        public static final int sdm_myoffer_media_ad_main_image
                = 0x7f09127f;
        public static final int sdm_myoffer_media_ad_main_image_container
                = 0x7f091280;
        public static final int sdm_myoffer_media_ad_simple_player_view_no_g2c
                = 0x7f091281;
        public static final int sdm_myoffer_media_ad_video_player
                = 0x7f091282;
        public static final int sdm_myoffer_panel_cta_layout
                = 0x7f091283;
        public static final int sdm_myoffer_panel_view_blank
                = 0x7f091284;
        public static final int sdm_myoffer_permission_manage
                = 0x7f091285;
        public static final int sdm_myoffer_player_view_container_id
                = 0x7f091286;
        public static final int sdm_myoffer_player_view_cover_icon_id
                = 0x7f091287;
        public static final int sdm_myoffer_player_view_cover_img_id
                = 0x7f091288;
        public static final int sdm_myoffer_player_view_fail_id
                = 0x7f091289;
        public static final int sdm_myoffer_player_view_id
                = 0x7f09128a;
        public static final int sdm_myoffer_player_view_progress_bar_id
                = 0x7f09128b;
        public static final int sdm_myoffer_player_view_replay_img_id
                = 0x7f09128c;
        public static final int sdm_myoffer_player_view_resume_img_id
                = 0x7f09128d;
        public static final int sdm_myoffer_privacy_agreement
                = 0x7f09128e;
        public static final int sdm_myoffer_publisher_name
                = 0x7f09128f;
        public static final int sdm_myoffer_red_packet_ad_bless
                = 0x7f091290;
        public static final int sdm_myoffer_red_packet_ad_bless_2
                = 0x7f091291;
        public static final int sdm_myoffer_red_packet_ad_hint_link
                = 0x7f091292;
        public static final int sdm_myoffer_red_packet_ad_icon
                = 0x7f091293;
        public static final int sdm_myoffer_red_packet_ad_icon_2
                = 0x7f091294;
        public static final int sdm_myoffer_red_packet_ad_title
                = 0x7f091295;
        public static final int sdm_myoffer_red_packet_ad_title_2
                = 0x7f091296;
        public static final int sdm_myoffer_red_packet_anim_open_icon
                = 0x7f091297;
        public static final int sdm_myoffer_red_packet_cover
                = 0x7f091298;
        public static final int sdm_myoffer_red_packet_cta
                = 0x7f091299;
        public static final int sdm_myoffer_red_packet_half_bottombg
                = 0x7f09129a;
        public static final int sdm_myoffer_red_packet_half_topbg
                = 0x7f09129b;
        public static final int sdm_myoffer_red_packet_open_icon
                = 0x7f09129c;
        public static final int sdm_myoffer_red_packet_receive_page
                = 0x7f09129d;
        public static final int sdm_myoffer_rl
                = 0x7f09129e;
        public static final int sdm_myoffer_rl_root
                = 0x7f09129f;
        public static final int sdm_myoffer_rl_title
                = 0x7f0912a0;
        public static final int sdm_myoffer_second_ec_ad_desc
                = 0x7f0912a1;
        public static final int sdm_myoffer_second_ec_ad_icon
                = 0x7f0912a2;
        public static final int sdm_myoffer_second_ec_ad_poster
                = 0x7f0912a3;
        public static final int sdm_myoffer_second_ec_ad_title
                = 0x7f0912a4;
        public static final int sdm_myoffer_second_ec_container
                = 0x7f0912a5;
        public static final int sdm_myoffer_second_ec_cta
                = 0x7f0912a6;
        public static final int sdm_myoffer_shake_border_view
                = 0x7f0912a7;
        public static final int sdm_myoffer_shake_hint_text
                = 0x7f0912a8;
        public static final int sdm_myoffer_shake_text_hint_img
                = 0x7f0912a9;
        public static final int sdm_myoffer_shake_text_hint_title
                = 0x7f0912aa;
        public static final int sdm_myoffer_simple_background
                = 0x7f0912ab;
        public static final int sdm_myoffer_simple_main_image
                = 0x7f0912ac;
        public static final int sdm_myoffer_special_cancel_text
                = 0x7f0912ad;
        public static final int sdm_myoffer_special_countdown_text
                = 0x7f0912ae;
        public static final int sdm_myoffer_splash_ad_bottom_bg
                = 0x7f0912af;
        public static final int sdm_myoffer_splash_ad_bottom_container
                = 0x7f0912b0;
        public static final int sdm_myoffer_splash_ad_bottom_slide_hint
                = 0x7f0912b1;
        public static final int sdm_myoffer_splash_ad_bottom_slide_icon
                = 0x7f0912b2;
        public static final int sdm_myoffer_splash_ad_bottom_slide_title
                = 0x7f0912b3;
        public static final int sdm_myoffer_splash_ad_content_image_area
                = 0x7f0912b4;
        public static final int sdm_myoffer_splash_ad_cta_layout
                = 0x7f0912b5;
        public static final int sdm_myoffer_splash_ad_lable
                = 0x7f0912b6;
        public static final int sdm_myoffer_splash_ad_lable_area
                = 0x7f0912b7;
        public static final int sdm_myoffer_splash_ad_title
                = 0x7f0912b8;
        public static final int sdm_myoffer_splash_ambience_bg
                = 0x7f0912b9;
        public static final int sdm_myoffer_splash_bg
                = 0x7f0912ba;
        public static final int sdm_myoffer_splash_cta_shake
                = 0x7f0912bb;
        public static final int sdm_myoffer_splash_cta_text
                = 0x7f0912bc;
        public static final int sdm_myoffer_splash_desc
                = 0x7f0912bd;
        public static final int sdm_myoffer_splash_endcard_count_down_text
                = 0x7f0912be;
        public static final int sdm_myoffer_splash_endcard_cta
                = 0x7f0912bf;
        public static final int sdm_myoffer_splash_endcard_desc
                = 0x7f0912c0;
        public static final int sdm_myoffer_splash_endcard_header_container
                = 0x7f0912c1;
        public static final int sdm_myoffer_splash_endcard_icon
                = 0x7f0912c2;
        public static final int sdm_myoffer_splash_endcard_shake_hint_text
                = 0x7f0912c3;
        public static final int sdm_myoffer_splash_endcard_title
                = 0x7f0912c4;
        public static final int sdm_myoffer_splash_endcard_top_bg
                = 0x7f0912c5;
        public static final int sdm_myoffer_splash_icon
                = 0x7f0912c6;
        public static final int sdm_myoffer_splash_root
                = 0x7f0912c7;
        public static final int sdm_myoffer_splash_shake_border_img
                = 0x7f0912c8;
        public static final int sdm_myoffer_splash_shake_hint_text
                = 0x7f0912c9;
        public static final int sdm_myoffer_splash_skip
                = 0x7f0912ca;
        public static final int sdm_myoffer_splash_skip_area
                = 0x7f0912cb;
        public static final int sdm_myoffer_splash_web
                = 0x7f0912cc;
        public static final int sdm_myoffer_template_bg_desc
                = 0x7f0912cd;
        public static final int sdm_myoffer_title_desc
                = 0x7f0912ce;
        public static final int sdm_myoffer_tv_banner_desc
                = 0x7f0912cf;
        public static final int sdm_myoffer_tv_banner_desc2
                = 0x7f0912d0;
        public static final int sdm_myoffer_tv_banner_title
                = 0x7f0912d1;
        public static final int sdm_myoffer_tv_countdown_text
                = 0x7f0912d2;
        public static final int sdm_myoffer_tv_red_packet_number
                = 0x7f0912d3;
        public static final int sdm_myoffer_tv_reward_tips_icon_id
                = 0x7f0912d4;
        public static final int sdm_myoffer_tv_reward_tips_id
                = 0x7f0912d5;
        public static final int sdm_myoffer_tv_reward_tips_ll_id
                = 0x7f0912d6;
        public static final int sdm_myoffer_version_name
                = 0x7f0912d7;
        public static final int sdm_myoffer_wave_anim_image
                = 0x7f0912d8;
        public static final int sdm_myoffer_wave_anim_image2
                = 0x7f0912d9;
        public static final int sdm_tv_splash_shake_hint_icon
                = 0x7f0912da;
        public static final int sdm_tv_splash_shake_hint_text
                = 0x7f0912db;
        public static final int sdm_tv_splash_shake_view_hint_text
                = 0x7f0912dc;
        public static final int sdm_tv_splash_shake_view_icon
                = 0x7f0912dd;
        public static final int sdm_web_load_fail_refresh
                = 0x7f0912de;
        public static final int view_main
                = 0x7f0917b5;

        private id() {
        }
    }

    public static final class layout {
        public static final int sdm_base_myoffer_media_ad_view
                = 0x7f0c055c;
        public static final int sdm_confirm
                = 0x7f0c055d;
        public static final int sdm_myoffer_banner_ad_layout_300x250
                = 0x7f0c055e;
        public static final int sdm_myoffer_banner_ad_layout_320x50
                = 0x7f0c055f;
        public static final int sdm_myoffer_banner_ad_layout_320x90
                = 0x7f0c0560;
        public static final int sdm_myoffer_banner_ad_layout_728x90
                = 0x7f0c0561;
        public static final int sdm_myoffer_banner_ad_layout_no_main_res_320x90
                = 0x7f0c0562;
        public static final int sdm_myoffer_banner_ad_layout_pure_picture
                = 0x7f0c0563;
        public static final int sdm_myoffer_banner_ad_layout_template
                = 0x7f0c0564;
        public static final int sdm_myoffer_banner_native_ad_layout_300x250
                = 0x7f0c0565;
        public static final int sdm_myoffer_banner_native_ad_layout_320x50
                = 0x7f0c0566;
        public static final int sdm_myoffer_banner_native_ad_layout_320x90
                = 0x7f0c0567;
        public static final int sdm_myoffer_banner_native_ad_layout_728x90
                = 0x7f0c0568;
        public static final int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90
                = 0x7f0c0569;
        public static final int sdm_myoffer_close_cta_button_layout
                = 0x7f0c056a;
        public static final int sdm_myoffer_close_header_view
                = 0x7f0c056b;
        public static final int sdm_myoffer_confirm_dialog
                = 0x7f0c056c;
        public static final int sdm_myoffer_cta_button_layout
                = 0x7f0c056d;
        public static final int sdm_myoffer_endcard_improve_red_packet
                = 0x7f0c056e;
        public static final int sdm_myoffer_endcard_improve_rp_second_endcard
                = 0x7f0c056f;
        public static final int sdm_myoffer_endcard_improve_second_endcard
                = 0x7f0c0570;
        public static final int sdm_myoffer_feedback
                = 0x7f0c0571;
        public static final int sdm_myoffer_feedback_button
                = 0x7f0c0572;
        public static final int sdm_myoffer_feedback_land
                = 0x7f0c0573;
        public static final int sdm_myoffer_full_screen
                = 0x7f0c0574;
        public static final int sdm_myoffer_full_screen_top_panel
                = 0x7f0c0575;
        public static final int sdm_myoffer_g2c_inner_count_down_view
                = 0x7f0c0576;
        public static final int sdm_myoffer_g2c_v2_chop_once
                = 0x7f0c0577;
        public static final int sdm_myoffer_g2c_v2_finger_slide_up
                = 0x7f0c0578;
        public static final int sdm_myoffer_g2c_v2_finger_slide_up_s
                = 0x7f0c0579;
        public static final int sdm_myoffer_g2c_v2_full_orientation
                = 0x7f0c057a;
        public static final int sdm_myoffer_g2c_v2_gesture
                = 0x7f0c057b;
        public static final int sdm_myoffer_g2c_v2_gesture_v2
                = 0x7f0c057c;
        public static final int sdm_myoffer_g2c_v2_hint_text
                = 0x7f0c057d;
        public static final int sdm_myoffer_g2c_v2_jump_confirm
                = 0x7f0c057e;
        public static final int sdm_myoffer_g2c_v2_lucky_bag
                = 0x7f0c057f;
        public static final int sdm_myoffer_g2c_v2_pic_vertify
                = 0x7f0c0580;
        public static final int sdm_myoffer_g2c_v2_puzzle_v2
                = 0x7f0c0581;
        public static final int sdm_myoffer_g2c_v2_question_dialog
                = 0x7f0c0582;
        public static final int sdm_myoffer_guide_to_click
                = 0x7f0c0583;
        public static final int sdm_myoffer_guide_to_click_v2
                = 0x7f0c0584;
        public static final int sdm_myoffer_h5_template_half_screen
                = 0x7f0c0585;
        public static final int sdm_myoffer_h5_template_splash
                = 0x7f0c0586;
        public static final int sdm_myoffer_half_screen_empty_info
                = 0x7f0c0587;
        public static final int sdm_myoffer_half_screen_horizontal
                = 0x7f0c0588;
        public static final int sdm_myoffer_half_screen_letter_vertical
                = 0x7f0c0589;
        public static final int sdm_myoffer_half_screen_vertical
                = 0x7f0c058a;
        public static final int sdm_myoffer_include_4_element
                = 0x7f0c058b;
        public static final int sdm_myoffer_include_4_element_banner
                = 0x7f0c058c;
        public static final int sdm_myoffer_include_4_element_with_disclaimer
                = 0x7f0c058d;
        public static final int sdm_myoffer_include_4_element_with_feedback
                = 0x7f0c058e;
        public static final int sdm_myoffer_include_4_element_withbg
                = 0x7f0c058f;
        public static final int sdm_myoffer_include_banner_video_play_fail
                = 0x7f0c0590;
        public static final int sdm_myoffer_include_guide2click_container
                = 0x7f0c0591;
        public static final int sdm_myoffer_include_guide2click_mask
                = 0x7f0c0592;
        public static final int sdm_myoffer_include_invalid_button
                = 0x7f0c0593;
        public static final int sdm_myoffer_include_splash_ad_layout_ad_label
                = 0x7f0c0594;
        public static final int sdm_myoffer_include_splash_ad_layout_skip_area
                = 0x7f0c0595;
        public static final int sdm_myoffer_include_video_play_fail
                = 0x7f0c0596;
        public static final int sdm_myoffer_inctask_count_down_skip
                = 0x7f0c0597;
        public static final int sdm_myoffer_inctask_qa
                = 0x7f0c0598;
        public static final int sdm_myoffer_large_cta_button_layout
                = 0x7f0c0599;
        public static final int sdm_myoffer_letter_full_screen
                = 0x7f0c059a;
        public static final int sdm_myoffer_letter_top_layout
                = 0x7f0c059b;
        public static final int sdm_myoffer_media_ad_view
                = 0x7f0c059c;
        public static final int sdm_myoffer_native_player_view
                = 0x7f0c059d;
        public static final int sdm_myoffer_panel_view_bottom_banner
                = 0x7f0c059e;
        public static final int sdm_myoffer_panel_view_bottom_banner_without_icon
                = 0x7f0c059f;
        public static final int sdm_myoffer_panel_view_empty_info
                = 0x7f0c05a0;
        public static final int sdm_myoffer_panel_view_endcard_horizontal_portrait
                = 0x7f0c05a1;
        public static final int sdm_myoffer_panel_view_endcard_landscape
                = 0x7f0c05a2;
        public static final int sdm_myoffer_panel_view_endcard_landscape_without_icon
                = 0x7f0c05a3;
        public static final int sdm_myoffer_panel_view_endcard_portrait_without_icon
                = 0x7f0c05a4;
        public static final int sdm_myoffer_panel_view_endcard_vertical_portrait
                = 0x7f0c05a5;
        public static final int sdm_myoffer_panel_view_full_screen_empty_info
                = 0x7f0c05a6;
        public static final int sdm_myoffer_panel_view_horizontal
                = 0x7f0c05a7;
        public static final int sdm_myoffer_panel_view_horizontal_without_icon
                = 0x7f0c05a8;
        public static final int sdm_myoffer_panel_view_letter
                = 0x7f0c05a9;
        public static final int sdm_myoffer_panel_view_vertical
                = 0x7f0c05aa;
        public static final int sdm_myoffer_panel_view_vertical_without_icon
                = 0x7f0c05ab;
        public static final int sdm_myoffer_scale_first
                = 0x7f0c05ac;
        public static final int sdm_myoffer_scale_second
                = 0x7f0c05ad;
        public static final int sdm_myoffer_scale_third
                = 0x7f0c05ae;
        public static final int sdm_myoffer_shake_border_thumb
                = 0x7f0c05af;
        public static final int sdm_myoffer_shake_native_border_thumb
                = 0x7f0c05b0;
        public static final int sdm_myoffer_shake_text_hint
                = 0x7f0c05b1;
        public static final int sdm_myoffer_shake_text_hint_splash
                = 0x7f0c05b2;
        public static final int sdm_myoffer_shake_text_hint_splash_bottom
                = 0x7f0c05b3;
        public static final int sdm_myoffer_shake_text_hint_white
                = 0x7f0c05b4;
        public static final int sdm_myoffer_simple_guide_to_click
                = 0x7f0c05b5;
        public static final int sdm_myoffer_simple_guide_to_click_cta
                = 0x7f0c05b6;
        public static final int sdm_myoffer_simple_guide_to_click_s
                = 0x7f0c05b7;
        public static final int sdm_myoffer_simple_media_ad_view
                = 0x7f0c05b8;
        public static final int sdm_myoffer_simple_player_banner_media_ad_view
                = 0x7f0c05b9;
        public static final int sdm_myoffer_simple_player_media_ad_view
                = 0x7f0c05ba;
        public static final int sdm_myoffer_simple_player_no_g2c_media_ad_view
                = 0x7f0c05bb;
        public static final int sdm_myoffer_special_note
                = 0x7f0c05bc;
        public static final int sdm_myoffer_special_note_simple
                = 0x7f0c05bd;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal
                = 0x7f0c05be;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_card_vertical
                = 0x7f0c05bf;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_land
                = 0x7f0c05c0;
        public static final int sdm_myoffer_splash_ad_layout_asseblem_vertical_port
                = 0x7f0c05c1;
        public static final int sdm_myoffer_splash_ad_layout_single_bottom_slide
                = 0x7f0c05c2;
        public static final int sdm_myoffer_splash_ad_layout_single_land
                = 0x7f0c05c3;
        public static final int sdm_myoffer_splash_ad_layout_single_port
                = 0x7f0c05c4;
        public static final int sdm_myoffer_splash_endcard
                = 0x7f0c05c5;
        public static final int sdm_myoffer_splash_shake_button
                = 0x7f0c05c6;
        public static final int sdm_myoffer_splash_shake_hint_text
                = 0x7f0c05c7;
        public static final int sdm_myoffer_template_left_image
                = 0x7f0c05c8;
        public static final int sdm_myoffer_template_left_text
                = 0x7f0c05c9;
        public static final int sdm_myoffer_template_text_float
                = 0x7f0c05ca;
        public static final int sdm_myoffer_template_top_image
                = 0x7f0c05cb;
        public static final int sdm_myoffer_template_top_text
                = 0x7f0c05cc;
        public static final int sdm_myoffer_thirdparty_full_screen
                = 0x7f0c05cd;
        public static final int sdm_myoffer_web_banner_ad_layout
                = 0x7f0c05ce;
        public static final int sdm_myoffer_web_splash_ad_layout
                = 0x7f0c05cf;
        public static final int sdm_web_load_fail_refresh
                = 0x7f0c05d0;

        private layout() {
        }
    }

    public static final class string {
        public static final int sdm_basead_ad_text
                = 0x7f1007b5;
        public static final int sdm_basead_click_empty
                = 0x7f1007b6;
        public static final int sdm_basead_click_fail
                = 0x7f1007b7;
        public static final int sdm_btn_cancel
                = 0x7f1007b8;
        public static final int sdm_btn_install
                = 0x7f1007b9;
        public static final int sdm_btn_install_tip
                = 0x7f1007ba;
        public static final int sdm_btn_open
                = 0x7f1007bb;
        public static final int sdm_btn_open_tip
                = 0x7f1007bc;
        public static final int sdm_confirm_dialog_application_desc
                = 0x7f1007bd;
        public static final int sdm_confirm_dialog_application_permission
                = 0x7f1007be;
        public static final int sdm_confirm_dialog_download_now
                = 0x7f1007bf;
        public static final int sdm_confirm_dialog_give_up
                = 0x7f1007c0;
        public static final int sdm_confirm_dialog_install_give_up
                = 0x7f1007c1;
        public static final int sdm_confirm_dialog_privacy_agreement
                = 0x7f1007c2;
        public static final int sdm_confirm_dialog_publisher
                = 0x7f1007c3;
        public static final int sdm_confirm_dialog_version
                = 0x7f1007c4;
        public static final int sdm_cta_download_finished
                = 0x7f1007c5;
        public static final int sdm_cta_download_installed
                = 0x7f1007c6;
        public static final int sdm_cta_download_paused
                = 0x7f1007c7;
        public static final int sdm_cta_downloading
                = 0x7f1007c8;
        public static final int sdm_location_allow
                = 0x7f1007c9;
        public static final int sdm_location_ask_title
                = 0x7f1007ca;
        public static final int sdm_location_deny
                = 0x7f1007cb;
        public static final int sdm_myoffer_anim_reward_exit_confirm_continue
                = 0x7f1007cc;
        public static final int sdm_myoffer_anim_reward_exit_confirm_msg
                = 0x7f1007cd;
        public static final int sdm_myoffer_click_no_response
                = 0x7f1007ce;
        public static final int sdm_myoffer_confirm_msg
                = 0x7f1007cf;
        public static final int sdm_myoffer_continue
                = 0x7f1007d0;
        public static final int sdm_myoffer_count_down_finish_rewarded
                = 0x7f1007d1;
        public static final int sdm_myoffer_count_down_to_rewarded
                = 0x7f1007d2;
        public static final int sdm_myoffer_cta_install_now
                = 0x7f1007d3;
        public static final int sdm_myoffer_cta_learn_more
                = 0x7f1007d4;
        public static final int sdm_myoffer_feedback_abnormal
                = 0x7f1007d5;
        public static final int sdm_myoffer_feedback_black_white_screen
                = 0x7f1007d6;
        public static final int sdm_myoffer_feedback_can_not_close
                = 0x7f1007d7;
        public static final int sdm_myoffer_feedback_fraud_ads
                = 0x7f1007d8;
        public static final int sdm_myoffer_feedback_hint
                = 0x7f1007d9;
        public static final int sdm_myoffer_feedback_induce_click
                = 0x7f1007da;
        public static final int sdm_myoffer_feedback_not_interesting
                = 0x7f1007db;
        public static final int sdm_myoffer_feedback_plagiarism
                = 0x7f1007dc;
        public static final int sdm_myoffer_feedback_report
                = 0x7f1007dd;
        public static final int sdm_myoffer_feedback_submit
                = 0x7f1007de;
        public static final int sdm_myoffer_feedback_suggestion
                = 0x7f1007df;
        public static final int sdm_myoffer_feedback_text
                = 0x7f1007e0;
        public static final int sdm_myoffer_feedback_video_freeze
                = 0x7f1007e1;
        public static final int sdm_myoffer_feedback_violation_of_laws
                = 0x7f1007e2;
        public static final int sdm_myoffer_feedback_vulgar_porn
                = 0x7f1007e3;
        public static final int sdm_myoffer_g2c_chop_once_subtitle
                = 0x7f1007e4;
        public static final int sdm_myoffer_g2c_chop_once_title
                = 0x7f1007e5;
        public static final int sdm_myoffer_g2c_fuu_ori_hint
                = 0x7f1007e6;
        public static final int sdm_myoffer_g2c_fuu_ori_hint_small
                = 0x7f1007e7;
        public static final int sdm_myoffer_g2c_hint_text
                = 0x7f1007e8;
        public static final int sdm_myoffer_g2c_inner_ct_cta
                = 0x7f1007e9;
        public static final int sdm_myoffer_g2c_inner_ct_hint
                = 0x7f1007ea;
        public static final int sdm_myoffer_g2c_inner_ct_subtitle
                = 0x7f1007eb;
        public static final int sdm_myoffer_g2c_inner_ct_tile_end
                = 0x7f1007ec;
        public static final int sdm_myoffer_g2c_inner_ct_tile_start
                = 0x7f1007ed;
        public static final int sdm_myoffer_g2c_inner_ct_title
                = 0x7f1007ee;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text1
                = 0x7f1007ef;
        public static final int sdm_myoffer_g2c_jump_confirm_hint_text2
                = 0x7f1007f0;
        public static final int sdm_myoffer_g2c_jump_confirm_ignore
                = 0x7f1007f1;
        public static final int sdm_myoffer_g2c_lucky_bag_subtitle
                = 0x7f1007f2;
        public static final int sdm_myoffer_g2c_lucky_bag_title
                = 0x7f1007f3;
        public static final int sdm_myoffer_g2c_puzzle_v2_hint
                = 0x7f1007f4;
        public static final int sdm_myoffer_g2c_puzzle_v2_subtitle
                = 0x7f1007f5;
        public static final int sdm_myoffer_g2c_puzzle_v2_title
                = 0x7f1007f6;
        public static final int sdm_myoffer_g2c_question_dialog_default_answer
                = 0x7f1007f7;
        public static final int sdm_myoffer_g2c_question_dialog_hint
                = 0x7f1007f8;
        public static final int sdm_myoffer_g2c_question_dialog_title
                = 0x7f1007f9;
        public static final int sdm_myoffer_g2c_seek_to_click
                = 0x7f1007fa;
        public static final int sdm_myoffer_g2c_slide_to_click
                = 0x7f1007fb;
        public static final int sdm_myoffer_g2c_slide_to_click2
                = 0x7f1007fc;
        public static final int sdm_myoffer_give_up
                = 0x7f1007fd;
        public static final int sdm_myoffer_inctask_cts_completed
                = 0x7f1007fe;
        public static final int sdm_myoffer_inctask_cts_completed_cta
                = 0x7f1007ff;
        public static final int sdm_myoffer_inctask_cts_cta_text
                = 0x7f100800;
        public static final int sdm_myoffer_inctask_cts_hint
                = 0x7f100801;
        public static final int sdm_myoffer_inctask_cts_hint2
                = 0x7f100802;
        public static final int sdm_myoffer_inctask_cts_subtitle
                = 0x7f100803;
        public static final int sdm_myoffer_inctask_cts_time
                = 0x7f100804;
        public static final int sdm_myoffer_inctask_cts_title
                = 0x7f100805;
        public static final int sdm_myoffer_inctask_qa_default_wrong
                = 0x7f100806;
        public static final int sdm_myoffer_inctask_qa_subtitle
                = 0x7f100807;
        public static final int sdm_myoffer_inctask_qa_title
                = 0x7f100808;
        public static final int sdm_myoffer_inctask_qa_toast_right
                = 0x7f100809;
        public static final int sdm_myoffer_inctask_qa_toast_wrong
                = 0x7f10080a;
        public static final int sdm_myoffer_intercept_web_file_download
                = 0x7f10080b;
        public static final int sdm_myoffer_minor_cta_text
                = 0x7f10080c;
        public static final int sdm_myoffer_next_step
                = 0x7f10080d;
        public static final int sdm_myoffer_panel_disclaimer
                = 0x7f10080e;
        public static final int sdm_myoffer_panel_funtion
                = 0x7f10080f;
        public static final int sdm_myoffer_panel_permission
                = 0x7f100810;
        public static final int sdm_myoffer_panel_privacy
                = 0x7f100811;
        public static final int sdm_myoffer_panel_version
                = 0x7f100812;
        public static final int sdm_myoffer_red_packet_bless_text
                = 0x7f100813;
        public static final int sdm_myoffer_red_packet_cta_text
                = 0x7f100814;
        public static final int sdm_myoffer_red_packet_currency
                = 0x7f100815;
        public static final int sdm_myoffer_red_packet_hint_link4_text
                = 0x7f100816;
        public static final int sdm_myoffer_red_packet_hint_linkother_text
                = 0x7f100817;
        public static final int sdm_myoffer_red_packet_title_text
                = 0x7f100818;
        public static final int sdm_myoffer_reward_exit_confirm_continue
                = 0x7f100819;
        public static final int sdm_myoffer_reward_exit_confirm_give_up
                = 0x7f10081a;
        public static final int sdm_myoffer_reward_exit_confirm_msg
                = 0x7f10081b;
        public static final int sdm_myoffer_reward_exit_tips_msg
                = 0x7f10081c;
        public static final int sdm_myoffer_reward_tips
                = 0x7f10081d;
        public static final int sdm_myoffer_reward_tips_rewarded
                = 0x7f10081e;
        public static final int sdm_myoffer_rp_second_endcard_title
                = 0x7f10081f;
        public static final int sdm_myoffer_rp_second_hint_link4_text
                = 0x7f100820;
        public static final int sdm_myoffer_rp_second_hint_linkother_text
                = 0x7f100821;
        public static final int sdm_myoffer_second_endcard_title
                = 0x7f100822;
        public static final int sdm_myoffer_shake_desc
                = 0x7f100823;
        public static final int sdm_myoffer_shake_full_title
                = 0x7f100824;
        public static final int sdm_myoffer_shake_full_title_download_type
                = 0x7f100825;
        public static final int sdm_myoffer_shake_simple_title
                = 0x7f100826;
        public static final int sdm_myoffer_shake_simple_title2
                = 0x7f100827;
        public static final int sdm_myoffer_shake_title
                = 0x7f100828;
        public static final int sdm_myoffer_slide_hint
                = 0x7f100829;
        public static final int sdm_myoffer_special_note_cancel
                = 0x7f10082a;
        public static final int sdm_myoffer_special_note_delay_click
                = 0x7f10082b;
        public static final int sdm_myoffer_special_note_delay_click_simple
                = 0x7f10082c;
        public static final int sdm_myoffer_splash_asseblem_card_cta_text
                = 0x7f10082d;
        public static final int sdm_myoffer_splash_asseblem_card_title
                = 0x7f10082e;
        public static final int sdm_myoffer_splash_bottom_hint
                = 0x7f10082f;
        public static final int sdm_myoffer_splash_bottom_hint2
                = 0x7f100830;
        public static final int sdm_myoffer_splash_skip_text
                = 0x7f100831;
        public static final int sdm_myoffer_sub_close_default_skip_text
                = 0x7f100832;
        public static final int sdm_myoffer_sub_close_default_text
                = 0x7f100833;
        public static final int sdm_myoffer_sub_close_default_title
                = 0x7f100834;
        public static final int sdm_myoffer_tap_for_detail
                = 0x7f100835;
        public static final int sdm_myoffer_tap_for_detail2
                = 0x7f100836;
        public static final int sdm_myoffer_video_paly_fail_tips
                = 0x7f100837;
        public static final int sdm_myoffer_webview_reload
                = 0x7f100838;
        public static final int sdm_notification_click_to_install
                = 0x7f100839;
        public static final int sdm_notification_click_to_open
                = 0x7f10083a;
        public static final int sdm_notification_click_to_retry
                = 0x7f10083b;
        public static final int sdm_notification_continue_to_download
                = 0x7f10083c;
        public static final int sdm_notification_in_download
                = 0x7f10083d;
        public static final int sdm_notification_in_download_or_pause
                = 0x7f10083e;
        public static final int sdm_notification_waiting_for_download
                = 0x7f10083f;
        public static final int sdm_notification_waiting_for_download_or_pause
                = 0x7f100840;
        public static final int sdm_sample_dialog_confirm
                = 0x7f100841;
        public static final int sdm_sample_dialog_download_app
                = 0x7f100842;
        public static final int sdm_sample_dialog_give_up
                = 0x7f100843;
        public static final int sdm_sample_dialog_install_app
                = 0x7f100844;
        public static final int sdm_web_download_file_cancel
                = 0x7f100845;
        public static final int sdm_web_download_file_confirm
                = 0x7f100846;
        public static final int sdm_web_download_file_confirm_title
                = 0x7f100847;
        public static final int sdm_web_land_page_dialog_stay
                = 0x7f100848;
        public static final int sdm_web_land_page_dialog_title
                = 0x7f100849;
        public static final int sdm_web_land_page_dialog_yes
                = 0x7f10084a;
        public static final int sdm_web_load_fail_hint
                = 0x7f10084b;
        public static final int sdm_web_load_fail_refresh
                = 0x7f10084c;

        private string() {
        }
    }

    public static final class style {
        public static final int sdm_myoffer_banner_close_view
                = 0x7f110375;
        public static final int sdm_myoffer_banner_privacy_text_style
                = 0x7f110376;
        public static final int sdm_myoffer_banner_versionname_text_style
                = 0x7f110377;
        public static final int sdm_myoffer_feedback_dialog
                = 0x7f110378;
        public static final int sdm_myoffer_feedback_textview_style
                = 0x7f110379;
        public static final int sdm_myoffer_feedback_textview_style_land
                = 0x7f11037a;
        public static final int sdm_myoffer_feedback_title
                = 0x7f11037b;
        public static final int sdm_myoffer_half_screen
                = 0x7f11037c;
        public static final int sdm_myoffer_half_screen_fit_by_o
                = 0x7f11037d;
        public static final int sdm_myoffer_single_line
                = 0x7f11037e;
        public static final int sdm_myoffer_single_line_nofontpadding
                = 0x7f11037f;
        public static final int sdm_style_full_screen_translucent_dialog
                = 0x7f110380;
        public static final int sdm_system_dialog
                = 0x7f110381;

        private style() {
        }
    }

    public static final class xml {
        public static final int sdm_file_paths
                = 0x7f13000a;

        private xml() {
        }
    }
}

package com.selvonix.weiliao;

public final class R {
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material = 0x7f090097;

        public static final int abc_action_bar_default_height_material = 0x7f09008d;

        public static final int abc_action_bar_default_padding_end_material = 0x7f090098;

        public static final int abc_action_bar_default_padding_start_material = 0x7f090099;

        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0900a8;

        public static final int abc_action_bar_overflow_padding_end_material = 0x7f0900a9;

        public static final int abc_action_bar_overflow_padding_start_material = 0x7f0900aa;

        public static final int abc_action_bar_progress_bar_size = 0x7f09008e;

        public static final int abc_action_bar_stacked_max_height = 0x7f0900ab;

        public static final int abc_action_bar_stacked_tab_max_width = 0x7f0900ac;

        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0900ad;

        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0900ae;

        public static final int abc_action_button_min_height_material = 0x7f0900af;

        public static final int abc_action_button_min_width_material = 0x7f0900b0;

        public static final int abc_action_button_min_width_overflow_material = 0x7f0900b1;

        public static final int abc_alert_dialog_button_bar_height = 0x7f090000;

        public static final int abc_button_inset_horizontal_material = 0x7f0900b2;

        public static final int abc_button_inset_vertical_material = 0x7f0900b3;

        public static final int abc_button_padding_horizontal_material = 0x7f0900b4;

        public static final int abc_button_padding_vertical_material = 0x7f0900b5;

        public static final int abc_config_prefDialogWidth = 0x7f090091;

        public static final int abc_control_corner_material = 0x7f0900b6;

        public static final int abc_control_inset_material = 0x7f0900b7;

        public static final int abc_control_padding_material = 0x7f0900b8;

        public static final int abc_dialog_list_padding_vertical_material = 0x7f0900b9;

        public static final int abc_dialog_min_width_major = 0x7f0900ba;

        public static final int abc_dialog_min_width_minor = 0x7f0900bb;

        public static final int abc_dialog_padding_material = 0x7f0900bc;

        public static final int abc_dialog_padding_top_material = 0x7f0900bd;

        public static final int abc_disabled_alpha_material_dark = 0x7f0900be;

        public static final int abc_disabled_alpha_material_light = 0x7f0900bf;

        public static final int abc_dropdownitem_icon_width = 0x7f0900c0;

        public static final int abc_dropdownitem_text_padding_left = 0x7f0900c1;

        public static final int abc_dropdownitem_text_padding_right = 0x7f0900c2;

        public static final int abc_edit_text_inset_bottom_material = 0x7f0900c3;

        public static final int abc_edit_text_inset_horizontal_material = 0x7f0900c4;

        public static final int abc_edit_text_inset_top_material = 0x7f0900c5;

        public static final int abc_floating_window_z = 0x7f0900c6;

        public static final int abc_list_item_padding_horizontal_material = 0x7f0900c7;

        public static final int abc_panel_menu_list_width = 0x7f0900c8;

        public static final int abc_search_view_preferred_width = 0x7f0900c9;

        public static final int abc_search_view_text_min_width = 0x7f090092;

        public static final int abc_switch_padding = 0x7f0900a3;

        public static final int abc_text_size_body_1_material = 0x7f0900ca;

        public static final int abc_text_size_body_2_material = 0x7f0900cb;

        public static final int abc_text_size_button_material = 0x7f0900cc;

        public static final int abc_text_size_caption_material = 0x7f0900cd;

        public static final int abc_text_size_display_1_material = 0x7f0900ce;

        public static final int abc_text_size_display_2_material = 0x7f0900cf;

        public static final int abc_text_size_display_3_material = 0x7f0900d0;

        public static final int abc_text_size_display_4_material = 0x7f0900d1;

        public static final int abc_text_size_headline_material = 0x7f0900d2;

        public static final int abc_text_size_large_material = 0x7f0900d3;

        public static final int abc_text_size_medium_material = 0x7f0900d4;

        public static final int abc_text_size_menu_material = 0x7f0900d5;

        public static final int abc_text_size_small_material = 0x7f0900d6;

        public static final int abc_text_size_subhead_material = 0x7f0900d7;

        public static final int abc_text_size_subtitle_material_toolbar = 0x7f09008f;

        public static final int abc_text_size_title_material = 0x7f0900d8;

        public static final int abc_text_size_title_material_toolbar = 0x7f090090;

        public static final int activity_horizontal_margin = 0x7f090001;

        public static final int activity_vertical_margin = 0x7f090002;

        public static final int anchorWidth = 0x7f09009a;

        public static final int boardWidth = 0x7f09009b;

        public static final int child_height = 0x7f090003;

        public static final int child_width = 0x7f090004;

        public static final int column_90dp = 0x7f090005;

        public static final int design_appbar_elevation = 0x7f0900d9;

        public static final int design_fab_border_width = 0x7f0900da;

        public static final int design_fab_content_size = 0x7f0900db;

        public static final int design_fab_elevation = 0x7f0900dc;

        public static final int design_fab_size_mini = 0x7f0900dd;

        public static final int design_fab_size_normal = 0x7f0900de;

        public static final int design_fab_translation_z_pressed = 0x7f0900df;

        public static final int design_navigation_elevation = 0x7f0900e0;

        public static final int design_navigation_icon_padding = 0x7f0900e1;

        public static final int design_navigation_icon_size = 0x7f0900e2;

        public static final int design_navigation_max_width = 0x7f0900e3;

        public static final int design_navigation_padding_bottom = 0x7f0900e4;

        public static final int design_navigation_padding_top_default = 0x7f0900a4;

        public static final int design_navigation_separator_vertical_padding = 0x7f0900e5;

        public static final int design_snackbar_action_inline_max_width = 0x7f09009c;

        public static final int design_snackbar_background_corner_radius = 0x7f09009d;

        public static final int design_snackbar_elevation = 0x7f0900e6;

        public static final int design_snackbar_extra_spacing_horizontal = 0x7f09009e;

        public static final int design_snackbar_max_width = 0x7f09009f;

        public static final int design_snackbar_min_width = 0x7f0900a0;

        public static final int design_snackbar_padding_horizontal = 0x7f0900e7;

        public static final int design_snackbar_padding_vertical = 0x7f0900e8;

        public static final int design_snackbar_padding_vertical_2lines = 0x7f0900a1;

        public static final int design_snackbar_text_size = 0x7f0900e9;

        public static final int design_tab_max_width = 0x7f0900ea;

        public static final int design_tab_min_width = 0x7f0900a2;

        public static final int dialog_fixed_height_major = 0x7f090093;

        public static final int dialog_fixed_height_minor = 0x7f090094;

        public static final int dialog_fixed_width_major = 0x7f090095;

        public static final int dialog_fixed_width_minor = 0x7f090096;

        public static final int dialog_width = 0x7f0900a5;

        public static final int disabled_alpha_material_dark = 0x7f0900eb;

        public static final int disabled_alpha_material_light = 0x7f0900ec;

        public static final int eluosifangkuai_height = 0x7f090006;

        public static final int eluosifangkuai_width = 0x7f090007;

        public static final int eluosifangkuia = 0x7f090008;

        public static final int emoji_editsize = 0x7f090009;

        public static final int emojicon_size = 0x7f09000a;

        public static final int emojitextsize = 0x7f09000b;

        public static final int highlight_alpha_material_colored = 0x7f0900ed;

        public static final int highlight_alpha_material_dark = 0x7f0900ee;

        public static final int highlight_alpha_material_light = 0x7f0900ef;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900f0;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0900f1;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0900f2;

        public static final int list_height = 0x7f09000c;

        public static final int list_text_size = 0x7f09000d;

        public static final int login_login_btn = 0x7f09000e;

        public static final int login_margin = 0x7f09000f;

        public static final int login_margin_bottom = 0x7f090010;

        public static final int login_margin_top = 0x7f090011;

        public static final int margin = 0x7f0900f3;

        public static final int margin_1dp = 0x7f090012;

        public static final int max40dp_60dp = 0x7f090013;

        public static final int max_0_3dp = 0x7f090014;

        public static final int max_100dp = 0x7f090015;

        public static final int max_10sp_text = 0x7f090016;

        public static final int max_120dp = 0x7f090017;

        public static final int max_12dp = 0x7f090018;

        public static final int max_12sp_text = 0x7f090019;

        public static final int max_130dp = 0x7f09001a;

        public static final int max_13sp_teshu_text = 0x7f09001b;

        public static final int max_13sp_text = 0x7f09001c;

        public static final int max_14sp_text = 0x7f09001d;

        public static final int max_1500dp = 0x7f09001e;

        public static final int max_150dp = 0x7f09001f;

        public static final int max_15dp = 0x7f090020;

        public static final int max_15sp_text = 0x7f090021;

        public static final int max_160dp = 0x7f090022;

        public static final int max_16dp = 0x7f090023;

        public static final int max_16sp_text = 0x7f090024;

        public static final int max_170dp = 0x7f090025;

        public static final int max_17dp = 0x7f090026;

        public static final int max_180dp = 0x7f090027;

        public static final int max_18dp = 0x7f0900f4;

        public static final int max_18sp_text = 0x7f090028;

        public static final int max_1dp = 0x7f090029;

        public static final int max_1px = 0x7f09002a;

        public static final int max_200dp = 0x7f09002b;

        public static final int max_20dp = 0x7f09002c;

        public static final int max_20dp_bili = 0x7f09002d;

        public static final int max_20sp_text = 0x7f09002e;

        public static final int max_24sp = 0x7f09002f;

        public static final int max_250dp = 0x7f0900a7;

        public static final int max_25dp = 0x7f090030;

        public static final int max_25sp = 0x7f090031;

        public static final int max_260dp = 0x7f090032;

        public static final int max_280dp = 0x7f090033;

        public static final int max_300dp = 0x7f090034;

        public static final int max_30dp = 0x7f090035;

        public static final int max_33dp = 0x7f090036;

        public static final int max_35dp = 0x7f090037;

        public static final int max_3dp = 0x7f090038;

        public static final int max_3px = 0x7f090039;

        public static final int max_400 = 0x7f09003a;

        public static final int max_400dp = 0x7f09003b;

        public static final int max_40dp = 0x7f09003c;

        public static final int max_45dp = 0x7f09003d;

        public static final int max_500dp = 0x7f09003e;

        public static final int max_50dp = 0x7f09003f;

        public static final int max_55dp = 0x7f090040;

        public static final int max_60dp = 0x7f090041;

        public static final int max_66dp = 0x7f090042;

        public static final int max_70dp = 0x7f090043;

        public static final int max_7dp = 0x7f090044;

        public static final int max_80dp = 0x7f090045;

        public static final int max_8sp_text = 0x7f090046;

        public static final int max_90dp = 0x7f090047;

        public static final int max_height_50dp = 0x7f090048;

        public static final int max_margin_10dp = 0x7f090049;

        public static final int max_margin_4dp = 0x7f09004a;

        public static final int max_margin_6dp = 0x7f09004b;

        public static final int max_negative_35dp = 0x7f09004c;

        public static final int max_padding_5dp = 0x7f09004d;

        public static final int min100dp_max140dp = 0x7f09004e;

        public static final int min10dp_max30dp = 0x7f09004f;

        public static final int min10sp_max16sp = 0x7f090050;

        public static final int min12sp_max18sp = 0x7f090051;

        public static final int min14sp_max18sp = 0x7f090052;

        public static final int min150dp_max360dp = 0x7f090053;

        public static final int min16sp_max24sp = 0x7f090054;

        public static final int min16sp_textsize = 0x7f090055;

        public static final int min30dp_max50dp = 0x7f090056;

        public static final int min320dp_max480dp = 0x7f090057;

        public static final int min320px_max420px = 0x7f090058;

        public static final int min380px_max480px = 0x7f090059;

        public static final int min380px_max500px = 0x7f09005a;

        public static final int min40dp_max80dp = 0x7f09005b;

        public static final int min50dp_max70dp = 0x7f09005c;

        public static final int min50dp_max90dp = 0x7f09005d;

        public static final int min60dp_max100dp = 0x7f09005e;

        public static final int min80dp_max100dp = 0x7f09005f;

        public static final int min80dp_max120dp = 0x7f090060;

        public static final int min80dp_max140dp = 0x7f090061;

        public static final int notification_large_icon_height = 0x7f0900f5;

        public static final int notification_large_icon_width = 0x7f0900f6;

        public static final int notification_subtext_size = 0x7f0900f7;

        public static final int puzzle_welcome = 0x7f090062;

        public static final int saolei_item = 0x7f090063;

        public static final int search_img_padding = 0x7f090064;

        public static final int shadow_width = 0x7f0900f8;

        public static final int slidingmenu_offset = 0x7f090065;

        public static final int tetris_height = 0x7f090066;

        public static final int tetris_width = 0x7f090067;

        public static final int time_2048_marginleft = 0x7f090068;

        public static final int time_chrees_marginleft = 0x7f0900a6;

        public static final int tologin_button_height = 0x7f090069;

        public static final int tologin_button_textsize = 0x7f09006a;

        public static final int tologin_button_width = 0x7f09006b;

        public static final int ui_10_dip = 0x7f09006c;

        public static final int watermark_textsize = 0x7f09006d;

        public static final int width_game = 0x7f09006e;

        public static final int wodi_12sp_text = 0x7f0900f9;

        public static final int wodi_14sp_text = 0x7f09006f;

        public static final int wodi_150dp = 0x7f090070;

        public static final int wodi_16sp_text = 0x7f090071;

        public static final int wodi_20sp_text = 0x7f090072;

        public static final int wodi_22sp_text = 0x7f090073;

        public static final int wodi_280dp = 0x7f090074;

        public static final int wodi_300dp = 0x7f090075;

        public static final int wodi_30dp = 0x7f090076;

        public static final int wodi_42sp_text = 0x7f090077;

        public static final int wodi_50dp = 0x7f090078;

        public static final int wodi_60dp = 0x7f090079;

        public static final int wodi_60dp2 = 0x7f09007a;

        public static final int wodi_80dp = 0x7f09007b;

        public static final int wodi_margin_10dp = 0x7f09007c;

        public static final int wodi_margin_20dp = 0x7f09007d;

        public static final int wodi_margin_30dp = 0x7f09007e;

        public static final int wodi_margin_5dp = 0x7f09007f;

        public static final int wodi_margin_60dp = 0x7f090080;

        public static final int wodi_padding_10dp = 0x7f090081;

        public static final int wodi_padding_15dp = 0x7f090082;

        public static final int wodi_padding_16dp = 0x7f090083;

        public static final int wodi_padding_20dp = 0x7f090084;

        public static final int wodi_padding_30dp = 0x7f090085;

        public static final int wodi_padding_40dp = 0x7f090086;

        public static final int wodi_padding_5dp = 0x7f090087;

        public static final int wodi_padding_8dp = 0x7f090088;

        public static final int zoom_height0 = 0x7f090089;

        public static final int zoom_height1 = 0x7f09008a;

        public static final int zoom_width0 = 0x7f09008b;

        public static final int zoom_width1 = 0x7f09008c;
    }

    public static final class integer {
        public static final int abc_config_activityDefaultDur = 0x7f0c0002;

        public static final int abc_config_activityShortDur = 0x7f0c0003;

        public static final int abc_max_action_buttons = 0x7f0c0000;

        public static final int cancel_button_image_alpha = 0x7f0c0004;

        public static final int design_snackbar_text_max_lines = 0x7f0c0001;

        public static final int google_play_services_version = 0x7f0c0005;

        public static final int status_bar_notification_info_maxnum = 0x7f0c0006;
    }

    public R() {
    }
}

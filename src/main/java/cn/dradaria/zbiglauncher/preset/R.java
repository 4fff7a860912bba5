package cn.dradaria.zbiglauncher.preset;

public final class R {

    public static final class anim {
        public static final int nubia_res_dialog_alpha_in = 2130968576;
        public static final int nubia_res_dialog_layout_scale = 2130968577;
    }

    public static final class array {
        public static final int dayNames = 2131165187;
        public static final int fontSize = 2131165184;
        public static final int modify = 2131165185;
        public static final int week = 2131165186;
    }

    public static final class attr {
        public static final int ImgDraw = 2130772010;
        public static final int ImgDrawHeight = 2130772012;
        public static final int ImgDrawMaxHeight = 2130772016;
        public static final int ImgDrawMaxWidth = 2130772015;
        public static final int ImgDrawMinHeight = 2130772014;
        public static final int ImgDrawMinWidth = 2130772013;
        public static final int ImgDrawWidth = 2130772011;
        public static final int TVText = 2130772017;
        public static final int TVTextColor = 2130772019;
        public static final int TVTextSize = 2130772018;
        public static final int border_color = 2130771979;
        public static final int border_width = 2130771978;
        public static final int centered = 2130772038;
        public static final int circlePageIndicatorStyle = 2130772037;
        public static final int className = 2130772020;
        public static final int click_remove_id = 2130771996;
        public static final int collapsed_height = 2130771980;
        public static final int drag_enabled = 2130771990;
        public static final int drag_handle_id = 2130771994;
        public static final int drag_scroll_start = 2130771981;
        public static final int drag_start_mode = 2130771993;
        public static final int drop_animation_duration = 2130771989;
        public static final int fillColor = 2130772044;
        public static final int fling_handle_id = 2130771995;
        public static final int float_alpha = 2130771986;
        public static final int float_background_color = 2130771983;
        public static final int gapWidth = 2130772043;
        public static final int icon = 2130772027;
        public static final int largeTextSize = 2130771972;
        public static final int launcherContentBackground = 2130771977;
        public static final int layout1 = 2130772028;
        public static final int lineWidth = 2130772042;
        public static final int max_drag_scroll_speed = 2130771982;
        public static final int miniTextSize = 2130771969;
        public static final int normalTextSize = 2130771971;
        public static final int nubiaSwitchStyle = 2130772009;
        public static final int packageName = 2130772021;
        public static final int pageColor = 2130772045;
        public static final int radius = 2130772046;
        public static final int remove_animation_duration = 2130771988;
        public static final int remove_enabled = 2130771992;
        public static final int remove_mode = 2130771984;
        public static final int screen = 2130772022;
        public static final int selectedColor = 2130772039;
        public static final int settingContentBackground = 2130771976;
        public static final int settingTitleBarBackground = 2130771975;
        public static final int showText = 2130772008;
        public static final int slide_shuffle_speed = 2130771987;
        public static final int smallTextSize = 2130771970;
        public static final int snap = 2130772047;
        public static final int sort_enabled = 2130771991;
        public static final int spanX = 2130772025;
        public static final int spanY = 2130772026;
        public static final int splitTrack = 2130772007;
        public static final int strokeColor = 2130772048;
        public static final int strokeWidth = 2130772040;
        public static final int superLargeTextSize = 2130771974;
        public static final int superMiniTextSize = 2130771968;
        public static final int switchMinHight = 2130772005;
        public static final int switchMinWidth = 2130772004;
        public static final int switchPadding = 2130772006;
        public static final int switchTextAppearance = 2130772003;
        public static final int textOff = 2130772001;
        public static final int textOn = 2130772000;
        public static final int thumb = 2130771998;
        public static final int thumbTextPadding = 2130772002;
        public static final int title = 2130772029;
        public static final int track = 2130771999;
        public static final int track_drag_sort = 2130771985;
        public static final int unselectedColor = 2130772041;
        public static final int uri = 2130772030;
        public static final int use_default_controller = 2130771997;
        public static final int veryLargeTextSize = 2130771973;
        public static final int vpiCirclePageIndicatorStyle = 2130772031;
        public static final int vpiIconPageIndicatorStyle = 2130772032;
        public static final int vpiLinePageIndicatorStyle = 2130772033;
        public static final int vpiTabPageIndicatorStyle = 2130772035;
        public static final int vpiTitlePageIndicatorStyle = 2130772034;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772036;
        public static final int x = 2130772023;
        public static final int y = 2130772024;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131623936;
        public static final int default_circle_indicator_snap = 2131623937;
    }

    public static final class color {
        public static final int black = 2131296266;
        public static final int common_horizontal_divider_color = 2131296271;
        public static final int default_circle_indicator_fill_color = 2131296275;
        public static final int default_circle_indicator_page_color = 2131296276;
        public static final int default_circle_indicator_stroke_color = 2131296277;
        public static final int dial_line_color = 2131296269;
        public static final int dial_num_bg = 2131296267;
        public static final int dial_num_color = 2131296268;
        public static final int dial_number = 2131296272;
        public static final int gray = 2131296258;
        public static final int grey = 2131296259;
        public static final int grey_divider = 2131296264;
        public static final int grey_sms_content = 2131296265;
        public static final int lle002 = 2131296260;
        public static final int lle003 = 2131296261;
        public static final int lle004 = 2131296262;
        public static final int lle005 = 2131296263;
        public static final int nubia_primary_text_default_material_light = 2131296273;
        public static final int nubia_res_transparent = 2131296270;
        public static final int red = 2131296257;
        public static final int secondary_dark = 2131296274;
        public static final int white = 2131296256;
    }

    public static final class dimen {
        public static final int aaa_tuichu_text_size = 2131427405;
        public static final int aaa_update_text_size = 2131427404;
        public static final int app_add_list_item_margin = 2131427399;
        public static final int app_item_dp_30 = 2131427410;
        public static final int app_item_dp_35 = 2131427409;
        public static final int app_item_dp_55 = 2131427411;
        public static final int app_item_dp_8 = 2131427408;
        public static final int app_item_image_width = 2131427361;
        public static final int app_item_padding = 2131427358;
        public static final int app_item_text_padding_top = 2131427360;
        public static final int app_item_text_size = 2131427359;
        public static final int apps_layout_dp_3 = 2131427413;
        public static final int apps_layout_dp_30 = 2131427412;
        public static final int buttonPanel_padding_left = 2131427376;
        public static final int buttonPanel_padding_right = 2131427377;
        public static final int buttonPanel_padding_top = 2131427378;
        public static final int button_margin = 2131427380;
        public static final int button_padding = 2131427379;
        public static final int caa_theme_btn_text_size = 2131427402;
        public static final int caa_tuku_btn_text_size = 2131427403;
        public static final int circle_indicator_height = 2131427354;
        public static final int circle_indicator_padding = 2131427355;
        public static final int circleview_width = 2131427390;
        public static final int common_bottom_button_bottom = 2131427398;
        public static final int common_bottom_button_left = 2131427395;
        public static final int common_bottom_button_right = 2131427396;
        public static final int common_bottom_button_top = 2131427397;
        public static final int common_dividor_size = 2131427389;
        public static final int common_item_icon_large = 2131427386;
        public static final int common_list_item_height_large = 2131427387;
        public static final int common_list_item_height_small = 2131427388;
        public static final int common_margin_large = 2131427382;
        public static final int common_margin_medium = 2131427384;
        public static final int common_margin_small = 2131427385;
        public static final int common_text_size = 2131427381;
        public static final int common_zero = 2131427401;
        public static final int contact_edit_layout_90 = 2131427414;
        public static final int contact_titleHeight = 2131427343;
        public static final int contactdetail_circleview_margintop = 2131427394;
        public static final int contactdetail_circleview_width = 2131427392;
        public static final int contactdetail_height = 2131427393;
        public static final int conversation_item_padding = 2131427519;
        public static final int conversation_list_minheight = 2131427520;
        public static final int conversation_list_title_bar_5 = 2131427415;
        public static final int conversation_list_title_bar_padding = 2131427521;
        public static final int custom_margin = 2131427375;
        public static final int date_text_size = 2131427529;
        public static final int default_circle_indicator_radius = 2131427532;
        public static final int default_circle_indicator_stroke_width = 2131427533;
        public static final int delete_dialog_10 = 2131427417;
        public static final int delete_dialog_60 = 2131427416;
        public static final int edittext_padding_left = 2131427346;
        public static final int edittext_padding_right = 2131427347;
        public static final int edittext_padding_top = 2131427348;
        public static final int favorite_contact_activity_290 = 2131427418;
        public static final int fct_accept_text_size = 2131427406;
        public static final int fct_cancel_text_size = 2131427407;
        public static final int firstpage_large_size = 2131427351;
        public static final int firstpage_margin = 2131427352;
        public static final int firstpage_middle_size = 2131427350;
        public static final int firstpage_small_size = 2131427349;
        public static final int firstpage_textlayout_length = 2131427391;
        public static final int head_select_dialog_10 = 2131427420;
        public static final int head_select_dialog_60 = 2131427419;
        public static final int icon_padding_right = 2131427369;
        public static final int icon_padding_top = 2131427368;
        public static final int item_contact_list_120 = 2131427422;
        public static final int item_contact_list_25 = 2131427424;
        public static final int item_contact_list_500 = 2131427423;
        public static final int item_contact_list_60 = 2131427421;
        public static final int item_contact_list_btn_height = 2131427526;
        public static final int item_contact_list_btn_width = 2131427525;
        public static final int item_contact_list_gridview_topmargin = 2131427528;
        public static final int item_contact_list_gridview_width = 2131427527;
        public static final int item_contact_list_height = 2131427524;
        public static final int item_contact_list_margin_top = 2131427522;
        public static final int item_contact_list_width = 2131427523;
        public static final int item_contactadd_dip_15 = 2131427499;
        public static final int item_contactadd_dp_120 = 2131427425;
        public static final int item_contactadd_dp_26 = 2131427426;
        public static final int item_contactdetail_layout_dip_10 = 2131427501;
        public static final int item_contactdetail_layout_dip_10_ = 2131427500;
        public static final int item_contactdetail_layout_dip_20 = 2131427502;
        public static final int item_contactdetail_layout_dp_10 = 2131427429;
        public static final int item_contactdetail_layout_dp_20 = 2131427427;
        public static final int item_contactdetail_layout_dp_60 = 2131427428;
        public static final int item_dial_layout_dip_10 = 2131427503;
        public static final int item_dial_layout_dp_10 = 2131427433;
        public static final int item_dial_layout_dp_120 = 2131427430;
        public static final int item_dial_layout_dp_15 = 2131427435;
        public static final int item_dial_layout_dp_50 = 2131427431;
        public static final int item_dial_layout_dp_50_ = 2131427432;
        public static final int item_dial_layout_dp_60 = 2131427434;
        public static final int item_indicator_dp_20 = 2131427436;
        public static final int item_message_list_dip_45 = 2131427504;
        public static final int item_message_list_dp_500 = 2131427437;
        public static final int item_messagereback_dip_45 = 2131427505;
        public static final int item_messagereback_dp_15 = 2131427439;
        public static final int item_messagereback_dp_60 = 2131427438;
        public static final int item_newmessage_dp_15 = 2131427440;
        public static final int item_newmessage_dp_45 = 2131427444;
        public static final int item_newmessage_dp_5 = 2131427442;
        public static final int item_newmessage_dp_50 = 2131427443;
        public static final int item_newmessage_dp_60 = 2131427441;
        public static final int item_newmessage_dp_8 = 2131427445;
        public static final int item_personmessage_cell_edit_left_dp_10 = 2131427449;
        public static final int item_personmessage_cell_edit_left_dp_150 = 2131427451;
        public static final int item_personmessage_cell_edit_left_dp_20 = 2131427448;
        public static final int item_personmessage_cell_edit_left_dp_40 = 2131427447;
        public static final int item_personmessage_cell_edit_left_dp_5 = 2131427446;
        public static final int item_personmessage_cell_edit_left_dp_50 = 2131427450;
        public static final int item_personmessage_cell_edit_right_dip_10 = 2131427506;
        public static final int item_personmessage_cell_edit_right_dip_20 = 2131427507;
        public static final int item_personmessage_cell_edit_right_dp_10 = 2131427461;
        public static final int item_personmessage_cell_edit_right_dp_150 = 2131427463;
        public static final int item_personmessage_cell_edit_right_dp_5 = 2131427460;
        public static final int item_personmessage_cell_edit_right_dp_50 = 2131427462;
        public static final int item_personmessage_cell_left_dp_10 = 2131427455;
        public static final int item_personmessage_cell_left_dp_100 = 2131427454;
        public static final int item_personmessage_cell_left_dp_20 = 2131427453;
        public static final int item_personmessage_cell_left_dp_5 = 2131427452;
        public static final int item_personmessage_cell_right_dp_10 = 2131427457;
        public static final int item_personmessage_cell_right_dp_150 = 2131427459;
        public static final int item_personmessage_cell_right_dp_20 = 2131427458;
        public static final int item_personmessage_cell_right_dp_5 = 2131427456;
        public static final int item_phone_record_layout_dip_38 = 2131427509;
        public static final int item_phone_record_layout_dip_45 = 2131427508;
        public static final int item_phonerecord_layout_dp_500 = 2131427464;
        public static final int large_large_textSize = 2131427339;
        public static final int large_mini_textSize = 2131427336;
        public static final int large_normal_textSize = 2131427338;
        public static final int large_small_textSize = 2131427337;
        public static final int large_superLarge_textSize = 2131427341;
        public static final int large_superMini_textSize = 2131427335;
        public static final int large_veryLarge_textSize = 2131427340;
        public static final int message_padding = 2131427374;
        public static final int normal_large_textSize = 2131427332;
        public static final int normal_mini_textSize = 2131427329;
        public static final int normal_normal_textSize = 2131427331;
        public static final int normal_small_textSize = 2131427330;
        public static final int normal_superLarge_textSize = 2131427334;
        public static final int normal_superMini_textSize = 2131427328;
        public static final int normal_veryLarge_textSize = 2131427333;
        public static final int nubia_res_switch_min_height = 2131427345;
        public static final int nubia_switch_text_size = 2131427530;
        public static final int nubia_switch_thumb_offset_track = 2131427531;
        public static final int phone_record_item_dip_5 = 2131427510;
        public static final int phone_sms_view_height = 2131427356;
        public static final int pinyin_btn_size = 2131427517;
        public static final int pinyin_btn_text_size = 2131427518;
        public static final int reply_margin = 2131427383;
        public static final int screen_bottom_bar_height = 2131427357;
        public static final int screen_top_margin = 2131427353;
        public static final int scrollView_padding_bottom = 2131427373;
        public static final int scrollView_padding_left = 2131427370;
        public static final int scrollView_padding_right = 2131427371;
        public static final int scrollView_padding_top = 2131427372;
        public static final int select_dialog_item_dip_14 = 2131427511;
        public static final int select_dialog_item_dip_15 = 2131427512;
        public static final int select_dialog_multichoice_dip_12 = 2131427513;
        public static final int select_dialog_multichoice_dip_7 = 2131427514;
        public static final int setting_activity_layout_dp_120 = 2131427466;
        public static final int setting_activity_layout_dp_30 = 2131427465;
        public static final int setting_activity_layout_dp_70 = 2131427467;
        public static final int settings_view_layout_dp_10 = 2131427468;
        public static final int settings_view_layout_dp_5 = 2131427469;
        public static final int sos_click_activity_dp_10 = 2131427470;
        public static final int sos_set_activity_dp_10 = 2131427471;
        public static final int sos_view_layout_dp_10 = 2131427472;
        public static final int sos_view_layout_dp_5 = 2131427473;
        public static final int theme_appabout_dialog_dp_10 = 2131427480;
        public static final int theme_appabout_dialog_dp_20 = 2131427482;
        public static final int theme_appabout_dialog_dp_30 = 2131427476;
        public static final int theme_appabout_dialog_dp_5 = 2131427479;
        public static final int theme_appabout_dialog_dp_500 = 2131427475;
        public static final int theme_appabout_dialog_dp_60 = 2131427481;
        public static final int theme_appabout_dialog_dp_65 = 2131427477;
        public static final int theme_appabout_dialog_dp_75 = 2131427478;
        public static final int theme_appabout_dialog_dp_90 = 2131427474;
        public static final int time_weather_view_layout_35 = 2131427485;
        public static final int time_weather_view_layout_4 = 2131427487;
        public static final int time_weather_view_layout_42_ = 2131427484;
        public static final int time_weather_view_layout_5 = 2131427486;
        public static final int time_weather_view_layout_70 = 2131427483;
        public static final int time_weather_view_layout_dip_10 = 2131427515;
        public static final int titleHeight = 2131427342;
        public static final int title_template_margin_bottom = 2131427366;
        public static final int title_template_margin_left = 2131427363;
        public static final int title_template_margin_right = 2131427364;
        public static final int title_template_margin_top = 2131427365;
        public static final int title_template_padding_left = 2131427367;
        public static final int topPanel_height = 2131427362;
        public static final int top_bar_height = 2131427344;
        public static final int tts_set_activity_layout_dp_120 = 2131427489;
        public static final int tts_set_activity_layout_dp_500 = 2131427488;
        public static final int update_version_dip_10 = 2131427516;
        public static final int update_version_dp_10 = 2131427491;
        public static final int update_version_dp_60 = 2131427490;
        public static final int user_feedback_dp_10 = 2131427496;
        public static final int user_feedback_dp_250 = 2131427494;
        public static final int user_feedback_dp_5 = 2131427495;
        public static final int user_feedback_dp_50 = 2131427493;
        public static final int user_feedback_dp_500 = 2131427492;
        public static final int widget_image_text_dp_10 = 2131427497;
        public static final int widget_image_text_dp_8 = 2131427498;
        public static final int xliu_height = 2131427400;
    }

    /**
     * Drawable resource IDs. Each value packs package, type and entry as 0xPPTTEEEE, with 0x7F for the
     * package and 0x02 for the type. For example, add_head_icon at 2130837504 is 0x7F020000, entry 0.
     * The entries run without gaps up to toast_bg at 2130837664, which is entry 160.
     */
    public static final class drawable {
        /**
         * These are static final ints, so the compiler copies each value into every class that reads
         * it. A changed number only reaches those classes after they are rebuilt. Each value has to
         * match the entry that the packaged resource table gives the same name, or a lookup returns a
         * different drawable.
         */
        public static final int add_head_icon = 2130837504;
        public static final int app_translucent_bg = 2130837505;
        public static final int arrows = 2130837506;
        public static final int baijiaxing_delete_selector = 2130837507;
        public static final int bg3 = 2130837508;
        public static final int bg_edittext = 2130837509;
        public static final int bg_list_selector = 2130837510;
        public static final int btn_call_sim1 = 2130837511;
        public static final int btn_call_sim1_normal = 2130837512;
        public static final int btn_call_sim1_press = 2130837513;
        public static final int btn_call_sim2 = 2130837514;
        public static final int btn_call_sim2_normal = 2130837515;
        public static final int btn_call_sim2_press = 2130837516;
        public static final int bubble_blue_normal = 2130837517;
        public static final int bubble_blue_pressed = 2130837518;
        public static final int bubble_grey_normal = 2130837519;
        public static final int bubble_grey_pressed = 2130837520;
        public static final int button_back_selector = 2130837521;
        public static final int button_blue_normal = 2130837522;
        public static final int button_common_delete = 2130837523;
        public static final int button_delete_normal = 2130837524;
        public static final int button_delete_pressed = 2130837525;
        public static final int button_edit_bg = 2130837526;
        public static final int button_grey_selector = 2130837527;
        public static final int button_msg_commont = 2130837528;
        public static final int call1 = 2130837529;
        public static final int call1_p = 2130837530;
        public static final int call2 = 2130837531;
        public static final int call2_p = 2130837532;
        public static final int call_in_icon = 2130837533;
        public static final int call_out_icon = 2130837534;
        /**
         * call_sim1 and call_sim2 also exist in R.id with other values. The drawable pair here is
         * 2130837535 and 2130837536, and neither ID can be used in place of the other.
         */
        public static final int call_sim1 = 2130837535;
        public static final int call_sim2 = 2130837536;
        public static final int chat_bubble_blue = 2130837537;
        public static final int chat_bubble_grey = 2130837538;
        public static final int checkbox_bg = 2130837539;
        public static final int checkbox_checked_bg = 2130837540;
        public static final int checkbox_unchecked_bg = 2130837541;
        public static final int common_dial_delete_normal = 2130837542;
        public static final int common_dial_delete_press = 2130837543;
        public static final int common_title_bar_background_red_bottom = 2130837544;
        public static final int contact_icon = 2130837545;
        public static final int contact_icon_p = 2130837546;
        public static final int contracts_selector = 2130837547;
        public static final int dial_backdelete_selector = 2130837548;
        public static final int dial_gray_icon = 2130837549;
        public static final int dial_num_bg_selector = 2130837550;
        public static final int dial_with_icon_blue_bg = 2130837551;
        public static final int dial_with_icon_blue_normal = 2130837552;
        public static final int dial_with_icon_blue_pressed = 2130837553;
        public static final int dial_with_icon_green_bg = 2130837554;
        public static final int dial_with_icon_green_normal = 2130837555;
        public static final int dial_with_icon_green_pressed = 2130837556;
        public static final int dialog_bg = 2130837557;
        public static final int dialog_select_btn_check = 2130837558;
        public static final int down_sp = 2130837559;
        public static final int edittext_blue_disabled = 2130837560;
        public static final int edittext_blue_normal = 2130837561;
        public static final int edittext_blue_preesed = 2130837562;
        public static final int edittext_focused = 2130837563;
        public static final int edittext_focused_disabed = 2130837564;
        public static final int empty_list = 2130837565;
        public static final int fail_message = 2130837566;
        public static final int family_name_bg = 2130837567;
        public static final int family_name_tital = 2130837568;
        public static final int head_face = 2130837569;
        public static final int ic_launcher = 2130837570;
        public static final int ic_sim1 = 2130837571;
        public static final int ic_sim2 = 2130837572;
        /**
         * This icon is 2130837573 (0x7F020045), but R.id.icon is 2131230738. Fields with the same name
         * in two R classes never share an ID, because the type byte differs.
         */
        public static final int icon = 2130837573;
        public static final int icon_add = 2130837574;
        public static final int icon_addcontacts = 2130837575;
        public static final int icon_calculator = 2130837576;
        public static final int icon_camera = 2130837577;
        public static final int icon_fang = 2130837578;
        public static final int icon_gallery = 2130837579;
        public static final int icon_light_close = 2130837580;
        public static final int icon_light_open = 2130837581;
        public static final int icon_main_back = 2130837582;
        public static final int icon_main_msg = 2130837583;
        public static final int icon_main_phone = 2130837584;
        public static final int icon_music = 2130837585;
        public static final int icon_people_nohead = 2130837586;
        public static final int icon_setting = 2130837587;
        public static final int icon_sos = 2130837588;
        public static final int icon_yuan = 2130837589;
        public static final int light = 2130837590;
        public static final int message_gray_icon = 2130837591;
        public static final int move_icon = 2130837592;
        public static final int msg1_n = 2130837593;
        public static final int msg1_p = 2130837594;
        public static final int msg2_n = 2130837595;
        public static final int msg2_p = 2130837596;
        public static final int msg_receiver_bg = 2130837597;
        public static final int msg_sim1 = 2130837598;
        public static final int msg_sim2 = 2130837599;
        public static final int new_normal_bg_selector = 2130837600;
        public static final int no_anwser_icon = 2130837601;
        public static final int normal_bg = 2130837602;
        public static final int normal_bg_selected = 2130837603;
        public static final int notify_sms = 2130837604;
        /**
         * The zero-padded five-digit suffixes make name order and numeric order agree. Frames 00001 to
         * 00012 therefore hold the consecutive IDs 2130837605 to 2130837616, and frame n is the ID of
         * 00001 plus n minus 1.
         */
        public static final int nubia_btn_switch_to_on_mtrl_00001 = 2130837605;
        public static final int nubia_btn_switch_to_on_mtrl_00002 = 2130837606;
        public static final int nubia_btn_switch_to_on_mtrl_00003 = 2130837607;
        public static final int nubia_btn_switch_to_on_mtrl_00004 = 2130837608;
        public static final int nubia_btn_switch_to_on_mtrl_00005 = 2130837609;
        public static final int nubia_btn_switch_to_on_mtrl_00006 = 2130837610;
        public static final int nubia_btn_switch_to_on_mtrl_00007 = 2130837611;
        public static final int nubia_btn_switch_to_on_mtrl_00008 = 2130837612;
        public static final int nubia_btn_switch_to_on_mtrl_00009 = 2130837613;
        public static final int nubia_btn_switch_to_on_mtrl_00010 = 2130837614;
        public static final int nubia_btn_switch_to_on_mtrl_00011 = 2130837615;
        public static final int nubia_btn_switch_to_on_mtrl_00012 = 2130837616;
        /**
         * Entries follow the string order of the names, not the frame number. dialog_frame_1 is
         * 2130837618, dialog_frame_10 to dialog_frame_19 follow at 2130837619 to 2130837628, and
         * dialog_frame_2 comes at 2130837629. Adding one to the ID of dialog_frame_1 therefore gives
         * dialog_frame_10, not dialog_frame_2.
         */
        public static final int nubia_res_dialog_frame = 2130837617;
        public static final int nubia_res_dialog_frame_1 = 2130837618;
        public static final int nubia_res_dialog_frame_10 = 2130837619;
        public static final int nubia_res_dialog_frame_11 = 2130837620;
        public static final int nubia_res_dialog_frame_12 = 2130837621;
        public static final int nubia_res_dialog_frame_13 = 2130837622;
        public static final int nubia_res_dialog_frame_14 = 2130837623;
        public static final int nubia_res_dialog_frame_15 = 2130837624;
        public static final int nubia_res_dialog_frame_16 = 2130837625;
        public static final int nubia_res_dialog_frame_17 = 2130837626;
        public static final int nubia_res_dialog_frame_18 = 2130837627;
        public static final int nubia_res_dialog_frame_19 = 2130837628;
        public static final int nubia_res_dialog_frame_2 = 2130837629;
        public static final int nubia_res_dialog_frame_20 = 2130837630;
        public static final int nubia_res_dialog_frame_3 = 2130837631;
        public static final int nubia_res_dialog_frame_4 = 2130837632;
        public static final int nubia_res_dialog_frame_5 = 2130837633;
        public static final int nubia_res_dialog_frame_6 = 2130837634;
        public static final int nubia_res_dialog_frame_7 = 2130837635;
        public static final int nubia_res_dialog_frame_8 = 2130837636;
        public static final int nubia_res_dialog_frame_9 = 2130837637;
        public static final int nubia_res_dialog_main_back = 2130837638;
        public static final int nubia_res_ic_dialog_info = 2130837639;
        public static final int nubia_res_tab_indicator = 2130837640;
        public static final int nubia_switch_thumb_material = 2130837641;
        public static final int nubia_switch_thumb_material_anim = 2130837642;
        public static final int nubia_switch_track_material = 2130837643;
        public static final int nubia_switch_track_mtrl_alpha = 2130837644;
        public static final int progress_my_style = 2130837645;
        public static final int search_icon = 2130837646;
        public static final int selector_icon = 2130837647;
        public static final int selector_icon_pressed = 2130837648;
        public static final int selector_simcall_txt = 2130837649;
        public static final int set_selector_top = 2130837650;
        public static final int setting_icon_about = 2130837651;
        public static final int setting_icon_android = 2130837652;
        public static final int setting_icon_colour_theme = 2130837653;
        public static final int setting_icon_feedback = 2130837654;
        public static final int setting_icon_font_size = 2130837655;
        public static final int setting_icon_phone_3g = 2130837656;
        public static final int setting_icon_ruyi = 2130837657;
        public static final int setting_icon_sos = 2130837658;
        public static final int setting_icon_speaker = 2130837659;
        public static final int setting_icon_update = 2130837660;
        public static final int setting_icon_wifi = 2130837661;
        public static final int sos_bg = 2130837662;
        public static final int spinner_outer = 2130837663;
        public static final int toast_bg = 2130837664;
    }

    /**
     * Resource IDs of the id type, with type byte 0x08. clickRemove at 2131230720 is 0x7F080000, entry
     * 0, and the highest value, on at 2131230995, is entry 275. Unlike R.drawable, these values do not
     * follow the alphabetical order of the fields, so the ID of one field says nothing about the next.
     */
    public static final class id {
        /**
         * These are static final ints, so each value is compiled into every class that reads it, and a
         * changed number takes effect there only after a rebuild. Any ID used at run time must match
         * the entry of the same name in the packaged resource table.
         */
        public static final int AppCheck = 2131230754;
        public static final int SMSUnreadNum = 2131230882;
        public static final int about_version = 2131230963;
        public static final int accept = 2131230790;
        public static final int add_contact = 2131230794;
        public static final int alertTitle = 2131230739;
        public static final int all_contacts = 2131230792;
        public static final int ampm_view = 2131230971;
        public static final int android_set = 2131230930;
        public static final int android_set_label = 2131230932;
        public static final int appIcon = 2131230755;
        public static final int appabout_set = 2131230933;
        public static final int appaboutlayoutRoot = 2131230961;
        public static final int applist = 2131230759;
        public static final int avatar = 2131230795;
        public static final int back = 2131230786;
        public static final int baijiaxing = 2131230814;
        public static final int baijiaxing_grid_2 = 2131230810;
        public static final int baijiaxing_grid_pinyin = 2131230811;
        public static final int baijiaxing_layout = 2131230808;
        public static final int black_divider = 2131230865;
        public static final int body = 2131230962;
        public static final int bottom_bar = 2131230783;
        public static final int bottom_btn = 2131230941;
        public static final int bottom_layout = 2131230854;
        public static final int bottom_part = 2131230832;
        /**
         * button1, button2 and button3 are not in name order. button1 is 2131230748, button3 is
         * 2131230749 and button2 is 2131230750, so adding one to button1 reaches button3.
         */
        public static final int button1 = 2131230748;
        public static final int button2 = 2131230750;
        public static final int button3 = 2131230749;
        public static final int buttonPanel = 2131230746;
        public static final int buttonbox = 2131230964;
        public static final int bv = 2131230776;
        public static final int call = 2131230833;
        public static final int call_date = 2131230904;
        public static final int call_nub_set = 2131230947;
        public static final int call_nub_set_label = 2131230948;
        public static final int call_nub_set_setting = 2131230949;
        public static final int call_sim1 = 2131230828;
        public static final int call_sim2 = 2131230829;
        public static final int call_status_image = 2131230906;
        public static final int call_status_text = 2131230907;
        public static final int cancel = 2131230789;
        public static final int checkedLayout = 2131230753;
        public static final int choicecancel = 2131230760;
        public static final int choiceok = 2131230761;
        public static final int city_name = 2131230977;
        /**
         * These five hold the lowest entries, 0 to 4: clickRemove 2131230720, flingRemove 2131230721,
         * onDown 2131230722, onMove 2131230723 and onLongPress 2131230724.
         */
        public static final int clickRemove = 2131230720;
        public static final int common_title_go_back = 2131230768;
        public static final int common_title_go_back_view = 2131230767;
        public static final int common_title_headline = 2131230769;
        public static final int common_title_settings_image = 2131230771;
        public static final int common_title_settings_view = 2131230770;
        public static final int contactImg = 2131230863;
        public static final int contact_detail_simlayout = 2131230825;
        public static final int contact_detail_simslayout = 2131230827;
        public static final int contacts_grid = 2131230793;
        public static final int content = 2131230778;
        public static final int contentPanel = 2131230741;
        public static final int conversation_list = 2131230784;
        public static final int copyright = 2131230967;
        public static final int current_time = 2131230980;
        public static final int custom = 2131230745;
        public static final int customPanel = 2131230744;
        public static final int date = 2131230780;
        public static final int dateandsim = 2131230871;
        public static final int dateandsimcard = 2131230872;
        public static final int delete = 2131230831;
        public static final int deleteBtn = 2131230809;
        public static final int deleteContact = 2131230822;
        public static final int delete_contact_str = 2131230821;
        public static final int delete_smslayout = 2131230852;
        public static final int des_open_set = 2131230956;
        public static final int des_open_set_label = 2131230957;
        public static final int des_open_set_setting = 2131230958;
        public static final int des_open_set_switch = 2131230959;
        public static final int dial_framelayout = 2131230875;
        public static final int dial_tab = 2131230876;
        /**
         * The keypad IDs do not form a run starting at digit0. digit1 to digit9 are consecutive at
         * 2131230836 to 2131230844, xing takes 2131230845, digit0 comes after it at 2131230846, and
         * jing is 2131230847. So digit0 plus n is not digitn, but for n from 1 to 9, digit1 plus n
         * minus 1 is.
         */
        public static final int digit0 = 2131230846;
        public static final int digit1 = 2131230836;
        public static final int digit2 = 2131230837;
        public static final int digit3 = 2131230838;
        public static final int digit4 = 2131230839;
        public static final int digit5 = 2131230840;
        public static final int digit6 = 2131230841;
        public static final int digit7 = 2131230842;
        public static final int digit8 = 2131230843;
        public static final int digit9 = 2131230844;
        public static final int display_name = 2131230905;
        public static final int drag_handle = 2131230752;
        public static final int edit_btn = 2131230787;
        public static final int edit_layout = 2131230866;
        public static final int exit_launcher_set = 2131230935;
        public static final int first = 2131230774;
        public static final int firstpage_layout = 2131230969;
        public static final int flingRemove = 2131230721;
        public static final int font_size_set = 2131230918;
        public static final int font_size_set_label = 2131230920;
        public static final int font_size_state = 2131230921;
        public static final int headImage = 2131230820;
        public static final int headImg = 2131230819;
        public static final int hint_text = 2131230785;
        /**
         * This icon is 2131230738 (0x7F080012), while R.drawable.icon is 2130837573 (0x7F020045).
         * icon_camera, icon_gallery, icon_music, icon_setting and icon_sos share names with drawables
         * in the same way, and their values differ as well.
         */
        public static final int icon = 2131230738;
        public static final int icon_backtoandroid = 2131230762;
        public static final int icon_camera = 2131230763;
        public static final int icon_contact = 2131230772;
        public static final int icon_fmradio = 2131230797;
        public static final int icon_gallery = 2131230798;
        public static final int icon_light = 2131230991;
        public static final int icon_music = 2131230883;
        public static final int icon_setting = 2131230937;
        public static final int icon_sos = 2131230960;
        public static final int image = 2131230733;
        public static final int img_send_failed = 2131230870;
        public static final int indicator = 2131230731;
        public static final int inputName = 2131230816;
        public static final int inputNum = 2131230817;
        public static final int inputphoneNumber = 2131230864;
        public static final int item_cb_left = 2131230868;
        public static final int item_re = 2131230860;
        public static final int jing = 2131230847;
        public static final int layout = 2131230867;
        public static final int layoutRoot = 2131230788;
        public static final int layout_call_data = 2131230903;
        public static final int leftSpacer = 2131230747;
        public static final int linearLayout1 = 2131230791;
        public static final int listPerson = 2131230807;
        public static final int list_empty = 2131230764;
        public static final int list_empty_icon = 2131230765;
        public static final int list_empty_text = 2131230766;
        public static final int lunar_calendar = 2131230973;
        public static final int lunar_summary = 2131230972;
        public static final int main_view = 2131230815;
        public static final int message = 2131230743;
        public static final int mobile_net_set = 2131230914;
        public static final int mobile_net_set_label = 2131230916;
        public static final int mobile_net_switch = 2131230917;
        public static final int msgListmsg = 2131230848;
        public static final int msg_receive_layout = 2131230861;
        public static final int msim_bottom_layout = 2131230856;
        public static final int msim_call = 2131230835;
        public static final int my_select_dialog_listview = 2131230908;
        public static final int name = 2131230796;
        public static final int newContacts = 2131230805;
        public static final int newmessage_titlebar = 2131230859;
        public static final int nubia_res_alertTitle = 2131230891;
        public static final int nubia_res_animPanel = 2131230886;
        /**
         * The prefixed button IDs run in the order 2, 3, 1: button2 is 2131230898, button3 is
         * 2131230899 and button1 is 2131230900. Neither the name order nor the number in the name
         * tells you the ID.
         */
        public static final int nubia_res_button1 = 2131230900;
        public static final int nubia_res_button2 = 2131230898;
        public static final int nubia_res_button3 = 2131230899;
        public static final int nubia_res_buttonPanel = 2131230897;
        public static final int nubia_res_contentPanel = 2131230892;
        public static final int nubia_res_custom = 2131230896;
        public static final int nubia_res_customPanel = 2131230895;
        public static final int nubia_res_dialog_animate_view = 2131230885;
        public static final int nubia_res_icon = 2131230890;
        /**
         * The prefixed titleDivider, titleDividerTop, leftSpacer and rightSpacer take entries 5 to 8
         * (2131230725 to 2131230728). The rest of the same-prefix IDs start at 2131230884, so the
         * shared prefix does not keep their values together.
         */
        public static final int nubia_res_leftSpacer = 2131230727;
        public static final int nubia_res_message = 2131230894;
        public static final int nubia_res_parentPanel = 2131230884;
        public static final int nubia_res_pcenterPanel = 2131230887;
        public static final int nubia_res_rightSpacer = 2131230728;
        public static final int nubia_res_scrollView = 2131230893;
        public static final int nubia_res_select_dialog_listview = 2131230901;
        public static final int nubia_res_text1 = 2131230902;
        public static final int nubia_res_titleDivider = 2131230725;
        public static final int nubia_res_titleDividerTop = 2131230726;
        public static final int nubia_res_title_template = 2131230889;
        public static final int nubia_res_topPanel = 2131230888;
        public static final int off = 2131230994;
        public static final int on = 2131230995;
        public static final int onDown = 2131230722;
        public static final int onLongPress = 2131230724;
        public static final int onMove = 2131230723;
        public static final int parent = 2131230732;
        public static final int pcenterPanel = 2131230735;
        public static final int phone = 2131230802;
        public static final int phoneNum = 2131230830;
        public static final int phoneNumber = 2131230824;
        public static final int phoneUnreadNum = 2131230874;
        public static final int phone_image = 2131230873;
        public static final int phone_smslayout = 2131230849;
        public static final int phonename = 2131230803;
        public static final int pinyin = 2131230773;
        public static final int progress = 2131230806;
        public static final int reback = 2131230851;
        public static final int reback_smslayout = 2131230850;
        public static final int receive = 2131230862;
        public static final int recipient = 2131230777;
        public static final int record_tab = 2131230877;
        public static final int recordlist = 2131230880;
        public static final int relativeLayout1 = 2131230804;
        public static final int relativelayout = 2131230801;
        public static final int rightSpacer = 2131230751;
        public static final int rootView = 2131230729;
        public static final int safe_set = 2131230928;
        public static final int scrollView = 2131230742;
        public static final int search = 2131230813;
        public static final int search_part = 2131230812;
        public static final int second = 2131230775;
        public static final int select = 2131230781;
        public static final int send_button1 = 2131230857;
        public static final int send_button2 = 2131230858;
        public static final int sendmsg = 2131230855;
        public static final int setting_android_image = 2131230931;
        public static final int setting_appabout_image = 2131230934;
        public static final int setting_color_image = 2131230923;
        public static final int setting_exit_image = 2131230936;
        public static final int setting_font_image = 2131230919;
        public static final int setting_mobile_image = 2131230915;
        public static final int setting_safe_image = 2131230929;
        public static final int setting_scroll = 2131230909;
        public static final int setting_tts_image = 2131230926;
        public static final int setting_wifi_image = 2131230911;
        public static final int sim_card_label = 2131230834;
        public static final int simcard = 2131230779;
        public static final int sms = 2131230869;
        public static final int smsBody = 2131230853;
        public static final int sms_image = 2131230881;
        public static final int sms_nub_set = 2131230950;
        public static final int sms_nub_set_label = 2131230951;
        public static final int sms_nub_set_setting = 2131230952;
        public static final int sms_txt_set = 2131230953;
        public static final int sms_txt_set_label = 2131230954;
        public static final int sms_txt_set_setting = 2131230955;
        public static final int solar_calendar = 2131230970;
        public static final int sos_phone = 2131230942;
        public static final int sos_sms = 2131230943;
        public static final int soscancel = 2131230944;
        public static final int tab_indicator = 2131230878;
        public static final int tabpager = 2131230879;
        public static final int telephony = 2131230818;
        public static final int temperature = 2131230976;
        public static final int text = 2131230734;
        public static final int theme_color_set_label = 2131230924;
        public static final int themebtn = 2131230799;
        public static final int time_layout = 2131230979;
        public static final int time_miao = 2131230940;
        public static final int timeweather = 2131230968;
        public static final int title = 2131230758;
        public static final int titleBar = 2131230757;
        public static final int titleDivider = 2131230740;
        public static final int title_bar_layout = 2131230938;
        public static final int title_template = 2131230737;
        public static final int topPanel = 2131230736;
        public static final int top_bar = 2131230782;
        public static final int top_part = 2131230823;
        public static final int tts_launcher_layout = 2131230981;
        public static final int tts_launcher_switch = 2131230982;
        public static final int tts_phone_sms_layout = 2131230983;
        public static final int tts_phone_sms_switch = 2131230984;
        public static final int tts_set = 2131230925;
        public static final int tts_set_label = 2131230927;
        public static final int tuichu = 2131230986;
        public static final int tukubtn = 2131230800;
        public static final int tv = 2131230939;
        public static final int tvAppName = 2131230756;
        public static final int txt_call = 2131230826;
        public static final int update = 2131230985;
        public static final int user_feedback_content_edit = 2131230988;
        public static final int user_feedback_email_edit = 2131230989;
        public static final int user_feedback_send = 2131230990;
        public static final int userfeedback = 2131230965;
        public static final int versionupdate = 2131230966;
        public static final int view1 = 2131230987;
        public static final int voicecheckout = 2131230945;
        public static final int voicetv = 2131230946;
        public static final int wallpaper_set = 2131230922;
        public static final int weather_all = 2131230974;
        public static final int weather_image = 2131230975;
        public static final int weather_text = 2131230978;
        public static final int widget_image_text_btn_Img = 2131230992;
        public static final int widget_image_text_btn_TV = 2131230993;
        public static final int wifi_net_switch = 2131230913;
        public static final int wifi_set = 2131230910;
        public static final int wifi_set_label = 2131230912;
        public static final int workspace = 2131230730;
        public static final int xing = 2131230845;
    }

    /**
     * Each field is the ID of an integer resource, not the integer itself.
     */
    public static final class integer {
        public static final int default_circle_indicator_orientation = 2131361794;
        public static final int help_message_word_size = 2131361793;
        public static final int zbiglauncher_default_screen_size = 2131361792;
    }
}

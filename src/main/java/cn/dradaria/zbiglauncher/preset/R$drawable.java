/*
 * Gives each drawable resource name a fixed int id, so code can pass a typed constant to Android
 * resource lookups instead of a string name. The class holds no state. Its 161 fields are public
 * static final compile-time constants, so javac copies each value into every class that reads it,
 * and a changed id only reaches callers that are recompiled. The values rise by exactly one per
 * field in the order the names are listed, from 2130837504 for add_head_icon to 2130837664 for
 * toast_bg.
 */
package cn.dradaria.zbiglauncher.preset;

public final class R$drawable
{
    /**
     * This is the lowest id in the table. Each later field adds one, so any entry's id is
     * 2130837504 plus its zero-based position: bg3 is at position 4 and gets 2130837508.
     */
    public static final int add_head_icon = 2130837504;
    public static final int app_translucent_bg = 2130837505;
    public static final int arrows = 2130837506;
    public static final int baijiaxing_delete_selector = 2130837507;
    public static final int bg3 = 2130837508;
    public static final int bg_edittext = 2130837509;
    public static final int bg_list_selector = 2130837510;
    /**
     * A bare name sorts before its suffixed forms, so btn_call_sim1 (2130837511) comes directly
     * before btn_call_sim1_normal (512) and btn_call_sim1_press (513). The same holds for
     * btn_call_sim2 at 514 to 516.
     */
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
    /**
     * These four ids are consecutive (2130837593 to 596), ordered msg1_n, msg1_p, msg2_n, msg2_p.
     * Each number's _n form is therefore one below its _p form.
     */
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
     * The zero-padded suffixes keep text order equal to numeric order, so these twelve entries
     * take consecutive ids 2130837605 to 616. Suffix n maps to 2130837604 + n; for example, 00007
     * is 2130837611.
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
     * The unsuffixed frame name is shorter than its numbered siblings, so it sorts first and takes
     * 2130837617, one below frame _1 at 618.
     */
    public static final int nubia_res_dialog_frame = 2130837617;
    public static final int nubia_res_dialog_frame_1 = 2130837618;
    /**
     * The numbered frames are ordered as text, not as numbers: _1, _10 to _19, _2, _20, _3 to _9.
     * So _10 is 2130837619 and _2 is 629. Code that steps through frames by adding to an id
     * follows this text order, not the suffix value.
     */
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
    /**
     * Frame _2 lands after _19, at 2130837629. Frames _3 to _9 then follow at 631 to 637, so for n
     * from 3 to 9 the id is 2130837628 + n.
     */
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
    /**
     * This is the highest id, 2130837664, exactly 160 above add_head_icon. That matches the 161
     * fields counted from zero.
     */
    public static final int toast_bg = 2130837664;

    /**
     * Every member is static, so an instance created through this public no-argument constructor
     * carries no data of its own, and nothing is gained by holding one.
     */
    public R$drawable()
    {
    }
}

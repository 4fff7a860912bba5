/*
 * Gives each view id name a fixed int id as a public static final compile-time constant, for use
 * wherever Android matches views by integer id. Values are inlined into referencing classes at
 * compile time, so a renumbered id only takes effect in recompiled callers. The 276 fields are
 * listed by name in ASCII order, where uppercase letters sort before lowercase. Their values do
 * not follow that listing order; they range from 2131230720 for clickRemove to 2131230995 for on.
 * Entries whose values form a consecutive run often sit far apart in the listing.
 */
package cn.dradaria.zbiglauncher.preset;

public final class R$id
{
    /**
     * Names starting with an uppercase letter sort ahead of all lowercase names, which is why
     * AppCheck and SMSUnreadNum head the list.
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
    /**
     * Under ASCII ordering, 'I' precedes 'a', so appIcon is listed before appabout_set even though
     * a case-insensitive sort would reverse them.
     */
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
     * The ids do not follow the digit in the name: button1 is 2131230748, button3 is 749 and
     * button2 is 750. Code must not derive one button's id from another's by arithmetic.
     */
    public static final int button1 = 2131230748;
    public static final int button2 = 2131230750;
    public static final int button3 = 2131230749;
    /**
     * From topPanel at 2131230736 through rightSpacer at 751, these dialog entries take one
     * consecutive run of values. Within it, button3 sits between button1 and button2.
     */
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
     * clickRemove holds the lowest id in the table, 2131230720. With flingRemove (721), onDown
     * (722), onMove (723) and onLongPress (724) it forms a consecutive run that the alphabetical
     * listing scatters.
     */
    public static final int clickRemove = 2131230720;
    /**
     * The five common_title entries run consecutively from go_back_view (2131230767) through
     * settings_image (771). Each _view id is one below its paired entry: go_back_view 767 and
     * go_back 768, settings_view 770 and settings_image 771.
     */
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
    /**
     * The call_nub_set, sms_nub_set, sms_txt_set and des_open_set groups together fill 2131230947
     * to 959 with no gaps. In value order they run call, sms_nub, sms_txt, then des_open, which is
     * not their listing order.
     */
    public static final int des_open_set = 2131230956;
    public static final int des_open_set_label = 2131230957;
    public static final int des_open_set_setting = 2131230958;
    public static final int des_open_set_switch = 2131230959;
    /**
     * dial_framelayout (2131230875), dial_tab (876), record_tab (877), tab_indicator (878),
     * tabpager (879) and recordlist (880) hold consecutive values despite being spread across the
     * list.
     */
    public static final int dial_framelayout = 2131230875;
    public static final int dial_tab = 2131230876;
    /**
     * digit0 is 2131230846, not one below digit1. It follows xing (845) in value order, with jing
     * at 847 right after it.
     */
    public static final int digit0 = 2131230846;
    /**
     * digit1 to digit9 are consecutive, so digitN equals 2131230835 + N for N from 1 to 9; for
     * example, digit7 is 835 + 7 = 2131230842. This formula does not cover digit0, whose value is
     * 846.
     */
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
    /**
     * The res_ prefixed dialog entries reuse the unprefixed names but carry different values: this
     * alertTitle is 2131230891, while the plain one is 739. A lookup by one id will not match a
     * view that has the other.
     */
    public static final int nubia_res_alertTitle = 2131230891;
    public static final int nubia_res_animPanel = 2131230886;
    /**
     * In the prefixed group the button order differs again: button2 is 2131230898, button3 is 899
     * and button1 is 900. So neither group's ordering can be used to compute the other's.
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
     * The prefixed leftSpacer (727), rightSpacer (728), titleDivider (725) and titleDividerTop
     * (726) sit in the low run near clickRemove. That is far from the rest of their prefixed
     * group, which spans 2131230884 to 902.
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
    /**
     * off (2131230994) and on (2131230995) hold the two highest values in the table. Both are one
     * above widget_image_text_btn_TV at 993.
     */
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
    /**
     * Each setting_*_image value is exactly one above a *_set value. Examples: android_set 930 and
     * setting_android_image 931, wifi_set 910 and setting_wifi_image 911, wallpaper_set 922 and
     * setting_color_image 923, exit_launcher_set 935 and setting_exit_image 936. This pairing
     * appears only in the numbers, since the names sort far apart.
     */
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
    /**
     * The two layout and switch pairs run consecutively: tts_launcher_layout 2131230981,
     * tts_launcher_switch 982, tts_phone_sms_layout 983 and tts_phone_sms_switch 984. Each switch
     * is one above its layout.
     */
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
    /**
     * xing is the last name in the listing, but its value, 2131230845, places it inside the keypad
     * run between digit9 (844) and digit0 (846).
     */
    public static final int xing = 2131230845;

    /**
     * Every field is static, so an instance made by this public no-argument constructor holds no
     * data.
     */
    public R$id()
    {
    }
}

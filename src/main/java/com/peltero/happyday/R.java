package com.peltero.happyday;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int ccc = 2130771992;
        public static final int translate_checkbox_shake = 2130772029;
    }

    public static final class attr {
        private attr() {
        }

        public static final int buttonColor = 2130903186;
        public static final int cornerRadius = 2130903382;
        public static final int enableIndicatorSwitch = 2130903465;
        public static final int fill_mode = 2130903522;
        public static final int indicatorBorderWidth = 2130903621;
        public static final int indicatorColor = 2130903622;
        public static final int indicatorRadius = 2130903626;
        public static final int indicatorSelectColor = 2130903627;
        public static final int indicatorSpace = 2130903629;
        public static final int indicatorTextColor = 2130903630;
        public static final int maxProgress = 2130903832;
        public static final int minProgress = 2130903843;
        public static final int progress = 2130903975;
        public static final int progressBackColor = 2130903976;
        public static final int progressColor = 2130903979;
        public static final int progressMargin = 2130903980;
        public static final int progressWidth = 2130903981;
    }

    public static final class color {
        private color() {
        }

        public static final int ind_end_color = 2131034297;
        public static final int ind_start_color = 2131034298;
        public static final int indicator_color = 2131034299;
        public static final int selector_black_yellow = 2131034988;
        public static final int selector_tab = 2131034989;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int add_countdown_height = 2131099729;
        public static final int diary_content_gap = 2131099794;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int checkbox_custom = 2131165317;
        public static final int ic_baseline_keyboard_arrow_right_24 = 2131165325;
        public static final int ps_demo_permission_desc_bg = 2131165425;
        public static final int shape_color_a4d4a2 = 2131165473;
        public static final int shape_color_f5bacc = 2131165474;
        public static final int shape_color_ff83d9ef = 2131165475;
        public static final int shape_color_ffe431 = 2131165476;
        public static final int shape_dark_line = 2131165478;
        public static final int shape_dark_line50alp = 2131165479;
        public static final int shape_dark_line_no_corner = 2131165480;
        public static final int shape_diary_edt = 2131165481;
        public static final int shape_gray = 2131165482;
        public static final int shape_login_bg = 2131165483;
        public static final int shape_yellow_bg = 2131165486;
        public static final int shape_yellow_ring = 2131165487;
        public static final int toggle = 2131165489;
    }

    public static final class id {
        private id() {
        }

        public static final int adp_emote_title = 2131230806;
        public static final int appbarlayout = 2131230817;
        public static final int appname = 2131230818;
        public static final int bottle = 2131230832;
        public static final int bottle_bottom = 2131230833;
        public static final int bottleneck = 2131230834;
        public static final int box_xieyi = 2131230842;
        public static final int btn_close = 2131230846;
        public static final int btn_confirm = 2131230848;
        public static final int btn_edt = 2131230849;
        public static final int btn_gou = 2131230850;
        public static final int btn_login = 2131230851;
        public static final int btn_scan = 2131230853;
        public static final int caodi = 2131230859;
        public static final int card_day = 2131230860;
        public static final int card_day_dir = 2131230861;
        public static final int card_title = 2131230862;
        public static final int code_content = 2131230882;
        public static final int collision_view = 2131230884;
        public static final int container = 2131230888;
        public static final int datepicker = 2131230904;
        public static final int diary_time = 2131230920;
        public static final int edit_diary_title = 2131230942;
        public static final int edt_diary = 2131230944;
        public static final int edt_phone = 2131230945;
        public static final int edt_qingxuzhi = 2131230946;
        public static final int edt_titile = 2131230947;
        public static final int edt_verify_code = 2131230948;
        public static final int img0_emo = 2131231004;
        public static final int img1_emo = 2131231005;
        public static final int img2_emo = 2131231006;
        public static final int img_0 = 2131231007;
        public static final int img_1 = 2131231008;
        public static final int img_2 = 2131231009;
        public static final int img_adp_material = 2131231010;
        public static final int img_calendar = 2131231011;
        public static final int img_camara = 2131231012;
        public static final int img_decoration = 2131231014;
        public static final int img_delete = 2131231015;
        public static final int img_diary_emote = 2131231016;
        public static final int img_djs = 2131231017;
        public static final int img_dsj = 2131231018;
        public static final int img_edt = 2131231019;
        public static final int img_emote = 2131231020;
        public static final int img_icon = 2131231021;
        public static final int img_jnr = 2131231022;
        public static final int img_more = 2131231023;
        public static final int img_naozhong = 2131231024;
        public static final int img_phone = 2131231026;
        public static final int img_scan = 2131231027;
        public static final int img_shanchu = 2131231028;
        public static final int img_share = 2131231029;
        public static final int img_shengri = 2131231030;
        public static final int img_task = 2131231031;
        public static final int img_top = 2131231032;
        public static final int img_type = 2131231033;
        public static final int img_user = 2131231034;
        public static final int indicator_view = 2131231038;
        public static final int item_day = 2131231044;
        public static final int item_day_note = 2131231045;
        public static final int item_time = 2131231046;
        public static final int item_title = 2131231047;
        public static final int layout_app_bar_first = 2131231062;
        public static final int layout_btn = 2131231063;
        public static final int layout_diary_content = 2131231064;
        public static final int layout_img_0 = 2131231065;
        public static final int layout_img_1 = 2131231066;
        public static final int layout_img_2 = 2131231067;
        public static final int layout_navigation = 2131231068;
        public static final int layout_share = 2131231069;
        public static final int layout_sur = 2131231070;
        public static final int letter = 2131231074;
        public static final int linkagewheellayout = 2131231078;
        public static final int merge_navigation_bar_module = 2131231124;
        public static final int mobile_navigation = 2131231128;
        public static final int msg_calendar = 2131231137;
        public static final int msg_shudong = 2131231138;
        public static final int msg_system = 2131231139;
        public static final int name_content = 2131231165;
        public static final int nav_host_fragment_activity_main = 2131231167;
        public static final int navigation_about = 2131231169;
        public static final int navigation_add_countdown = 2131231170;
        public static final int navigation_add_diary = 2131231171;
        public static final int navigation_bar = 2131231172;
        public static final int navigation_big_img = 2131231179;
        public static final int navigation_countdown = 2131231180;
        public static final int navigation_detail_diary = 2131231181;
        public static final int navigation_emote = 2131231182;
        public static final int navigation_home = 2131231184;
        public static final int navigation_psd = 2131231185;
        public static final int navigation_qa = 2131231186;
        public static final int navigation_scan_list = 2131231187;
        public static final int navigation_user = 2131231188;
        public static final int navigation_user_info = 2131231189;
        public static final int none = 2131231195;
        public static final int number = 2131231201;
        public static final int phone_content = 2131231221;
        public static final int recycle = 2131231252;
        public static final int recycler = 2131231253;
        public static final int shape_imgview = 2131231305;
        public static final int sheet_title = 2131231308;
        public static final int shu_dong = 2131231313;
        public static final int swipe_refresh_layout = 2131231350;
        public static final int swipelayout = 2131231351;
        public static final int swiperefreshlayout = 2131231352;
        public static final int tab_layout = 2131231354;
        public static final int tab_textview = 2131231355;
        public static final int tv_a = 2131231409;
        public static final int tv_about = 2131231410;
        public static final int tv_appname = 2131231412;
        public static final int tv_appversion = 2131231413;
        public static final int tv_code = 2131231415;
        public static final int tv_date = 2131231420;
        public static final int tv_date_value = 2131231421;
        public static final int tv_day = 2131231422;
        public static final int tv_day_value = 2131231423;
        public static final int tv_diary_date = 2131231424;
        public static final int tv_djs = 2131231425;
        public static final int tv_dsj = 2131231426;
        public static final int tv_edt = 2131231428;
        public static final int tv_emote_note = 2131231429;
        public static final int tv_get_verify = 2131231431;
        public static final int tv_gs = 2131231432;
        public static final int tv_jifen = 2131231433;
        public static final int tv_jnr = 2131231434;
        public static final int tv_loginout = 2131231435;
        public static final int tv_name = 2131231437;
        public static final int tv_nickname = 2131231438;
        public static final int tv_note = 2131231439;
        public static final int tv_notify = 2131231440;
        public static final int tv_notify_value = 2131231441;
        public static final int tv_phone = 2131231442;
        public static final int tv_psd = 2131231445;
        public static final int tv_psd_new = 2131231446;
        public static final int tv_psd_new2 = 2131231447;
        public static final int tv_psd_new_note = 2131231448;
        public static final int tv_psd_new_note2 = 2131231449;
        public static final int tv_psd_old = 2131231450;
        public static final int tv_psd_old_note = 2131231451;
        public static final int tv_q = 2131231452;
        public static final int tv_qa = 2131231453;
        public static final int tv_qingxu = 2131231454;
        public static final int tv_qq = 2131231455;
        public static final int tv_repeat = 2131231456;
        public static final int tv_repeat_value = 2131231457;
        public static final int tv_shengri = 2131231459;
        public static final int tv_title = 2131231462;
        public static final int tv_top = 2131231463;
        public static final int tv_top_value = 2131231464;
        public static final int tv_type = 2131231466;
        public static final int tv_type_value = 2131231467;
        public static final int tv_user_code = 2131231468;
        public static final int tv_verify_code = 2131231469;
        public static final int tv_xieyi = 2131231470;
        public static final int tv_yhxy = 2131231471;
        public static final int tv_zhengce = 2131231472;
        public static final int tv_zhuxiao = 2131231473;
        public static final int view_body_tag = 2131231482;
        public static final int view_color = 2131231483;
        public static final int view_page = 2131231485;
        public static final int vip_note = 2131231491;
    }

    public static final class integer {
        private integer() {
        }

        public static final int diary_content_max_len = 2131296264;
        public static final int diary_title_max_len = 2131296265;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_login = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_splash = 2131427359;
        public static final int adapter_qr = 2131427360;
        public static final int adp_add_img = 2131427361;
        public static final int adp_count_down = 2131427362;
        public static final int adp_emote = 2131427363;
        public static final int adp_fragment = 2131427364;
        public static final int adp_material = 2131427365;
        public static final int adp_scan_list_item = 2131427366;
        public static final int adp_scan_list_title = 2131427367;
        public static final int adp_scanlist_footer = 2131427368;
        public static final int adp_scanlist_header = 2131427369;
        public static final int date_pick_sheet = 2131427372;
        public static final int dialog_countdown_type = 2131427388;
        public static final int dialog_phone_login = 2131427397;
        public static final int empty_no_countdown = 2131427399;
        public static final int fragment_about = 2131427400;
        public static final int fragment_add_countdown = 2131427401;
        public static final int fragment_add_diary = 2131427402;
        public static final int fragment_big_img = 2131427403;
        public static final int fragment_countdown = 2131427404;
        public static final int fragment_detail = 2131427405;
        public static final int fragment_emote = 2131427406;
        public static final int fragment_home = 2131427407;
        public static final int fragment_login = 2131427408;
        public static final int fragment_psd = 2131427409;
        public static final int fragment_qa = 2131427410;
        public static final int fragment_scan_list = 2131427411;
        public static final int fragment_user = 2131427412;
        public static final int fragment_user_info = 2131427413;
        public static final int sheet_option = 2131427514;
        public static final int sheet_repeat = 2131427515;
        public static final int view_custom_tab = 2131427518;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int btn_delete = 2131558400;
        public static final int btn_diary_edt = 2131558401;
        public static final int btn_diary_scan = 2131558402;
        public static final int btn_edt = 2131558403;
        public static final int btn_scan = 2131558404;
        public static final int btn_share = 2131558405;
        public static final int btn_shu_dong = 2131558406;
        public static final int card_bg = 2131558407;
        public static final int card_bg2 = 2131558408;
        public static final int check_no = 2131558409;
        public static final int check_yes = 2131558410;
        public static final int em_baiyan = 2131558414;
        public static final int em_bang = 2131558415;
        public static final int em_bukaixin = 2131558416;
        public static final int em_chaokaixin = 2131558417;
        public static final int em_ciya = 2131558418;
        public static final int em_daizhu = 2131558419;
        public static final int em_ding = 2131558420;
        public static final int em_hahaha = 2131558421;
        public static final int em_haixiu = 2131558422;
        public static final int em_huoshangtou = 2131558423;
        public static final int em_jiayou = 2131558424;
        public static final int em_jingxia = 2131558425;
        public static final int em_ku = 2131558426;
        public static final int em_liezuixiao = 2131558427;
        public static final int em_nanguo = 2131558428;
        public static final int em_pangguan = 2131558429;
        public static final int em_tong_ku = 2131558430;
        public static final int em_tongku = 2131558431;
        public static final int em_wao = 2131558432;
        public static final int em_xiongmaoyan = 2131558433;
        public static final int em_yukuai = 2131558434;
        public static final int em_zhoumei = 2131558435;
        public static final int em_zhuzhu = 2131558436;
        public static final int em_zuomeng = 2131558437;
        public static final int em_zuomeng1 = 2131558438;
        public static final int home_bottle = 2131558439;
        public static final int home_bottle_bottom = 2131558440;
        public static final int home_bottleneck = 2131558441;
        public static final int home_bottom_bg = 2131558442;
        public static final int ic_add = 2131558443;
        public static final int ic_calendar = 2131558444;
        public static final int ic_camara = 2131558445;
        public static final int ic_camara_info = 2131558446;
        public static final int ic_cha = 2131558447;
        public static final int ic_circle_yellow = 2131558448;
        public static final int ic_daojishi = 2131558449;
        public static final int ic_decoration = 2131558450;
        public static final int ic_delete = 2131558451;
        public static final int ic_dsj = 2131558452;
        public static final int ic_emote_store = 2131558453;
        public static final int ic_gou = 2131558455;
        public static final int ic_jnr = 2131558456;
        public static final int ic_launcher = 2131558457;
        public static final int ic_launcher_round = 2131558458;
        public static final int ic_love = 2131558461;
        public static final int ic_more = 2131558462;
        public static final int ic_msg_calendar = 2131558463;
        public static final int ic_msg_shudong = 2131558464;
        public static final int ic_msg_system = 2131558465;
        public static final int ic_naozhong_no = 2131558466;
        public static final int ic_shengri = 2131558467;
        public static final int ic_task = 2131558468;
        public static final int ic_top_down = 2131558469;
        public static final int ic_top_up = 2131558470;
        public static final int ic_user_about = 2131558471;
        public static final int ic_user_psd = 2131558472;
        public static final int ic_user_qa = 2131558473;
        public static final int ic_user_qq = 2131558474;
        public static final int ic_user_se = 2131558475;
        public static final int ic_user_yinsi = 2131558476;
        public static final int ic_user_yonghu = 2131558477;
        public static final int ic_yellow_bichu = 2131558479;
        public static final int img = 2131558480;
        public static final int img_1 = 2131558481;
        public static final int img_bg = 2131558482;
        public static final int more_bg = 2131558483;
        public static final int psd_btn_bg = 2131558484;
        public static final int psd_edt_bg = 2131558485;
        public static final int share_fb = 2131558486;
        public static final int toggle_off = 2131558487;
        public static final int toggle_on = 2131558488;
        public static final int vip_note = 2131558489;
    }

    public static final class navigation {
        private navigation() {
        }

        public static final int mobile_navigation = 2131623936;
    }

    public static final class string {
        private string() {
        }

        public static final int bing_phone = 2131820577;
        public static final int btn_edt_diary = 2131820588;
        public static final int do_binding = 2131820594;
        public static final int exceeding_1000_words = 2131820597;
        public static final int get_phone_verify_code = 2131820601;
        public static final int hello_blank_fragment = 2131820602;
        public static final int login = 2131820608;
        public static final int login_phone = 2131820609;
        public static final int new_phone = 2131820714;
        public static final int next_step = 2131820715;
        public static final int old_phone = 2131820716;
        public static final int phone = 2131820722;
        public static final int save_diary = 2131820801;
        public static final int save_share = 2131820802;
        public static final int type_daoshuri = 2131820810;
        public static final int type_dashijian = 2131820811;
        public static final int type_jinianri = 2131820812;
        public static final int type_shengri = 2131820813;
        public static final int unbing_phone = 2131820814;
        public static final int within_1000_words = 2131820816;
        public static final int zhuxiao = 2131820817;
    }

    public static final class style {
        private style() {
        }

        public static final int CustomCheckBox = 2131886365;
        public static final int RoundStyle = 2131886412;
        public static final int RoundStyle1 = 2131886413;
        public static final int Theme_HappyDay = 2131886643;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int CircleIndicatorView_enableIndicatorSwitch = 0;
        public static final int CircleIndicatorView_fill_mode = 1;
        public static final int CircleIndicatorView_indicatorBorderWidth = 2;
        public static final int CircleIndicatorView_indicatorColor = 3;
        public static final int CircleIndicatorView_indicatorRadius = 4;
        public static final int CircleIndicatorView_indicatorSelectColor = 5;
        public static final int CircleIndicatorView_indicatorSpace = 6;
        public static final int CircleIndicatorView_indicatorTextColor = 7;
        public static final int[] CircleIndicatorView;
        public static final int CircleProgressBar_maxProgress = 0;
        public static final int CircleProgressBar_minProgress = 1;
        public static final int CircleProgressBar_progress = 2;
        public static final int CircleProgressBar_progressBackColor = 3;
        public static final int CircleProgressBar_progressColor = 4;
        public static final int CircleProgressBar_progressWidth = 5;
        public static final int[] CircleProgressBar;
        public static final int ProgressButton_buttonColor = 0;
        public static final int ProgressButton_cornerRadius = 1;
        public static final int ProgressButton_maxProgress = 2;
        public static final int ProgressButton_minProgress = 3;
        public static final int ProgressButton_progress = 4;
        public static final int ProgressButton_progressBackColor = 5;
        public static final int ProgressButton_progressColor = 6;
        public static final int ProgressButton_progressMargin = 7;
        public static final int[] ProgressButton;

        static {
            CircleIndicatorView = new int[]{2130903465, 2130903522, 2130903621, 2130903622, 2130903626, 2130903627, 2130903629, 2130903630};
            CircleProgressBar = new int[]{2130903832, 2130903843, 2130903975, 2130903976, 2130903979, 2130903981};
            ProgressButton = new int[]{2130903186, 2130903382, 2130903832, 2130903843, 2130903975, 2130903976, 2130903979, 2130903980};
        }
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
    }
}

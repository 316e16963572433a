package com.solsavio.gamesdk.base;

/**
 * Class for accessing SDK resources
 */
public final class GRR {

    /**
     * In every nested class, each field equals the id of the same name in com.gr.mobile.sdk.R. A
     * renamed or removed resource fails compilation here, so the two must change together.
     */
    public static final class anim {
        public static final int solsavio_dialog_anim_enter_right = com.gr.mobile.sdk.R.anim.solsavio_dialog_anim_enter_right;
        public static final int solsavio_dialog_anim_exit_right = com.gr.mobile.sdk.R.anim.solsavio_dialog_anim_exit_right;
        public static final int solsavio_login_anim = com.gr.mobile.sdk.R.anim.solsavio_login_anim;
        public static final int solsavio_menuleft_anim_enter = com.gr.mobile.sdk.R.anim.solsavio_menuleft_anim_enter;
        public static final int solsavio_menuleft_anim_exit = com.gr.mobile.sdk.R.anim.solsavio_menuleft_anim_exit;
        public static final int solsavio_menuright_anim_enter = com.gr.mobile.sdk.R.anim.solsavio_menuright_anim_enter;
        public static final int solsavio_menuright_anim_exit = com.gr.mobile.sdk.R.anim.solsavio_menuright_anim_exit;
        public static final int solsavio_my_alpha_action = com.gr.mobile.sdk.R.anim.solsavio_my_alpha_action;
        public static final int solsavio_my_scale_action = com.gr.mobile.sdk.R.anim.solsavio_my_scale_action;
    }

    /**
     * Attribute ids. Their values are read through the styleable array and its offsets below, not
     * through these ids alone.
     */
    public static final class attr {
        public static final int solsavio_corner_radius = com.gr.mobile.sdk.R.attr.solsavio_corner_radius;
        public static final int solsavio_custom_background = com.gr.mobile.sdk.R.attr.solsavio_custom_background;
    }

    /**
     * These are resource ids, not ARGB values. Resolve them through Resources before painting with
     * them, or the id number itself is taken as the color.
     */
    public static final class color {
        public static final int solsavio_background = com.gr.mobile.sdk.R.color.solsavio_background;
        public static final int solsavio_black = com.gr.mobile.sdk.R.color.solsavio_black;
        public static final int solsavio_blue = com.gr.mobile.sdk.R.color.solsavio_blue;
        public static final int solsavio_changepwd_color = com.gr.mobile.sdk.R.color.solsavio_changepwd_color;

        /**
         * 忘记密码按钮字体色
         */
        public static final int solsavio_forget_password = com.gr.mobile.sdk.R.color.solsavio_forget_password;
        public static final int solsavio_gray_color = com.gr.mobile.sdk.R.color.solsavio_gray_color;
        public static final int solsavio_gray_color_press = com.gr.mobile.sdk.R.color.solsavio_gray_color_press;
        public static final int solsavio_input_text_color = com.gr.mobile.sdk.R.color.solsavio_input_text_color;
        public static final int solsavio_light_blue = com.gr.mobile.sdk.R.color.solsavio_light_blue;
        public static final int solsavio_orange = com.gr.mobile.sdk.R.color.solsavio_orange;

        /**
         * 支付方式选项字体色值
         */
        public static final int solsavio_paykind_text_color = com.gr.mobile.sdk.R.color.solsavio_paykind_text_color;
        public static final int solsavio_progress_text = com.gr.mobile.sdk.R.color.solsavio_progress_text;
        public static final int solsavio_theme_color = com.gr.mobile.sdk.R.color.solsavio_theme_color;

        /**
         * 主题色按下色色值
         */
        public static final int solsavio_theme_color_press = com.gr.mobile.sdk.R.color.solsavio_theme_color_press;
        public static final int solsavio_web_blue = com.gr.mobile.sdk.R.color.solsavio_web_blue;
        public static final int solsavio_white = com.gr.mobile.sdk.R.color.solsavio_white;
    }


    /**
     * Ids of dimension resources, not sizes. The pixel size comes from Resources (for example
     * getDimensionPixelSize), which applies the screen density.
     */
    public static final class dimen {
        /**
         * 基准距离
         */
        public static final int solsavio_margin_size = com.gr.mobile.sdk.R.dimen.solsavio_margin_size;

        /**
         * 游戏选项的 Item间距
         */
        public static final int solsavio_option_item_marginLeft = com.gr.mobile.sdk.R.dimen.solsavio_option_item_marginLeft;

        /**
         * 游戏选项的 Item上边距
         */
        public static final int solsavio_option_margin_top = com.gr.mobile.sdk.R.dimen.solsavio_option_margin_top;

        /**
         * 游戏选项页头像添加文字大小
         */
        public static final int solsavio_portrait_add_text_size = com.gr.mobile.sdk.R.dimen.solsavio_portrait_add_text_size;

        /**
         * 注册协议“阅读条款”字体大小
         */
        public static final int solsavio_register_agreement_text_size = com.gr.mobile.sdk.R.dimen.solsavio_register_agreement_text_size;

        /**
         * 输入内容被选中时外部圆圈半径大小
         */
        public static final int solsavio_rippleRadius = com.gr.mobile.sdk.R.dimen.solsavio_rippleRadius;

        /**
         * 输入内容被选中时外部圆圈圆形外边框宽度大小
         */
        public static final int solsavio_rippleStrokeWidth = com.gr.mobile.sdk.R.dimen.solsavio_rippleStrokeWidth;
    }

    /**
     * Drawable ids. Pass them to setters that take a resource id, or resolve them through
     * Resources first.
     */
    public static final class drawable {
        public static final int solsavio_aipay = com.gr.mobile.sdk.R.drawable.solsavio_aipay;
        public static final int solsavio_bbs_logo = com.gr.mobile.sdk.R.drawable.solsavio_bbs_logo;
        public static final int solsavio_bg_tran = com.gr.mobile.sdk.R.drawable.solsavio_bg_tran;
        /**
         * 截屏 View 背景
         */
        public static final int solsavio_bg_tran_small = com.gr.mobile.sdk.R.drawable.solsavio_bg_tran_small;
        /**
         * 黑色圆角背景
         */
        public static final int solsavio_black_bg_round = com.gr.mobile.sdk.R.drawable.solsavio_black_bg_round;
        public static final int solsavio_black_left_back = com.gr.mobile.sdk.R.drawable.solsavio_black_left_back;
        public static final int solsavio_dormancy_red_packet_left = com.gr.mobile.sdk.R.drawable.solsavio_dormancy_red_packet_left;
        public static final int solsavio_dormancy_red_packet_right = com.gr.mobile.sdk.R.drawable.solsavio_dormancy_red_packet_right;
        //LoadingDialog 背景
        public static final int solsavio_loading_dialog_bg = com.gr.mobile.sdk.R.drawable.solsavio_loading_dialog_bg;
        /**
         * Loading dialog 点
         */
        public static final int solsavio_loading_dots_dot = com.gr.mobile.sdk.R.drawable.solsavio_loading_dots_dot;
        public static final int solsavio_login_bg = com.gr.mobile.sdk.R.drawable.solsavio_login_bg;
        /**
         * 登录页背景
         */
        public static final int solsavio_login_bg_red = com.gr.mobile.sdk.R.drawable.solsavio_login_bg_red;
        public static final int solsavio_login_dialog_top_bg = com.gr.mobile.sdk.R.drawable.solsavio_login_dialog_top_bg;
        public static final int solsavio_login_dropdown_icon = com.gr.mobile.sdk.R.drawable.solsavio_login_dropdown_icon;
        public static final int solsavio_network_error = com.gr.mobile.sdk.R.drawable.solsavio_network_error;
        public static final int solsavio_notice_red_packet_left = com.gr.mobile.sdk.R.drawable.solsavio_notice_red_packet_left;
        public static final int solsavio_notice_red_packet_right = com.gr.mobile.sdk.R.drawable.solsavio_notice_red_packet_right;
        public static final int solsavio_pay_solsavio_upmp = com.gr.mobile.sdk.R.drawable.solsavio_pay_solsavio_upmp;
        /**
         * ProgressBar 小圈的颜色
         */
        public static final int solsavio_progress_large = com.gr.mobile.sdk.R.drawable.solsavio_progress_large;
        /**
         * 红色向下箭头
         */
        public static final int solsavio_red_arrow_down = com.gr.mobile.sdk.R.drawable.solsavio_red_arrow_down;
        /**
         * 返回左箭头
         */
        public static final int solsavio_red_arrow_left = com.gr.mobile.sdk.R.drawable.solsavio_red_arrow_left;
        public static final int solsavio_red_bg_red_packet = com.gr.mobile.sdk.R.drawable.solsavio_red_bg_red_packet;
        /**
         * 领红包
         */
        public static final int solsavio_red_paket_guide2_bg = com.gr.mobile.sdk.R.drawable.solsavio_red_paket_guide2_bg;
        /**
         * 红包说明，充值弹窗，再见按钮
         */
        public static final int solsavio_red_paket_guide2_bt = com.gr.mobile.sdk.R.drawable.solsavio_red_paket_guide2_bt;
        /**
         * 领红包
         */
        public static final int solsavio_red_paket_guide_bg = com.gr.mobile.sdk.R.drawable.solsavio_red_paket_guide_bg;
        /**
         * 去充值
         */
        public static final int solsavio_red_paket_guide_bt = com.gr.mobile.sdk.R.drawable.solsavio_red_paket_guide_bt;
        /**
         * 关闭按钮
         */
        public static final int solsavio_red_paket_guide_close = com.gr.mobile.sdk.R.drawable.solsavio_red_paket_guide_close;
        public static final int solsavio_select_account_title = com.gr.mobile.sdk.R.drawable.solsavio_select_account_title;
        public static final int solsavio_wake_up_red_packet = com.gr.mobile.sdk.R.drawable.solsavio_wake_up_red_packet;
        /**
         * 红包等待框内部白色背景
         */
        public static final int solsavio_white_bg_red_packet = com.gr.mobile.sdk.R.drawable.solsavio_white_bg_red_packet;
        /**
         * 机型适配，用于横屏
         */
        public static final int solsavio_white_bg_red_packet_land = com.gr.mobile.sdk.R.drawable.solsavio_white_bg_red_packet_land;
    }


    /**
     * View ids. findViewById returns null unless the inflated layout contains the id.
     */
    public static final class id {
        /**
         * 登录页-》游戏页-》选择充值时父容器中的 选择充值方式布局
         */
        public static final int choosekind_layout = com.gr.mobile.sdk.R.id.choosekind_layout;
        /**
         * 游戏选项页，游戏名
         */
        public static final int gamename_layout = com.gr.mobile.sdk.R.id.gamename_layout;
        public static final int solsavio_account_password_login = com.gr.mobile.sdk.R.id.solsavio_account_password_login;
        public static final int solsavio_dialog_view = com.gr.mobile.sdk.R.id.solsavio_dialog_view;
        public static final int solsavio_solsavio_dialog_title_bar_button_close = com.gr.mobile.sdk.R.id.solsavio_solsavio_dialog_title_bar_button_close;
        public static final int solsavio_solsavio_dialog_title_bar_titletext = com.gr.mobile.sdk.R.id.solsavio_solsavio_dialog_title_bar_titletext;
        public static final int solsavio_loading_text = com.gr.mobile.sdk.R.id.solsavio_loading_text;
        public static final int solsavio_lv_circularring = com.gr.mobile.sdk.R.id.solsavio_lv_circularring;
        public static final int solsavio_one_click_login_phone = com.gr.mobile.sdk.R.id.solsavio_one_click_login_phone;
        public static final int solsavio_one_click_login_switch = com.gr.mobile.sdk.R.id.solsavio_one_click_login_switch;
        public static final int solsavio_other_account_login_log = com.gr.mobile.sdk.R.id.solsavio_other_account_login_log;
        public static final int solsavio_pay_choosekind_solsavio = com.gr.mobile.sdk.R.id.solsavio_pay_choosekind_solsavio;
        public static final int solsavio_pay_code_complete = com.gr.mobile.sdk.R.id.solsavio_pay_code_complete;
        public static final int solsavio_pay_code_money = com.gr.mobile.sdk.R.id.solsavio_pay_code_money;
        public static final int solsavio_pay_code_pic = com.gr.mobile.sdk.R.id.solsavio_pay_code_pic;
        public static final int solsavio_pay_gamename_solsavio = com.gr.mobile.sdk.R.id.solsavio_pay_gamename_solsavio;
        public static final int solsavio_pay_gamename_solsavio_line = com.gr.mobile.sdk.R.id.solsavio_pay_gamename_solsavio_line;
        public static final int solsavio_pay_solsavio_kf_phone = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_kf_phone;
        public static final int solsavio_pay_solsavio_layout_alipay = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_alipay;
        public static final int solsavio_pay_solsavio_layout_alipay_discount = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_alipay_discount;
        public static final int solsavio_pay_solsavio_layout_alipay_way = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_alipay_way;
        public static final int solsavio_pay_solsavio_layout_upmp = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_upmp;
        public static final int solsavio_pay_solsavio_layout_upmp_discount = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_upmp_discount;
        public static final int solsavio_pay_solsavio_layout_upmp_way = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_upmp_way;
        public static final int solsavio_pay_solsavio_layout_wechat = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_wechat;
        public static final int solsavio_pay_solsavio_layout_wechat_discount = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_wechat_discount;
        public static final int solsavio_pay_solsavio_layout_wechat_way = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_layout_wechat_way;
        public static final int solsavio_pay_solsavio_leftline = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_leftline;
        public static final int solsavio_pay_solsavio_rightline = com.gr.mobile.sdk.R.id.solsavio_pay_solsavio_rightline;
        /**
         * 游戏选择页，充值金额
         */
        public static final int solsavio_pay_paymoney_solsavio = com.gr.mobile.sdk.R.id.solsavio_pay_paymoney_solsavio;
        public static final int solsavio_pay_paymoney_solsavio_line = com.gr.mobile.sdk.R.id.solsavio_pay_paymoney_solsavio_line;
        public static final int solsavio_pay_rolename_solsavio = com.gr.mobile.sdk.R.id.solsavio_pay_rolename_solsavio;
        public static final int solsavio_pay_rolename_solsavio_line = com.gr.mobile.sdk.R.id.solsavio_pay_rolename_solsavio_line;
        public static final int solsavio_pay_sdkversion = com.gr.mobile.sdk.R.id.solsavio_pay_sdkversion;
        public static final int solsavio_register_progress = com.gr.mobile.sdk.R.id.solsavio_register_progress;
        public static final int solsavio_register_remote = com.gr.mobile.sdk.R.id.solsavio_register_remote;
        public static final int solsavio_title_bar_button_left = com.gr.mobile.sdk.R.id.solsavio_title_bar_button_left;
        public static final int solsavio_title_bar_progressbar = com.gr.mobile.sdk.R.id.solsavio_title_bar_progressbar;
        public static final int solsavio_title_bar_title = com.gr.mobile.sdk.R.id.solsavio_title_bar_title;
        public static final int gr_account_layout = com.gr.mobile.sdk.R.id.gr_account_layout;
        public static final int gr_account_layout_dialog = com.gr.mobile.sdk.R.id.gr_account_layout_dialog;
        public static final int gr_account_login_account = com.gr.mobile.sdk.R.id.gr_account_login_account;
        public static final int gr_account_login_fastreg = com.gr.mobile.sdk.R.id.gr_account_login_fastreg;
        public static final int gr_account_login_log = com.gr.mobile.sdk.R.id.gr_account_login_log;
        public static final int gr_account_login_more = com.gr.mobile.sdk.R.id.gr_account_login_more;
        public static final int gr_account_login_password = com.gr.mobile.sdk.R.id.gr_account_login_password;
        public static final int gr_account_login_reg = com.gr.mobile.sdk.R.id.gr_account_login_reg;
        public static final int gr_account_login_reg_phone = com.gr.mobile.sdk.R.id.gr_account_login_reg_phone;
        public static final int gr_account_reg_phone = com.gr.mobile.sdk.R.id.gr_account_reg_phone;
        public static final int gr_account_register_account_dialog = com.gr.mobile.sdk.R.id.gr_account_register_account_dialog;
        public static final int gr_account_register_log_dialog = com.gr.mobile.sdk.R.id.gr_account_register_log_dialog;
        public static final int gr_account_register_password_dialog = com.gr.mobile.sdk.R.id.gr_account_register_password_dialog;
        public static final int gr_cbox_register_agreement = com.gr.mobile.sdk.R.id.gr_cbox_register_agreement;
        public static final int gr_cbox_showpwd = com.gr.mobile.sdk.R.id.gr_cbox_showpwd;
        public static final int gr_code_register_dialog = com.gr.mobile.sdk.R.id.gr_code_register_dialog;
        public static final int gr_custom_dialog_cancel_btn = com.gr.mobile.sdk.R.id.gr_custom_dialog_cancel_btn;
        public static final int gr_custom_dialog_confirm_btn = com.gr.mobile.sdk.R.id.gr_custom_dialog_confirm_btn;
        public static final int gr_custom_dialog_msg = com.gr.mobile.sdk.R.id.gr_custom_dialog_msg;
        public static final int gr_dialog_title_bar = com.gr.mobile.sdk.R.id.gr_dialog_title_bar;
        public static final int gr_dialog_title_bar_button_left = com.gr.mobile.sdk.R.id.gr_dialog_title_bar_button_left;
        public static final int gr_fl_floatwindows = com.gr.mobile.sdk.R.id.gr_fl_floatwindows;
        public static final int gr_forget_password_layout = com.gr.mobile.sdk.R.id.gr_forget_password_layout;
        public static final int gr_getcode_register_dialog = com.gr.mobile.sdk.R.id.gr_getcode_register_dialog;
        public static final int gr_img2_floatwindows = com.gr.mobile.sdk.R.id.gr_img2_floatwindows;
        public static final int gr_img_floatwindows = com.gr.mobile.sdk.R.id.gr_img_floatwindows;
        public static final int gr_login_del_account = com.gr.mobile.sdk.R.id.gr_login_del_account;
        public static final int gr_login_del_password = com.gr.mobile.sdk.R.id.gr_login_del_password;
        public static final int gr_login_forget_password = com.gr.mobile.sdk.R.id.gr_login_forget_password;
        public static final int gr_login_progress = com.gr.mobile.sdk.R.id.gr_login_progress;
        public static final int gr_login_remote = com.gr.mobile.sdk.R.id.gr_login_remote;
        public static final int gr_new_red_packet_close = com.gr.mobile.sdk.R.id.gr_new_red_packet_close;
        public static final int gr_new_red_packet_load_progress = com.gr.mobile.sdk.R.id.gr_new_red_packet_load_progress;
        public static final int gr_new_red_packet_network_error = com.gr.mobile.sdk.R.id.gr_new_red_packet_network_error;
        public static final int gr_new_red_packet_online_kf = com.gr.mobile.sdk.R.id.gr_new_red_packet_online_kf;
        public static final int gr_new_red_packet_os = com.gr.mobile.sdk.R.id.gr_new_red_packet_os;
        public static final int gr_new_red_packet_pay_os = com.gr.mobile.sdk.R.id.gr_new_red_packet_pay_os;
        public static final int gr_new_red_packet_phone_kf = com.gr.mobile.sdk.R.id.gr_new_red_packet_phone_kf;
        public static final int gr_new_red_packet_qq_kf = com.gr.mobile.sdk.R.id.gr_new_red_packet_qq_kf;
        public static final int gr_new_red_packet_retry = com.gr.mobile.sdk.R.id.gr_new_red_packet_retry;
        public static final int gr_pay_solsavio_layout_landscape = com.gr.mobile.sdk.R.id.gr_pay_solsavio_layout_landscape;
        public static final int gr_red_packet_guide2_close = com.gr.mobile.sdk.R.id.gr_red_packet_guide2_close;
        public static final int gr_red_packet_guide2_get = com.gr.mobile.sdk.R.id.gr_red_packet_guide2_get;
        public static final int gr_red_packet_guide2_time = com.gr.mobile.sdk.R.id.gr_red_packet_guide2_time;
        public static final int gr_red_packet_guide_bg = com.gr.mobile.sdk.R.id.gr_red_packet_guide_bg;
        public static final int gr_red_packet_guide_bt = com.gr.mobile.sdk.R.id.gr_red_packet_guide_bt;
        public static final int gr_red_packet_guide_close = com.gr.mobile.sdk.R.id.gr_red_packet_guide_close;
        public static final int gr_reg_layout = com.gr.mobile.sdk.R.id.gr_reg_layout;
        public static final int gr_register_del_account_dialog = com.gr.mobile.sdk.R.id.gr_register_del_account_dialog;
        public static final int gr_register_del_password_dialog = com.gr.mobile.sdk.R.id.gr_register_del_password_dialog;
        public static final int gr_register_phone_dialog = com.gr.mobile.sdk.R.id.gr_register_phone_dialog;
        public static final int gr_register_progress = com.gr.mobile.sdk.R.id.gr_register_progress;
        public static final int gr_register_remote = com.gr.mobile.sdk.R.id.gr_register_remote;
        public static final int gr_tv_login_agreement = com.gr.mobile.sdk.R.id.gr_tv_login_agreement;
        public static final int gr_tv_register_agreement = com.gr.mobile.sdk.R.id.gr_tv_register_agreement;
        /**
         * 登录页-》游戏页-》选择充值时父容器中的 充值金额布局
         */
        public static final int paymoney_layout = com.gr.mobile.sdk.R.id.paymoney_layout;
        /**
         * 登录页-》游戏页-》选择充值时父容器中的 角色名布局
         */
        public static final int rolename_layout = com.gr.mobile.sdk.R.id.rolename_layout;
        public static final int sdd = com.gr.mobile.sdk.R.id.sdd;
        /**
         * 登录页-》游戏页-》选择充值时父容器中的 游戏名布局
         */
        public static final int title_layout = com.gr.mobile.sdk.R.id.title_layout;
    }


    /**
     * Layout ids to inflate. The views they produce carry the ids listed in the id class.
     */
    public static final class layout {
        public static final int solsavio_black = com.gr.mobile.sdk.R.layout.solsavio_black;
        public static final int solsavio_custom_tip_dialog = com.gr.mobile.sdk.R.layout.solsavio_custom_tip_dialog;
        public static final int solsavio_solsavio_dialog_title_bar = com.gr.mobile.sdk.R.layout.solsavio_solsavio_dialog_title_bar;
        public static final int solsavio_loading_dialog_view = com.gr.mobile.sdk.R.layout.solsavio_loading_dialog_view;
        public static final int solsavio_login = com.gr.mobile.sdk.R.layout.solsavio_login;
        public static final int solsavio_login_part = com.gr.mobile.sdk.R.layout.solsavio_login_part;
        public static final int solsavio_new_red_packet = com.gr.mobile.sdk.R.layout.solsavio_new_red_packet;
        public static final int solsavio_new_red_packet_pay = com.gr.mobile.sdk.R.layout.solsavio_new_red_packet_pay;
        public static final int solsavio_one_click_login = com.gr.mobile.sdk.R.layout.solsavio_one_click_login;
        public static final int solsavio_pay_frame_solsavio = com.gr.mobile.sdk.R.layout.solsavio_pay_frame_solsavio;
        public static final int solsavio_pay_frame_solsavio_part = com.gr.mobile.sdk.R.layout.solsavio_pay_frame_solsavio_part;
        public static final int solsavio_pay_intercept = com.gr.mobile.sdk.R.layout.solsavio_pay_intercept;
        public static final int solsavio_phone_register = com.gr.mobile.sdk.R.layout.solsavio_phone_register;
        public static final int solsavio_phone_register_part = com.gr.mobile.sdk.R.layout.solsavio_phone_register_part;
        public static final int solsavio_red_packet_guide = com.gr.mobile.sdk.R.layout.solsavio_red_packet_guide;
        public static final int solsavio_red_packet_guide2 = com.gr.mobile.sdk.R.layout.solsavio_red_packet_guide2;
        public static final int solsavio_register = com.gr.mobile.sdk.R.layout.solsavio_register;
        public static final int solsavio_register_part = com.gr.mobile.sdk.R.layout.solsavio_register_part;
        public static final int solsavio_select_account = com.gr.mobile.sdk.R.layout.solsavio_select_account;
        public static final int solsavio_select_account_part = com.gr.mobile.sdk.R.layout.solsavio_select_account_part;
        public static final int solsavio_service_floatwindow = com.gr.mobile.sdk.R.layout.solsavio_service_floatwindow;
        public static final int solsavio_title_bar = com.gr.mobile.sdk.R.layout.solsavio_title_bar;
    }

    /**
     * String ids. getString resolves them for the device language; joining an id into a String
     * gives the number, not the text.
     */
    public static final class string {
        /**
         * 请输入账号
         */
        public static final int solsavio_account_input_hint = com.gr.mobile.sdk.R.string.solsavio_account_input_hint;
        /**
         * 换一种登录方式
         */
        public static final int solsavio_account_login_button_left = com.gr.mobile.sdk.R.string.solsavio_account_login_button_left;
        /**
         * 忘记密码？
         */
        public static final int solsavio_account_login_tip_forget_password = com.gr.mobile.sdk.R.string.solsavio_account_login_tip_forget_password;
        /**
         * 账号登录
         */
        public static final int solsavio_account_login_title = com.gr.mobile.sdk.R.string.solsavio_account_login_title;
        /**
         * 账号登录（目前/切换）
         */
        public static final int solsavio_account_login_title2 = com.gr.mobile.sdk.R.string.solsavio_account_login_title2;
        public static final int solsavio_account_login_title3 = com.gr.mobile.sdk.R.string.solsavio_account_login_title3;
        /**
         * 账号密码登录
         */
        public static final int solsavio_account_password_login_title = com.gr.mobile.sdk.R.string.solsavio_account_password_login_title;
        /**
         * 本游戏官方账号不支持该功能
         */
        public static final int solsavio_activity_relogin = com.gr.mobile.sdk.R.string.solsavio_activity_relogin;
        /**
         * 支付失败
         */
        public static final int solsavio_alipay_fail = com.gr.mobile.sdk.R.string.solsavio_alipay_fail;
        public static final int solsavio_app_download_progress_1 = com.gr.mobile.sdk.R.string.solsavio_app_download_progress_1;
        public static final int solsavio_app_download_progress_2 = com.gr.mobile.sdk.R.string.solsavio_app_download_progress_2;
        public static final int solsavio_app_download_progress_3 = com.gr.mobile.sdk.R.string.solsavio_app_download_progress_3;
        public static final int solsavio_cancel = com.gr.mobile.sdk.R.string.solsavio_cancel;
        public static final int solsavio_certification_cancel = com.gr.mobile.sdk.R.string.solsavio_certification_cancel;
        public static final int solsavio_certification_now = com.gr.mobile.sdk.R.string.solsavio_certification_now;
        public static final int solsavio_changepwd_title = com.gr.mobile.sdk.R.string.solsavio_changepwd_title;
        public static final int solsavio_coming_soon = com.gr.mobile.sdk.R.string.solsavio_coming_soon;
        public static final int solsavio_downapp_finish_instant = com.gr.mobile.sdk.R.string.solsavio_downapp_finish_instant;
        public static final int solsavio_downapp_install_confirm_title = com.gr.mobile.sdk.R.string.solsavio_downapp_install_confirm_title;
        /**
         * 错误码
         */
        public static final int solsavio_error_code = com.gr.mobile.sdk.R.string.solsavio_error_code;
        /**
         * 输入有误，请重新输入
         */
        public static final int solsavio_error_input = com.gr.mobile.sdk.R.string.solsavio_error_input;
        /**
         * 参数错误
         */
        public static final int solsavio_error_parameters = com.gr.mobile.sdk.R.string.solsavio_error_parameters;
        public static final int solsavio_fcm_confirm_btn_text = com.gr.mobile.sdk.R.string.solsavio_fcm_confirm_btn_text;
        public static final int solsavio_fcm_tips = com.gr.mobile.sdk.R.string.solsavio_fcm_tips;
        public static final int solsavio_fcm_tips_0_17_years_limt = com.gr.mobile.sdk.R.string.solsavio_fcm_tips_0_17_years_limt;
        public static final int solsavio_fcm_tips_hours_limt = com.gr.mobile.sdk.R.string.solsavio_fcm_tips_hours_limt;
        public static final int solsavio_fcm_tips_limt_title = com.gr.mobile.sdk.R.string.solsavio_fcm_tips_limt_title;
        /**
         * 实名认证提示界面，标题
         */
        public static final int solsavio_fcm_title = com.gr.mobile.sdk.R.string.solsavio_fcm_title;
        public static final int solsavio_forget_password = com.gr.mobile.sdk.R.string.solsavio_forget_password;
        public static final int solsavio_forget_pwd_account_bigger = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_account_bigger;
        public static final int solsavio_forget_pwd_account_lower = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_account_lower;
        public static final int solsavio_forget_pwd_account_not_null = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_account_not_null;
        public static final int solsavio_forget_pwd_code_comfirm_success = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_code_comfirm_success;
        public static final int solsavio_forget_pwd_code_not_null = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_code_not_null;
        public static final int solsavio_forget_pwd_count_down = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_count_down;
        public static final int solsavio_forget_pwd_get_code = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_get_code;
        public static final int solsavio_forget_pwd_get_code_success = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_get_code_success;
        public static final int solsavio_forget_pwd_phone_error = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_phone_error;
        public static final int solsavio_forget_pwd_phone_not_null = com.gr.mobile.sdk.R.string.solsavio_forget_pwd_phone_not_null;
        /**
         * 账号（选填）
         */
        public static final int solsavio_solsavioAcount_check = com.gr.mobile.sdk.R.string.solsavio_solsavioAcount_check;
        public static final int solsavio_idCard_hint = com.gr.mobile.sdk.R.string.solsavio_idCard_hint;
        public static final int solsavio_idcard_not_null = com.gr.mobile.sdk.R.string.solsavio_idcard_not_null;
        /**
         * img
         */
        public static final int solsavio_img_desc = com.gr.mobile.sdk.R.string.solsavio_img_desc;
        public static final int solsavio_important_update = com.gr.mobile.sdk.R.string.solsavio_important_update;
        /**
         * 输入格式有误，请重新输入
         */
        public static final int solsavio_input_form_error = com.gr.mobile.sdk.R.string.solsavio_input_form_error;
        /**
         * 手机未安装QQ客户端，请安装或选择其他方式!
         */
        public static final int solsavio_install_qq = com.gr.mobile.sdk.R.string.solsavio_install_qq;
        /**
         * 立即体验
         */
        public static final int solsavio_instant = com.gr.mobile.sdk.R.string.solsavio_instant;
        public static final int solsavio_is_checking = com.gr.mobile.sdk.R.string.solsavio_is_checking;
        public static final int solsavio_is_loading = com.gr.mobile.sdk.R.string.solsavio_is_loading;
        public static final int solsavio_is_logining = com.gr.mobile.sdk.R.string.solsavio_is_logining;
        public static final int solsavio_is_registering = com.gr.mobile.sdk.R.string.solsavio_is_registering;
        public static final int solsavio_limit_input_num = com.gr.mobile.sdk.R.string.solsavio_limit_input_num;
        public static final int solsavio_limit_input_password_str = com.gr.mobile.sdk.R.string.solsavio_limit_input_password_str;
        /**
         * 账号或密码错误，请重试!
         */
        public static final int solsavio_loginfail = com.gr.mobile.sdk.R.string.solsavio_loginfail;
        /**
         * 退出账号
         */
        public static final int solsavio_logout_account = com.gr.mobile.sdk.R.string.solsavio_logout_account;
        public static final int solsavio_network_2g = com.gr.mobile.sdk.R.string.solsavio_network_2g;
        public static final int solsavio_network_3g = com.gr.mobile.sdk.R.string.solsavio_network_3g;
        public static final int solsavio_network_4g = com.gr.mobile.sdk.R.string.solsavio_network_4g;
        public static final int solsavio_network_error = com.gr.mobile.sdk.R.string.solsavio_network_error;
        public static final int solsavio_network_mobile = com.gr.mobile.sdk.R.string.solsavio_network_mobile;
        public static final int solsavio_network_none = com.gr.mobile.sdk.R.string.solsavio_network_none;
        public static final int solsavio_network_wifi = com.gr.mobile.sdk.R.string.solsavio_network_wifi;
        public static final int solsavio_no_account_obtained = com.gr.mobile.sdk.R.string.solsavio_no_account_obtained;
        public static final int solsavio_no_login = com.gr.mobile.sdk.R.string.solsavio_no_login;
        public static final int solsavio_one_click_login = com.gr.mobile.sdk.R.string.solsavio_one_click_login;
        /**
         * 在线客服
         */
        public static final int solsavio_online_kf = com.gr.mobile.sdk.R.string.solsavio_online_kf;
        public static final int solsavio_password_input_hint = com.gr.mobile.sdk.R.string.solsavio_password_input_hint;
        public static final int solsavio_password_null = com.gr.mobile.sdk.R.string.solsavio_password_null;
        /**
         * 个人中心-账号
         */
        public static final int solsavio_personal_center_account = com.gr.mobile.sdk.R.string.solsavio_personal_center_account;
        public static final int solsavio_personal_center_bind_no = com.gr.mobile.sdk.R.string.solsavio_personal_center_bind_no;
        /**
         * 绑定手机
         */
        public static final int solsavio_personal_center_bindphone = com.gr.mobile.sdk.R.string.solsavio_personal_center_bindphone;
        /**
         * 修改密码
         */
        public static final int solsavio_personal_center_changepwd = com.gr.mobile.sdk.R.string.solsavio_personal_center_changepwd;
        /**
         * 防沉迷系统
         */
        public static final int solsavio_personal_center_fcm = com.gr.mobile.sdk.R.string.solsavio_personal_center_fcm;
        /**
         * 未实名验证
         */
        public static final int solsavio_personal_center_fcm_no = com.gr.mobile.sdk.R.string.solsavio_personal_center_fcm_no;
        public static final int solsavio_personal_center_gift = com.gr.mobile.sdk.R.string.solsavio_personal_center_gift;
        /**
         * 游戏官网
         */
        public static final int solsavio_personal_center_homepage = com.gr.mobile.sdk.R.string.solsavio_personal_center_homepage;
        /**
         * 关联公众号
         */
        public static final int solsavio_personal_center_link = com.gr.mobile.sdk.R.string.solsavio_personal_center_link;
        public static final int solsavio_personal_center_msg = com.gr.mobile.sdk.R.string.solsavio_personal_center_msg;
        /**
         * 完善资料
         */
        public static final int solsavio_personal_center_persondata = com.gr.mobile.sdk.R.string.solsavio_personal_center_persondata;
        /**
         * 个人中心
         */
        public static final int solsavio_personal_center_title = com.gr.mobile.sdk.R.string.solsavio_personal_center_title;
        /**
         * solsavio_phone_kf
         */
        public static final int solsavio_phone_kf = com.gr.mobile.sdk.R.string.solsavio_phone_kf;
        public static final int solsavio_phone_reg = com.gr.mobile.sdk.R.string.solsavio_phone_reg;
        public static final int solsavio_please_certification_now = com.gr.mobile.sdk.R.string.solsavio_please_certification_now;
        public static final int solsavio_please_input_eighteen_idcard = com.gr.mobile.sdk.R.string.solsavio_please_input_eighteen_idcard;
        public static final int solsavio_progress_wait = com.gr.mobile.sdk.R.string.solsavio_progress_wait;
        public static final int solsavio_qq_kf = com.gr.mobile.sdk.R.string.solsavio_qq_kf;
        public static final int solsavio_read_and_agree = com.gr.mobile.sdk.R.string.solsavio_read_and_agree;
        public static final int solsavio_real_name_limt = com.gr.mobile.sdk.R.string.solsavio_real_name_limt;
        public static final int solsavio_real_name_not_null = com.gr.mobile.sdk.R.string.solsavio_real_name_not_null;
        public static final int solsavio_realname_edit_hint = com.gr.mobile.sdk.R.string.solsavio_realname_edit_hint;
        public static final int solsavio_realname_repeat_text = com.gr.mobile.sdk.R.string.solsavio_realname_repeat_text;
        public static final int solsavio_register_account = com.gr.mobile.sdk.R.string.solsavio_register_account;
        public static final int solsavio_register_account_lower_six = com.gr.mobile.sdk.R.string.solsavio_register_account_lower_six;
        public static final int solsavio_register_account_prompt = com.gr.mobile.sdk.R.string.solsavio_register_account_prompt;
        public static final int solsavio_register_account_prompt2 = com.gr.mobile.sdk.R.string.solsavio_register_account_prompt2;
        public static final int solsavio_register_agree = com.gr.mobile.sdk.R.string.solsavio_register_agree;
        public static final int solsavio_register_agree_count = com.gr.mobile.sdk.R.string.solsavio_register_agree_count;
        public static final int solsavio_register_agreement_title = com.gr.mobile.sdk.R.string.solsavio_register_agreement_title;
        public static final int solsavio_register_already_exist = com.gr.mobile.sdk.R.string.solsavio_register_already_exist;
        public static final int solsavio_register_check_agreement = com.gr.mobile.sdk.R.string.solsavio_register_check_agreement;
        public static final int solsavio_register_no = com.gr.mobile.sdk.R.string.solsavio_register_no;
        public static final int solsavio_register_password = com.gr.mobile.sdk.R.string.solsavio_register_password;
        public static final int solsavio_register_password_lower_six = com.gr.mobile.sdk.R.string.solsavio_register_password_lower_six;
        public static final int solsavio_register_password_prompt2 = com.gr.mobile.sdk.R.string.solsavio_register_password_prompt2;
        public static final int solsavio_register_success = com.gr.mobile.sdk.R.string.solsavio_register_success;
        public static final int solsavio_register_text = com.gr.mobile.sdk.R.string.solsavio_register_text;
        public static final int solsavio_remote_call_failed = com.gr.mobile.sdk.R.string.solsavio_remote_call_failed;
        public static final int solsavio_resetpwd_title = com.gr.mobile.sdk.R.string.solsavio_resetpwd_title;
        public static final int solsavio_save_account_to_phone = com.gr.mobile.sdk.R.string.solsavio_save_account_to_phone;
        public static final int solsavio_select_account = com.gr.mobile.sdk.R.string.solsavio_select_account;
        public static final int solsavio_set_password_password = com.gr.mobile.sdk.R.string.solsavio_set_password_password;
        /**
         * 密码再次确认
         */
        public static final int solsavio_set_password_password_again = com.gr.mobile.sdk.R.string.solsavio_set_password_password_again;
        /**
         * *保证密码安全，央填数字、字母混合组合（6-15 位）
         */
        public static final int solsavio_set_password_password_hint = com.gr.mobile.sdk.R.string.solsavio_set_password_password_hint;
        public static final int solsavio_setpwd_comfirm_pwd_lower_six = com.gr.mobile.sdk.R.string.solsavio_setpwd_comfirm_pwd_lower_six;
        public static final int solsavio_setpwd_comfirm_pwd_not_null = com.gr.mobile.sdk.R.string.solsavio_setpwd_comfirm_pwd_not_null;
        public static final int solsavio_setpwd_new_pwd_lower_six = com.gr.mobile.sdk.R.string.solsavio_setpwd_new_pwd_lower_six;
        public static final int solsavio_setpwd_new_pwd_not_null = com.gr.mobile.sdk.R.string.solsavio_setpwd_new_pwd_not_null;
        public static final int solsavio_setpwd_pwd_not_same = com.gr.mobile.sdk.R.string.solsavio_setpwd_pwd_not_same;
        public static final int solsavio_setpwd_successed = com.gr.mobile.sdk.R.string.solsavio_setpwd_successed;
        /**
         * 暂不，取消
         */
        public static final int solsavio_show_cancel = com.gr.mobile.sdk.R.string.solsavio_show_cancel;
        public static final int solsavio_show_ensure = com.gr.mobile.sdk.R.string.solsavio_show_ensure;
        public static final int solsavio_title_back = com.gr.mobile.sdk.R.string.solsavio_title_back;
        public static final int solsavio_title_exit = com.gr.mobile.sdk.R.string.solsavio_title_exit;
        public static final int solsavio_unknown_error = com.gr.mobile.sdk.R.string.solsavio_unknown_error;
        public static final int solsavio_update_not_wifi_tip = com.gr.mobile.sdk.R.string.solsavio_update_not_wifi_tip;
        public static final int solsavio_update_now = com.gr.mobile.sdk.R.string.solsavio_update_now;
        public static final int solsavio_update_tip = com.gr.mobile.sdk.R.string.solsavio_update_tip;
        public static final int solsavio_user_agreement = com.gr.mobile.sdk.R.string.solsavio_user_agreement;
        public static final int solsavio_user_agreement_right = com.gr.mobile.sdk.R.string.solsavio_user_agreement_right;
        public static final int solsavio_version_download_progress = com.gr.mobile.sdk.R.string.solsavio_version_download_progress;
        public static final int solsavio_version_download_progress_2 = com.gr.mobile.sdk.R.string.solsavio_version_download_progress_2;
        public static final int solsavio_version_force_normal = com.gr.mobile.sdk.R.string.solsavio_version_force_normal;
        public static final int solsavio_version_force_normal_2 = com.gr.mobile.sdk.R.string.solsavio_version_force_normal_2;
        public static final int solsavio_version_intro_normal = com.gr.mobile.sdk.R.string.solsavio_version_intro_normal;
        public static final int solsavio_version_intro_normal_2 = com.gr.mobile.sdk.R.string.solsavio_version_intro_normal_2;
        public static final int solsavio_version_update_download_percent = com.gr.mobile.sdk.R.string.solsavio_version_update_download_percent;
        public static final int solsavio_version_update_loaded = com.gr.mobile.sdk.R.string.solsavio_version_update_loaded;
        public static final int solsavio_version_update_loading = com.gr.mobile.sdk.R.string.solsavio_version_update_loading;
        public static final int solsavio_web_bt_retry = com.gr.mobile.sdk.R.string.solsavio_web_bt_retry;
        public static final int solsavio_web_network_error = com.gr.mobile.sdk.R.string.solsavio_web_network_error;
    }

    /**
     * Style and theme ids, used as dialog themes and window animation styles.
     */
    public static final class style {
        public static final int solsavio_AppTheme = com.gr.mobile.sdk.R.style.solsavio_AppTheme;
        public static final int solsavio_LoginDialog = com.gr.mobile.sdk.R.style.solsavio_LoginDialog;
        public static final int solsavio_LoginDialog_red = com.gr.mobile.sdk.R.style.solsavio_LoginDialog_red;
        public static final int solsavio_MenuLeftWindowAnim = com.gr.mobile.sdk.R.style.solsavio_MenuLeftWindowAnim;
        public static final int solsavio_MenuRightWindowAnim = com.gr.mobile.sdk.R.style.solsavio_MenuRightWindowAnim;
        public static final int solsavio_TipDialog = com.gr.mobile.sdk.R.style.solsavio_TipDialog;
        /**
         * 内容文字样式
         */
        public static final int solsavio_content_text_style = com.gr.mobile.sdk.R.style.solsavio_content_text_style;
        public static final int solsavio_dialogWindowAnim = com.gr.mobile.sdk.R.style.solsavio_dialogWindowAnim;
        public static final int solsavio_loading_dialog = com.gr.mobile.sdk.R.style.solsavio_loading_dialog;
        /**
         * 输入框输入内容区域容器的样式
         */
        public static final int solsavio_login_input_area = com.gr.mobile.sdk.R.style.solsavio_login_input_area;
        public static final int solsavio_option_edittext_style = com.gr.mobile.sdk.R.style.solsavio_option_edittext_style;
        public static final int solsavio_option_item_margin_style = com.gr.mobile.sdk.R.style.solsavio_option_item_margin_style;
        public static final int solsavio_option_margin_style = com.gr.mobile.sdk.R.style.solsavio_option_margin_style;
        public static final int solsavio_option_textview_style = com.gr.mobile.sdk.R.style.solsavio_option_textview_style;
        /**
         * 支付方式选择项容器
         */
        public static final int solsavio_pay_choice_view_style = com.gr.mobile.sdk.R.style.solsavio_pay_choice_view_style;
        public static final int solsavio_pay_text_clause = com.gr.mobile.sdk.R.style.solsavio_pay_text_clause;
        public static final int solsavio_popwindow_anim_style = com.gr.mobile.sdk.R.style.solsavio_popwindow_anim_style;
        public static final int solsavio_red_edge_btn = com.gr.mobile.sdk.R.style.solsavio_red_edge_btn;
        public static final int solsavio_textview_0 = com.gr.mobile.sdk.R.style.solsavio_textview_0;
        public static final int solsavio_title_btn_text_style = com.gr.mobile.sdk.R.style.solsavio_title_btn_text_style;
        public static final int solsavio_title_text_style = com.gr.mobile.sdk.R.style.solsavio_title_text_style;
    }

    /**
     * Read with Resources.getXml, which parses the xml resource of the same name.
     */
    public static final class xml {
        public static final int file_paths = com.gr.mobile.sdk.R.xml.file_paths;
    }

    /**
     * Pass the array to obtainStyledAttributes. The two offsets index the returned TypedArray and
     * are valid only with this array.
     */
    public static final class styleable {
        /**
         * Attributes that can be used with a GrRoundBGRelativeLayout.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #GrRoundBGRelativeLayout_solsavio_corner_radius solsavio_corner_radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #GrRoundBGRelativeLayout_solsavio_custom_background solsavio_custom_background}</code></td><td>------ 自定义属性 ------</td></tr>
         * </table>
         *
         * @see #GrRoundBGRelativeLayout_solsavio_corner_radius
         * @see #GrRoundBGRelativeLayout_solsavio_custom_background
         */
        public static final int[] GrRoundBGRelativeLayout = com.gr.mobile.sdk.R.styleable.GrRoundBGRelativeLayout;

        /**
         * <p>This symbol is the offset where the {@link com.gr.mobile.sdk.R.attr#solsavio_corner_radius}
         * attribute's value can be found in the {@link #GrRoundBGRelativeLayout} array.
         *
         * @attr name solsavio_corner_radius
         */
        public static final int GrRoundBGRelativeLayout_solsavio_corner_radius = com.gr.mobile.sdk.R.styleable.GrRoundBGRelativeLayout_solsavio_corner_radius;
        /**
         * <p>This symbol is the offset where the {@link com.gr.mobile.sdk.R.attr#solsavio_custom_background}
         * attribute's value can be found in the {@link #GrRoundBGRelativeLayout} array.
         *
         * @attr name solsavio_custom_background
         */
        public static final int GrRoundBGRelativeLayout_solsavio_custom_background = com.gr.mobile.sdk.R.styleable.GrRoundBGRelativeLayout_solsavio_custom_background;
    }

}

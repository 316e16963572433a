/*
 * Holds resource names as string constants, laid out like an Android R class with nested string
 * and drawable classes. Unlike R, each entry is a String equal to its own field name rather than
 * an int id. Both nested classes hold nothing but these constants.
 */
package com.solsavio.gamesdk.utils;

public class RConstants {
    /**
     * Forty-two text resource names cover real-name and idcard checks, ordering, network errors,
     * agreements, fcm tips, registration and password setting, followed after the gap by the
     * forget-password and account-selection entries. Every value repeats its field name exactly,
     * spelling included (limt, comfirm), so renaming a field without its value, or changing a
     * value without the field, breaks that match.
     */
    public static final class string {
        /**
         * These static final String fields are set to literals, so they are compile-time constants
         * that Java copies into each class using them; after a value changes, every user must be
         * recompiled to see it.
         */
        public static final String solsavio_real_name_not_null = "solsavio_real_name_not_null";
        public static final String solsavio_no_account_obtained = "solsavio_no_account_obtained";
        public static final String solsavio_ordering_please_do_not_repeat = "solsavio_ordering_please_do_not_repeat";
        public static final String solsavio_real_name_limt = "solsavio_real_name_limt";
        public static final String solsavio_idcard_not_null = "solsavio_idcard_not_null";
        public static final String solsavio_network_error = "solsavio_network_error";
        public static final String solsavio_please_certification_now = "solsavio_please_certification_now";
        public static final String solsavio_certification_now = "solsavio_certification_now";
        public static final String solsavio_certification_cancel = "solsavio_certification_cancel";
        public static final String solsavio_coming_soon = "solsavio_coming_soon";
        public static final String solsavio_save_account_to_phone = "solsavio_save_account_to_phone";
        public static final String solsavio_error_code = "solsavio_error_code";
        public static final String solsavio_read_and_agree = "solsavio_read_and_agree";
        public static final String solsavio_user_agreement_right = "solsavio_user_agreement_right";
        public static final String solsavio_no_login = "solsavio_no_login";
        public static final String solsavio_fcm_tips = "solsavio_fcm_tips";
        public static final String solsavio_fcm_tips_0_17_years_limt = "solsavio_fcm_tips_0_17_years_limt";
        public static final String solsavio_fcm_tips_hours_limt = "solsavio_fcm_tips_hours_limt";
        public static final String solsavio_please_input_eighteen_idcard = "solsavio_please_input_eighteen_idcard";
        public static final String solsavio_fcm_tips_limt_title = "solsavio_fcm_tips_limt_title";
        public static final String solsavio_register_check_agreement = "solsavio_register_check_agreement";
        public static final String solsavio_register_account_lower_six = "solsavio_register_account_lower_six";
        public static final String solsavio_register_password_lower_six = "solsavio_register_password_lower_six";
        public static final String solsavio_setpwd_successed = "solsavio_setpwd_successed";
        public static final String solsavio_setpwd_pwd_not_same = "solsavio_setpwd_pwd_not_same";
        public static final String solsavio_setpwd_new_pwd_not_null = "solsavio_setpwd_new_pwd_not_null";
        public static final String solsavio_setpwd_new_pwd_lower_six = "solsavio_setpwd_new_pwd_lower_six";
        public static final String solsavio_setpwd_comfirm_pwd_not_null = "solsavio_setpwd_comfirm_pwd_not_null";
        public static final String solsavio_setpwd_comfirm_pwd_lower_six = "solsavio_setpwd_comfirm_pwd_lower_six";

        /**
         * From here on come the forget-password phone, account and code checks, then
         * select_account, phone_reg, the forget-password count-down and install_qq.
         */
        public static final String solsavio_forget_pwd_phone_error = "solsavio_forget_pwd_phone_error";
        public static final String solsavio_forget_pwd_phone_not_null = "solsavio_forget_pwd_phone_not_null";
        public static final String solsavio_forget_pwd_account_not_null = "solsavio_forget_pwd_account_not_null";
        public static final String solsavio_forget_pwd_account_bigger = "solsavio_forget_pwd_account_bigger";
        public static final String solsavio_forget_pwd_account_lower = "solsavio_forget_pwd_account_lower";
        public static final String solsavio_forget_pwd_code_not_null = "solsavio_forget_pwd_code_not_null";
        public static final String solsavio_forget_pwd_get_code = "solsavio_forget_pwd_get_code";
        public static final String solsavio_forget_pwd_get_code_success = "solsavio_forget_pwd_get_code_success";
        public static final String solsavio_forget_pwd_code_comfirm_success = "solsavio_forget_pwd_code_comfirm_success";
        public static final String solsavio_select_account = "solsavio_select_account";
        public static final String solsavio_phone_reg = "solsavio_phone_reg";
        public static final String solsavio_forget_pwd_count_down = "solsavio_forget_pwd_count_down";
        public static final String solsavio_install_qq = "solsavio_install_qq";
    }

    /**
     * Image names follow the same rule that each value equals its field name; this class holds a
     * single entry.
     */
    public static final class drawable {
        public static final String solsavio_select_account_title = "solsavio_select_account_title";
    }
}

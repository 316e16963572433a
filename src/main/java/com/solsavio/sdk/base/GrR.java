/*
 * Holds static int fields, grouped into nested classes named after Android resource types. init
 * fills them by reflection, looking up each field's name in the app's resources. Other code then
 * reads ids such as GrR.layout.gr_login as plain constants, so init must run before those reads or
 * they see 0. getIdentifier also returns 0 for a name that does not exist, and nothing here checks
 * for it.
 */
package com.solsavio.sdk.base;

import android.content.Context;

import com.solsavio.sdk.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * Resource ids of the SDK screens, looked up by field name in the app package by init (0 until
 * then, or when a resource is missing).
 */
public class GrR {

    /**
     * Fills every int field of the nested classes: name = resource name, class name = resource type.
     */
    public static synchronized void init(Context context) {
        try {
            // The simple name of each nested class is used verbatim as the resource type: id,
            // layout, string, style, drawable, color or anim. A new nested class must therefore be
            // named exactly like an Android resource type.
            for (Class<?> type : GrR.class.getDeclaredClasses()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only int fields are written. A field of any other type in a nested class is
                    // skipped.
                    if (field.getType() == int.class) {
                        // The lookup uses the field's name, so field gr_login in class layout
                        // resolves layout/gr_login in the app package. The target object is null
                        // because every field is static.
                        field.setInt(null, context.getResources().getIdentifier(field.getName(), type.getSimpleName(), context.getPackageName()));
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure stops the whole loop at the failing field. Fields filled before
            // it keep their ids, the rest keep their previous values, and the error is only
            // logged.
            LogUtil.e("GrR.init: " + e);
        }
    }

    /**
     * Field names must match resource names exactly, including case, as with
     * gr_bindingphone_phone_Btn. A typo silently yields 0.
     */
    public static class id {
        public static int gr_account_forgetpwd_log_dialog, gr_account_is_select, gr_account_layout,
                gr_account_login_account, gr_account_login_fastreg, gr_account_login_log,
                gr_account_login_more, gr_account_login_password, gr_account_login_reg,
                gr_account_login_reg_phone, gr_account_reg_phone, gr_account_register_log_dialog,
                gr_bindingphone_code_btn, gr_bindingphone_code_edit, gr_bindingphone_gift_icon,
                gr_bindingphone_gift_tips, gr_bindingphone_phone_Btn, gr_bindingphone_phone_edit,
                gr_cbox_register_agreement, gr_cbox_showpwd, gr_changepwd_confirm_btn,
                gr_changepwd_confirm_pwd, gr_changepwd_new_pwd, gr_changepwd_old_pwd,
                gr_code_forgetpwd_dialog, gr_code_register_dialog, gr_dialog_title_bar,
                gr_dialog_title_bar_button_left, gr_dialog_title_bar_button_right,
                gr_dialog_title_bar_iv, gr_fcm_confirm_btn, gr_fcm_limt_confirm_btn,
                gr_float_menu_gift, gr_float_menu_homepage, gr_float_menu_kf, gr_float_menu_msg,
                gr_forgetpwd_account_dialog, gr_forgetpwd_phone_dialog, gr_getcode_forgetpwd_dialog,
                gr_getcode_register_dialog, gr_history_account, gr_idCard, gr_keFu,
                gr_login_del_account, gr_login_del_password, gr_login_forget_password,
                gr_login_progress, gr_login_remote, gr_online_service_forgetpwd, gr_realname_edit,
                gr_realname_repeat, gr_reg_layout, gr_register_phone_dialog,
                gr_setpwd_account_dialog, gr_setpwd_del_account_dialog,
                gr_setpwd_del_password_dialog, gr_setpwd_log_dialog, gr_setpwd_password_dialog,
                gr_tip_dialogfragment_cancel_btn, gr_tip_dialogfragment_confirm_btn,
                gr_tip_dialogfragment_msg, gr_title_bar_title, gr_tv_login_agreement,
                gr_tv_register_agreement, solsavio_float_menu_mini_game,
                solsavio_float_menu_red_packet;
    }

    public static class layout {
        public static int gr_bindingphone, gr_changepwd, gr_fcm, gr_fcm_limt_tips, gr_float_menu,
                gr_forgetpwd, gr_login, gr_login_history_popup, gr_setpwd, gr_tip_dialogfragment;
    }

    public static class string {
        public static int gr_changepwd_title, gr_error_parameters, gr_fcm_title, gr_grAcount_check,
                gr_input_form_error, gr_network_error, gr_password_null,
                gr_personal_center_bindphone, gr_progress_wait;
    }

    public static class style {
        public static int gr_LoginDialog, gr_LoginDialog_red, gr_dialogWindowAnim;
    }

    public static class drawable {
        public static int gr_btn_code_nom, gr_btn_code_press, solsavio_toolbar_mini_game,
                solsavio_toolbar_redpacket;
    }

    public static class color {
        public static int gr_white;
    }

    public static class anim {
        public static int gr_login_anim;
    }
}

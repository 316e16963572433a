/*
 * Holds shared string keys and int codes: payment parameter keys, an auto-login key, SDK update
 * states and the manifest meta-data name for the WeChat app id.
 */
package com.solsavio.gamesdk.base;

/**
 * Sdk key参数
 * <Br/>
 */

public class GrConstants {

    /**
     * Each value is the field name in camel case with a "pay" prefix, e.g. KEY_PRODUCT_ID is
     * "payProductId"; values must stay distinct so entries stored under them don't overwrite each
     * other.
     */
    public static final String KEY_DISCOUNT = "payDiscount",
            KEY_PAIDAMOUNT = "payPaidAmount", KEY_REMAINCURRENCY
            = "payRemainCurrency", KEY_PRICE = "payPrice",
            KEY_PRODUCT_ID = "payProductId", KEY_PRODUCT_NAME
            = "payProductName", KEY_SERVER_ID = "payServerId",
            KEY_SERVER_NAME = "payServerName", KEY_ROLE_ID
            = "payRoleId", KEY_ROLE_NAME = "payRoleName",
            KEY_ROLE_LEVEL = "payRoleLevel", KEY_VIP_LEVEL
            = "payVipLevel", KEY_CP_ORDER_ID = "payCpOrderId",
            KEY_CARD_ID = "payCardId", KEY_CARD_PASSWORD =
                    "payCardPassword", KEY_HIDE_UPMP = "payHideUpmp",
            KEY_HIDE_ALIPAY = "payHideAlipay", KEY_HIDE_WX
            = "payHideWx", KEY_ALIPAY_WAY = "payAlipayWay",
            KEY_PRODUCT_DESC = "payProductDesc", KEY_ROLE_FIGHT =
                    "payRoleFight", KEY_ROLE_CAREER = "payRoleCareer",
            KEY_ROLE_SEX = "payRoleSex", KEY_ROLE_CREATE_TIME
            = "payRoleCreateTime";
    /**
     * 是否自动登录Key
     */
    public static final String SOLSAVIO_IS_AUTO_LOGIN = "solsavio_is_auto_login";

    /**
     * Update states: 0 means the versions match, 1 an update that is not forced, 2 a forced one.
     */
    public final static int UN_FORCE_UPDATE = 1;
    public final static int FORCE_UPDATE = 2;
    public final static int VERSION_SAME = 0;
    public static final String SOLSAVIO_SDKVERSION_UPDATE_STATE = "solsavio_sdkversion_update_state";
    /**
     * The name and the value are identical, so the manifest meta-data entry must use exactly this
     * spelling for GrWXEntryActivity to find the app id.
     */
    public static final String SOLSAVIO_WX_APP_ID = "SOLSAVIO_WX_APP_ID"; // 微信appId

}

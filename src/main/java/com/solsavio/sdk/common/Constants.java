/*
 * Collects the SDK's shared values in one place: int request codes that tag HTTP calls
 * (BaseConnectSDK sends UPLOAD_BEHAVIOR with its behavior upload), Handler message ids, plugin
 * type ids and permission request codes, plus string keys for stored settings, channels, IM
 * actions and service domains. Nearly every member is a compile-time constant, which Java copies
 * into each class that reads it, so a changed value takes effect only after those classes are
 * recompiled. SOLSAVIO_USER_AGENT and USER_AGENT_DEFAULT are different, because they are built
 * once when the class is initialized. The three volatile ArrayList fields are the only mutable
 * members, and all callers share the same list instances, so an element added by one part of the
 * program is seen by every other.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.BaseApi;

import java.util.ArrayList;

public class Constants {

    public static final String DEFAULT_PKG_NAME = "com.gr.sdk";
    public static final String APP_GAME_NAME = "TGRGame_Application";
    public static final String APP_PROXY_NAME = "SOLSAVIO_APPLICATION_PROXY_NAME";

    public static final int SDK_INIT_SUCCESS = 1; // 初始化成功
    public static final int SDK_INIT_ERROR = 0; // 初始化失败

    /**
     * Http请求Header中字段名
     */
    public static final String USER_AGENT = "User-Agent";
    /**
     * Evaluated once during class initialization, which a read of a compile-time constant does not
     * trigger but access to this field or the lists does. The version is therefore fixed for the
     * rest of the process, and a version "x" gives "SHGR SolsavioGame/x".
     */
    public static final String SOLSAVIO_USER_AGENT = "SHGR SolsavioGame/" + BaseApi.getInstance().getVersion();
    /**
     * Appends SOLSAVIO_USER_AGENT to a fixed browser-style agent string. It has to stay below that
     * field, because static fields initialize in textual order and moving it above would embed the
     * text "null" instead of the SDK agent.
     */
    public static final String USER_AGENT_DEFAULT = "Mozilla/5.0 (Linux; U; Android 2.1-update1; de-de; HTC Desire 1.19.161.5 Build/ERE27) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17; " + SOLSAVIO_USER_AGENT;

    public static final int HISTORY_ACCOUNTS = 10;    //历史账号记录个数最大限制

    /**
     * 插件类型（功能）
     */
    public static final int PLUGIN_TYPE_USER = 1;		//用戶
    public static final int PLUGIN_TYPE_PAY = 2;		//支付
    public static final int PLUGIN_TYPE_PUSH = 3;		//推送
    public static final int PLUGIN_TYPE_SHARE = 4;		//分享
    public static final int PLUGIN_TYPE_ANALYTICS = 5;	//统计
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;	//下载
    public static final int PLUGIN_TYPE_X5WEBVIEW = 7;	//x5浏览器
    public static final int PLUGIN_TYPE_MSAID = 8;	//MSA ID
    public static final int PLUGIN_TYPE_ADDICTIONCHECK = 9;//防沉迷
    public static final int PLUGIN_TYPE_IM = 10;		//im
    public static final int PLUGIN_TYPE_HTTP = 11;		//http
    public static final int PLUGIN_TYPE_TT_CHANNEL = 12;		//渠道
    public static final int PLUGIN_TYPE_CRASH = 13;		//崩溃
    public static final int PLUGIN_TYPE_CONTROL = 14;   //控制器
    /**
     * The plugin type ids form the unbroken range 1 to 15, and this one, with no label, is the
     * highest.
     */
    public static final int PLUGIN_TYPE_FAST = 15;

    /**
     * Handler消息
     */
    public static final int HANDLER_ERROR = -10000;
    /**
     * Apart from HANDLER_ERROR at -10000 and the six-digit forced-proof values further down, the
     * handler ids sit between 10002 and 10026.
     */
    public static final int HANDLER_RUNONBACKGROUND = 10002;
    public static final int HANDLER_RUNONFOREGROUND = 10017;
    public static final int HANDLER_MSG = 10005;
    public static final int HANDLER_MSGUPDATA = 10006;
    public static final int HANDLER_MSGUPDATAREFRESH = 10015;
    public static final int HANDLER_GIFT = 10007;
    public static final int HANDLER_GIFTPOP = 10013;
    public static final int HANDLER_AFTERGETGIFTREFRESH = 10016;
    public static final int HANDLER_FLOAT_SMALL = 10021;
    public static final int HANDLER_POSITION_RIGHT = 10022;
    public static final int HANDLER_POSITION_LEFT = 10013;
    public static final int HANDLER_POP_SHOW = 10020;
    public static final int HANDLER_BIND_PHONE = 10019;
    public static final int HANDLER_FLOAT_MOVE = 10023;
    public static final int HANDLER_POPDISMISS = 10024;
    public static final int HANDLER_POP_HINT = 10025;
    public static final int HANDLER_POP_AUTO_HINT = 10026;
    public static final int HANDLER_PROVE_FCM = 10020;
    /**
     * The forced variants use the six-digit values 100201 and 100202, which no other id defined
     * here takes.
     */
    public static final int HANDLER_PROVE_FCM_FORCE = 100201;
    public static final int HANDLER_PROVE_FCM_FORCE_CALLBACK = 100202;

    //动态权限请求状态
    public static final int REQUEST_PERMISSIONS_CODE = 10027;
    /**
     * The permission codes continue at 10027 to 10030. None of these values matches a handler id
     * defined above.
     */
    public static final int REQUEST_PERMISSIONS_DENIED = 10028;
    public static final int REQUEST_PERMISSIONS_GRANTED = 10029;
    public static final int REQUEST_PERMISSIONS_ACTIVITY_CODE = 10030;

    //礼包，公告
    public static final int HANDLER_GIFT_CLOSE = 100071;
    /**
     * Values 100071 to 100073 lie outside the five-digit handler range, so they differ from
     * HANDLER_GIFT (10007) and every other handler id.
     */
    public static final int HANDLER_GIFT_DETAIL_BACK = 100072;
    public static final int HANDLER_MSG_DETAIL_BACK = 100073;
    /**
     * Each IM action value is its constant name's suffix after SOLSAVIO_IM_ACTION_. For example,
     * SOLSAVIO_IM_ACTION_PAY_FINISH holds "PAY_FINISH".
     */
    public static final String SOLSAVIO_IM_ACTION_CONNECT = "CONNECT";
    public static final String SOLSAVIO_IM_ACTION_LOGIN = "LOGIN";
    public static final String SOLSAVIO_IM_ACTION_KILL = "KILL";
    public static final String SOLSAVIO_IM_ACTION_LOGOUT = "LOGOUT";
    public static final String SOLSAVIO_IM_ACTION_REGISTER = "REGISTER";
    public static final String SOLSAVIO_IM_ACTION_JUMP_URL = "JUMP_URL";
    public static final String SOLSAVIO_IM_ACTION_REPORT_AGENT = "REPORT_AGENT";
    public static final String SOLSAVIO_IM_ACTION_PAY_FINISH = "PAY_FINISH";

    //首次进入游戏
    public static final String FIRST_OPEN = "first_open";
    /**
     * 表名
     */
    public static final String HISTORY_ACCOUNT = "history_account";

    //权限视图布局控制
    public static final String PERMISSION_GROUP_INIT = "permission_group_init";

    /**
     * 以下请求返回码
     */
    // 激活游戏
    public static final int ACTIVATE_GAME = 1;
    // 上傳用戶行爲信息
    public static final int UPLOAD_BEHAVIOR = 2;
    // 獲取服務端数据
    public static final int UP_DATA = 4;
    // 請求KF地址
    public static final int KF_ADDRESS = 3;
    // 請求私钥
    public static final int PRIVATE_KEY = 8;
    // 游客登录
    public static final int REGISTER = 14;
    // 修改密码
    public static final int CHANGE_PASSWORD = 13;
    // 退出登录
    public static final int LOGOUT = 12;
    // 开始登录
    public static final int START_LOGIN = 11;
    // 自动登录
    public static final int AUTO_LOGIN = 9;
    //登录类型
    public static final int LOGIN_TYPE = 0;
    //游戏币比例
    public static final int COIN_RATE = 7;
    //绑定手机礼包规则
    public static final int GAME_BIND_PHONE_GIFT_RULES = 6;
    //查询首次注册信息
    public static final int REGISTER_PROTOCOL_STATES = 5;
    // 绑定手机
    public static final int BIND_PHONE = 16;
    // 查询绑定手机号
    public static final int PHONE_CODE = 15;
    //授权
    public static final int AUTH = 22;
    /**
     * AUTH_TWO takes the code directly after AUTH (22), and the upload and query codes that follow
     * count up one by one to 35.
     */
    public static final int AUTH_TWO = 23;
    //微信支付上传
    public static final int WECHAT_UPLOAD = 24;
    //查询支付宝
    public static final int ALIPAY_UPLOAD = 25;
    //设置消息可读
    public static final int SET_MSG_READ = 26;
    //下发公告
    public static final int GET_MSG_DATA = 27;
    //检查应用更新
    public static final int CHECK_APP_UPDATE = 28;
    //云闪付上传
    public static final int UPMPUPLOAD = 29;
    //查询支付宝
    public static final int ALIPAY_UPLOADS = 30;
    //获取防沉迷游戏时长
    public static final int GET_USER_PLAY_TIME = 31;
    //获取用户防沉迷信息
    public static final int GET_USER_FCM = 32;
    //获取用户实名认证信息
    public static final int GET_USER_REAL_AUTH = 33;
    //APP端主动获取HTTP验证码接口
    public static final int REGISTER_PHONE_CODE = 34;
    //手机号注册
    public static final int REGISTER_PHONE = 35;

    public static final int ACTIVE_CODE_VERRIFY = 36;

    public static final int RED_PAKET = 37;


    /**
     * Codes 20 and 21, together with 17 to 19 below, fill the gap between BIND_PHONE (16) and AUTH
     * (22). Across all request codes, each value from 0 to 38 except 10 is used exactly once, so
     * the next free values are 10 and 39.
     */
    public static final int GET_CHARGE_PLATFORM_FLAG = 21;
    public static final int GET_THIRD_ORDER_ID = 20;

    public static final int FIND_PASSWORD = 17;
    public static final int FIND_PASSWORD_CODE = 18;
    public static final int FIND_PASSWORD_CODE_CHECK = 19;
    /**
     * Holds 38, the highest request code defined here.
     */
    public static final int SMS_LOGIN_CODE = 38;

    /**
     * 以下Name
     */
    public static final String SOLSAVIO_LOGIN = "solsavio_login"; //SharedPreferences参数名
    public static final String SOLSAVIO_ACCOUNT = "solsavio_account"; //高热游戏用户账号
    public static final String SOLSAVIO_PASSWORD = "solsavio_password"; //高热游戏密码
    public static final String SOLSAVIO_FORGET_PWD_ACCOUNT = "SOLSAVIO_FORGET_PWD_ACCOUNT"; //找回密码账号
    public static final String SOLSAVIO_FORGET_PWD_CODE = "SOLSAVIO_FORGET_PWD_CODE"; //找回密码验证码
    public static final String SOLSAVIO_FORGET_PWD_PHONE = "SOLSAVIO_FORGET_PWD_PHONE"; //找回密码手机号
    /**
     * Each SOLSAVIO_LOGIN_RETURN_* key holds a value equal to its own constant name, unlike the
     * lower-case solsavio_ keys above.
     */
    public static final String SOLSAVIO_LOGIN_RETURN_BINDPHONE = "SOLSAVIO_LOGIN_RETURN_BINDPHONE"; //登录是否返回绑定手机号
    public static final String SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED = "SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED"; //登录是否返authentication字段
    public static final String SOLSAVIO_LOGIN_RETURN_USERPHONE = "SOLSAVIO_LOGIN_RETURN_USERPHONE"; //登录返回userPhone字段
    public static final String SOLSAVIO_LOGIN_RETURN_FCM = "SOLSAVIO_LOGIN_RETURN_FCM"; //登录返isFcm字段
    public static final String SOLSAVIO_LOGIN_RETURN_UID = "SOLSAVIO_LOGIN_RETURN_UID"; //登录返回uid字段
    public static final String SOLSAVIO_LOGIN_RETURN_UNAME = "SOLSAVIO_LOGIN_RETURN_UNAME"; //登录返回uname字段
    public static final String SOLSAVIO_LOGIN_RETURN_SESSIONID = "SOLSAVIO_LOGIN_RETURN_SESSIONID"; //登录返回Sessionid字段
    public static final String SOLSAVIO_LOGIN_RETURN_HIDEWINDOW = "SOLSAVIO_LOGIN_RETURN_HIDEWINDOW"; // 登录返回免浮窗
    public static final String SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL = "SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL"; // 登录返回red_packet
    public static final String SOLSAVIO_LOGIN_RETURN_H5_SDK_URL = "SOLSAVIO_LOGIN_RETURN_H5_SDK_URL"; //跳转h5url

    /**
     * OAID
     */
    public static final String SOLSAVIO_OAID = "SOLSAVIO_OAID";
    public static final String SOLSAVIO_OAID_NULL = "null_solsavio_null";
    /*用于记录当前高热SDK手机设备信息*/
    public static final String SOLSAVIO_DEVICE_ID = "SOLSAVIO_DEVICE_ID"; //设备ID
    public static final String SOLSAVIO_VERSION_TAG = "SOLSAVIO_VERSION_TAG"; //版本标记
    //handler msg消息
    public static final String NETWORK = "network";
    public static final String BATTERY = "battery";
    public static final String SYSTEM = "system";
    public static final String PROCESSOR_MODEL = "processor_model";
    public static final String SCREEN_RESOLUTION = "screen_resolution";
    //自启动TAG
    public static final String TAG_XYY = "xyy";
    public static final String TAG_XYY_HB = "xyy_hb";

    //渠道标识
    public static final String SOLSAVIO_CHANNEL_KEY = "SOLSAVIO_CHANNEL_KEY";
    /**
     * The spellings differ in case between entries, for example "GRSDK" and "YSDK" against
     * "Vivosdk", and String.equals is case-sensitive, so a channel value must match these exactly.
     */
    public static final String GRSDK_CHANNEL_KEY = "GRSDK";
    public static final String YSDKK_CHANNEL_KEY = "YSDK";
    public static final String VIVOSDK_CHANNEL_KEY = "Vivosdk";
    public static final String XIAOMISDK_CHANNEL_KEY = "Xiaomisdk";
    public static final String OPPOSDK_CHANNEL_KEY = "Opposdk";
    public static final String HUAWEISDK_CHANNEL_KEY = "Huaweisdk";
    /**
     * Ends in an underscore, so appending a suffix such as "abc" yields "grchannel_abc" with no
     * extra separator.
     */
    public static final String LOGIC_CHANNEL_PREFIX = "grchannel_";
    //权限数组（第一次请求用）
    public static volatile ArrayList<String> SOLSAVIO_PERMISSIONS = new ArrayList<>();
    /**
     * 隐私协议相关
     */
    //是否拒绝权限
    public static final String IS_DENY_PERMISSION = "is_deny_permission";
    public static final String IS_AGREED_PRIVACY = "is_agreed_privacy";
    //权限移除数组（第一次高热需被移除掉请求权限）
    public static volatile ArrayList<String> SOLSAVIO_REMOVE_PERMISSIONS = new ArrayList<>();
    //已初始化渠道数组
    public static volatile ArrayList<String> SOLSAVIO_INIT_CHANNELS = new ArrayList<>();
    public static final String SOLSAVIO_IS_LOGINED = "solsavio_is_logined"; //SharedPreferences参数名
    public static final String SOLSAVIO_ALIPAY_WAY = "solsavio_alipay_way"; //支付宝支付方式
    public static final String SOLSAVIO_FCM_INFO = "solsavio_fcm_info"; //FCM信息
    public static final String SOLSAVIO_IS_UPLOAD_SERVER = "solsavio_is_upload"; //APP信息是否在某个页面已经被上传到服务器
    public static final String SOLSAVIO_MAIN_WIDTH = "solsavio_main_width"; //小窗口WIDTH
    /**
     * Holds the same label as SOLSAVIO_FLOAT_LOCATION below, but the values differ
     * ("SOLSAVIO_FLOAT_POSITION" and "solsavio_float_location"), so the two name separate stored
     * entries.
     */
    public static final String SOLSAVIO_FLOAT_POSITION = "SOLSAVIO_FLOAT_POSITION"; //小窗口位置
    public static final String SOLSAVIO_IMAGE_LENGTH = "solsavio_image_length"; //图片长度
    public static final String SOLSAVIO_FLOAT_LOCATION = "solsavio_float_location"; //小窗口位置
    public static final String SOLSAVIO_NOT_BIND_LAST_TIME = "solsavio_not_bind_last_time"; //上次未绑定弹窗提醒的时间
    /**
     * Unlike its neighbours, the value carries no solsavio_ prefix, so the entry is stored under
     * "game_role".
     */
    public static final String SOLSAVIO_ROLENAME = "game_role"; //游戏角色
    public static final String SOLSAVIO_ORDERID = "solsavio_orderid"; //订单ID
    public static final String SOLSAVIO_GAME_ID = "SOLSAVIO_GAME_ID";
    public static final String SOLSAVIO_GAME_VERSION = "SOLSAVIO_GAME_VERSION";
    public static final String SOLSAVIO_PAY_PRICE = "solsavio_pay_price"; //支付金额
    public static final String SOLSAVIO_LGOIN_PLATFORMTYPE = "solsavio_login_platformType"; //登录平台类型
    public static final String SOLSAVIO_KFADDRESS_STATE = "solsavio_kfaddress_state"; //KF状态
    public static final String SOLSAVIO_KFADDRESS_URL = "solsavio_kfaddress_url"; //KF地址
    public static final String SOLSAVIO_KFQQADDRESS_URL = "solsavio_kfqqaddress_url"; //KFQQ地址
    public static final String SOLSAVIO_KFADDRESS_PHONENUM = "solsavio_kfaddress_phonenum"; //KF电话号码
    public static final String SOLSAVIO_PHONE_BATTERY = "solsavio_phone_battery"; //手机电量
    public static final String SOLSAVIO_APP_KEY = "SOLSAVIO_APP_KEY"; //APP KEY
    public static final String SOLSAVIO_CHANNELID = "SOLSAVIO_CHANNELID"; //渠道ID
    /**
     * Differs from SOLSAVIO_GAME_ID only in letter case, and string keys are case-sensitive, so
     * the two name separate entries.
     */
    public static final String GAME_ID = "solsavio_game_id"; //SharedPreferences参数名
    public static final String GAME_NAME = "solsavio_game_name"; //游戏名称
    public static final String GAME_COIN_NAME = "solsavio_coin_name"; //游戏币名称
    public static final String REGISTER_PROTOCOL_STATE = "REGISTER_PROTOCOL_STATE"; //首次启动获取后台配置
    public static final String REGISTER_PHONE_STATE = "REGISTER_PHONE_STATE"; //是否需要绑定手机号
    public static final String SOLSAVIO_LAST_TIME_BACKUP = "SOLSAVIO_LAST_TIME_BACKUP"; //最后一次轮询的时间

    /**
     * Begins and ends with a slash, so it fits between a directory and a file name. For example,
     * "/x" + SOLSAVIO_PATH + "f" gives "/x/SolsavioDownload/f".
     */
    public static final String SOLSAVIO_PATH = "/SolsavioDownload/"; //下载目录
    public static final String GAME_BIND_PHONE_GIFT_RULE = "GAME_BIND_PHONE_GIFT_RULE"; //绑定手机号规则
    public static final String SOLSAVIO_HIDE_ALIPAY = "solsavio_hide_alipay"; //隐藏支付宝
    public static final String SOLSAVIO_HIDE_WX = "solsavio_hide_wx"; //隐藏微信
    public static final String SOLSAVIO_HIDE_UPMP = "solsavio_hide_upmp"; //隐藏云闪付
    public static final String SOLSAVIO_NOT_FIRST_START = "SOLSAVIO_NOT_FIRST_START"; // 非首次启动
    public static final String GR_Channel = "GR_Channel";
    public static final String GR_APPKEY = "GR_APPKEY";
    public static final String GR_REDPACKET_GUIDE = "GR_REDPACKET_GUIDE";
    public static final String GR_REDPACKET = "GR_REDPACKET";
    public static final String GR_AGEWARN = "GR_AGEWARN";
    public static final String GR_AUTH_URL = "GR_AUTH_URL";
    public static final String GR_APPID = "GR_APPID";
    public static final String GR_COM_PLATFORM_SUCCESS = "GR_COM_PLATFORM_SUCCESS";
    public static final String GR_NETWORK_STATE = "GR_NETWORK_STATE";
    public static final String GR_SDK_VERSION_CODE = "GR_SDK_VERSION_CODE";
    public static final String GR_IS_RED_PACKET = "gr_is_red_packet"; //标记是否获取了红包入口url
    public static final String CHANNEL_ID = "channel_id";
    public static final String GR_FLASH_AUTH_STATUS = "gr_flash_auth_status";//快闪认证跳转状态
    public static final String PARTNER = "";
    public static final String SELLER = "";
    public static final String WECHAT_PACKAGE = "";
    public static final String RSA_PRIVATE = "";
    public static final String RSA_PUBLIC = "";
    public static final String RSA_ALIPAY_PUBLIC = "";
    public static final String SOLSAVIO_TOPIC_LOG = "log";
    public static final String SOLSAVIO_TOPIC_CONTROL = "control";
    public static final String SOLSAVIO_TOPIC_HEARTBEAT = "heartbeat";
    /**
     * Every domain key in this group and the next, DOMAINS included, has a partner formed by
     * appending _BACKUP, such as DOMAIN_PAY and DOMAIN_PAY_BACKUP. Each value equals its constant
     * name.
     */
    public static final String DOMAIN = "DOMAIN";
    public static final String DOMAIN_H5 = "DOMAIN_H5";
    public static final String DOMAIN_H5S = "DOMAIN_H5S";
    public static final String DOMAIN_TJ = "DOMAIN_TJ";
    public static final String DOMAIN_MSDK = "DOMAIN_MSDK";
    public static final String DOMAIN_PAY = "DOMAIN_PAY";
    public static final String DOMAIN_BACKUP = "DOMAIN_BACKUP";
    public static final String DOMAIN_H5_BACKUP = "DOMAIN_H5_BACKUP";

    public static final String DOMAINS = "DOMAINS";
    public static final String DOMAINS_BACKUP = "DOMAINS_BACKUP";
    public static final String DOMAIN_H5S_BACKUP = "DOMAIN_H5S_BACKUP";
    public static final String DOMAIN_TJ_BACKUP = "DOMAIN_TJ_BACKUP";
    public static final String DOMAIN_MSDK_BACKUP = "DOMAIN_MSDK_BACKUP";
    public static final String DOMAIN_PAY_BACKUP = "DOMAIN_PAY_BACKUP";
    public static final String SOLSAVIO_URL_H5_VERSION = "SOLSAVIO_URL_H5_VERSION";//h5版本号
    //本地h5版本号
    public static final String SOLSAVIO_LOCAL_H5_VERSION = "SOLSAVIO_LOCAL_H5_VERSION";
    public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
    /**
     * A separate key from DOMAIN_BACKUP, since its value is "SOLSAVIO_DOMAIN_BACKUP".
     */
    public static final String SOLSAVIO_DOMAIN_BACKUP = "SOLSAVIO_DOMAIN_BACKUP";
    /**
     * Works with SOLSAVIO_LAST_TIME_BACKUP to time the polling of backup domains.
     */
    public static final String SOLSAVIO_BACKUP_TIME = "SOLSAVIO_BACKUP_TIME";
    public static final String GAME_KEY = "solsavio_game_key"; //游戏key
    /**
     * A string key, not the int request code COIN_RATE (7). It is also distinct from
     * GAME_COIN_EXCHANGE_RATE below, whose value is "solsavio_exchange_rate".
     */
    public static final String GAME_RATE = "solsavio_rate"; //游戏比例
    public static final String GAME_COIN_EXCHANGE_RATE = "solsavio_exchange_rate"; //游戏币兑换比例

}

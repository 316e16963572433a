// Stand-in for the SDK's own backend server (not obtainable): an in-memory JDK HTTP server on the
// DOMAIN port of src/main/assets/solsavio_domain_config.properties, answering every request of the
// SDK services. Accounts, sessions, SMS codes, orders and uploads live in memory; orders stay unpaid
// unless a test calls markPaid. Start: BackendServer.start() in tests, or run main (from the project root).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * An in-memory HTTP server: serve merges the query and the request body into one form map, answers
 * any /download/ path with a generated byte body, and hands every other path to answer under the
 * instance lock. answer records four paths, rejects a request whose md5 sign does not match when
 * both sign and time are present, and routes to auth, passport, newOrder, payOrder or report, or
 * gives a fixed reply. Accounts, SMS codes, orders, device histories and the settings switches are
 * maps shared under the instance monitor, which the public test hooks also synchronize on. start
 * must run from the project root, because it reads the port and the app key from files there.
 */
public class BackendServer {

    private static final List<String> RECORDED = Arrays.asList("/tongji.php", "/event.php", "/getUserInfo.php", "/msdk/report.php");
    private static final List<String> NEED_SESSION = Arrays.asList("change_pwd", "phone_code", "bind_phone", "gift_list",
            "msg_list", "active_code", "real_name", "play_time", "fcm_state", "real_auth");

    private static BackendServer instance;

    private final HttpServer http;
    private final String appKey;
    private final KeyPair keys;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, LinkedList<String>> devices = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Set<String> activeCodes = new HashSet<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, String> settings = new HashMap<>();
    private int lastUid = 10000;
    private int lastOrder;

    private static class Account {
        String uid, name, pwd, phone = "", sid = "", pendingPhone, trueName = "", idCard = "", created;
        boolean authed, activated;
        long playStart;
    }

    private static class Order {
        String id, uid, paidAt = "";
        int price;
    }

    /** Starts the server once (port of DOMAIN, app key of the manifest; run from the project root). */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try (InputStream in = new FileInputStream("src/main/assets/solsavio_domain_config.properties")) {
                Properties domains = new Properties();
                domains.load(in);
                String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
                Matcher key = Pattern.compile("\"SOLSAVIO_APP_KEY\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
                instance = new BackendServer(new URL(domains.getProperty("DOMAIN")).getPort(), key.find() ? key.group(1) : "");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        start();
    }

    private BackendServer(int port, String appKey) throws Exception {
        this.appKey = appKey;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        String[] defaults = {"state", "1", "mobile_reg_state", "1", "protocol_pre_state", "1", "flash_auth_status", "1",
                "gift_rule", "1", "fcm_check", "0", "act_code", "0", "play_limit", "3600", "exchange_rate", "10",
                "update_version", "", "update_force", "0", "hidewindow", "0", "activate", "1", "virtual_report", "0",
                "hide_alipay", "0", "hide_wx", "0", "hide_union_pay", "0", "alipay_way", "0", "mini_program_id", "",
                "download_range", "1"};
        for (int i = 0; i < defaults.length; i += 2) {
            settings.put(defaults[i], defaults[i + 1]);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            instance = null;
        }
    }

    // ---- test hooks ----

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void markPaid(String orderId) {
        orders.get(orderId).paidAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The password of a registered account, null when there is none. */
    public synchronized String password(String account) {
        return accounts.containsKey(account) ? accounts.get(account).pwd : null;
    }

    public synchronized void addActiveCode(String code) {
        activeCodes.add(code);
    }

    /** Requests received on /tongji.php, /event.php, /getUserInfo.php or /msdk/report.php. */
    public synchronized List<Map<String, String>> recorded(String path) {
        return records.containsKey(path) ? new ArrayList<>(records.get(path)) : new ArrayList<Map<String, String>>();
    }

    /** Server switches, see the defaults in the constructor (e.g. "update_version", "fcm_check"; "virtual_report":
     *  how many more report replies ask for a virtual report 5 s later). */
    public synchronized void set(String key, String value) {
        settings.put(key, value);
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = form(exchange.getRequestURI().getRawQuery(), new HashMap<String, String>());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int len; (len = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, len);
            }
            form(body.toString("UTF-8"), q);
            if (path.startsWith("/download/")) {
                boolean ranges;
                synchronized (this) {
                    ranges = "1".equals(settings.get("download_range"));
                }
                download(exchange, path, ranges);
                return;
            }
            Object reply;
            synchronized (this) {
                reply = answer(path, q, "http://" + exchange.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            } else {
                String text = reply.toString();
                send(exchange, 200, text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", text.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static Map<String, String> form(String text, Map<String, String> into) throws IOException {
        if (text != null) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return into;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // A generated body for any /download/ path, with Range support unless "download_range" is 0
    // (then a Range is ignored and the whole body comes with 200)
    private static void download(HttpExchange exchange, String path, boolean ranges) throws IOException {
        byte[] body = new byte[65536];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i ^ path.hashCode());
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !ranges) {
            send(exchange, 200, "application/octet-stream", body);
            return;
        }
        String[] bounds = range.replace("bytes=", "").split("-", 2);
        int from = Integer.parseInt(bounds[0].trim());
        int to = bounds[1].trim().isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1].trim()), body.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        send(exchange, 206, "application/octet-stream", Arrays.copyOfRange(body, from, Math.max(from, to + 1)));
    }

    // ---- routes ----

    private Object answer(String path, Map<String, String> q, String base) throws Exception {
        if (RECORDED.contains(path)) {
            if (!records.containsKey(path)) {
                records.put(path, new ArrayList<Map<String, String>>());
            }
            records.get(path).add(q);
        }
        if (q.containsKey("sign") && q.containsKey("time") && !signed(q)) {
            return ret(0, "sign error");
        }
        switch (path) {
            case "/user/getToken/index.php":
                return auth(q, base);
            case "/user/sdk_passport.php":
                return passport(String.valueOf(q.get("do")), q, session(q), base);
            case "/pay/sdk/getOrderID.php":
                return newOrder(q, session(q));
            case "/user/p_change.php":
                return new JSONObject().put("ret", "1".equals(q.get("login_flag")) ? "1" : "0").put("alipay_way", Integer.parseInt(settings.get("alipay_way")))
                        .put("hide_alipay", Integer.parseInt(settings.get("hide_alipay"))).put("hide_wx", Integer.parseInt(settings.get("hide_wx")))
                        .put("hide_union_pay", Integer.parseInt(settings.get("hide_union_pay"))).put("isalipay", 1)
                        .put("ratio", Integer.parseInt(settings.get("exchange_rate")));
            case "/api/get_order_state.php":
                Order order = orders.get(q.get("orderid"));
                return order == null ? ret(0, "订单不存在") : new JSONObject().put("ret", 1).put("msg", "")
                        .put("state", order.paidAt.isEmpty() ? 0 : 1).put("orderid", order.id).put("sync_date", order.paidAt);
            case "/pay/sdk/index.php":
                return payOrder(q, base);
            case "/msdk/report.php":
                return report(q);
            case "/user/state.php":
                JSONObject state = new JSONObject();
                for (String key : new String[]{"flash_auth_status", "state", "mobile_reg_state", "protocol_pre_state"}) {
                    state.put(key, settings.get(key));
                }
                return new JSONObject().put("ret", 1).put("data", state.put("flash_auth_id", "flash-" + q.get("appid"))
                        .put("flash_auth_key", md5("flash" + q.get("appid"))));
            case "/api/kf.php":
                return new JSONObject().put("ret", 1).put("phonenum", "400-000-0000").put("state", 1)
                        .put("contact_url", base + "/h5/kf.html?user=" + q.get("user_name")).put("qq_url", base + "/h5/qq.html")
                        .put("xyx_info", new JSONObject().put("game_link", base + "/h5/minigame.html").put("gift_code", "")
                                .put("auto_pop", 0).put("pop_time", 0).put("pop_content", ""));
            case "/user/version_update.php":
                String version = settings.get("update_version");
                int update = version.isEmpty() || version.equals(q.get("game_version")) ? 0 : "1".equals(settings.get("update_force")) ? 2 : 1;
                return new JSONObject().put("game_name", "game" + q.get("appid")).put("game_version", version)
                        .put("message", update == 0 ? "" : "发现新版本 " + version).put("state", update)
                        .put("url", base + "/download/game_" + version + ".apk");
            case "/user_protocol.php":
                return page("1".equals(q.get("type")) ? "用户协议" : "隐私政策");
            case "/tongji.php":
                return "1".equals(settings.get("activate")) ? ret(1, "") : null;
            case "/event.php":
            case "/getUserInfo.php":
                return ret(1, "");
            default:
                return path.startsWith("/h5/") ? page(path) : null;
        }
    }

    // Token exchange: the sign over appID, channelID, extension and the app key, then either the session of an
    // account login or an SMS code login
    private JSONObject auth(Map<String, String> q, String base) throws Exception {
        String extension = q.get("extension");
        if (!md5("appID=" + q.get("appID") + "channelID=" + q.get("channelID") + "extension=" + extension + appKey).equalsIgnoreCase(q.get("sign"))) {
            return new JSONObject().put("ret", 0).put("data", "签名错误");
        }
        JSONObject ext = new JSONObject(extension);
        Account account;
        if ("Smssdk".equals(ext.optString("channelKey"))) {
            String phone = ext.optString("phone_number");
            if (!ext.optString("phone_code").equals(smsCodes.get(phone))) {
                return new JSONObject().put("ret", 0).put("data", "验证码错误");
            }
            account = byPhone(phone);
            if (account == null) {
                account = create(phone, newSid().substring(0, 8), phone);
            }
            account.sid = newSid();
        } else {
            account = byUid(ext.optString("uid"));
            if (account == null || account.sid.isEmpty() || !account.sid.equals(ext.optString("sessionid"))) {
                return new JSONObject().put("ret", 0).put("data", "登录已失效，请重新登录");
            }
        }
        boolean fcmCheck = "1".equals(settings.get("fcm_check"));
        JSONObject data = shared(account, base).put("userID", Integer.parseInt(account.uid)).put("sdkUserID", account.uid)
                .put("username", account.name).put("sdkUserName", account.name).put("token", account.sid)
                .put("extension", extension).put("channelID", q.get("channelID"))
                .put("verified_pop", fcmCheck && account.idCard.isEmpty() ? 1 : 0).put("isReg", account.authed ? 0 : 1)
                .put("passwd", "1".equals(q.get("getpwd")) ? account.pwd : "");
        account.authed = true;
        return new JSONObject().put("ret", 1).put("data", data);
    }

    private Object passport(String action, Map<String, String> q, Account me, String base) throws Exception {
        if (me == null && NEED_SESSION.contains(action)) {
            return ret(-100, "请先登录");
        }
        String name = q.get("uname"), pwd = q.get("password"), phone = q.get("phone"), code = q.get("code");
        Account named = name == null ? null : accounts.get(name);
        switch (action) {
            case "login":
                if (empty(name) || empty(pwd)) {
                    return ret(0, "参数错误").put("error", -5);
                }
                return named == null || !named.pwd.equals(pwd) ? ret(0, "账号或密码错误").put("error", -1) : login(named, q, base);
            case "register":
                if (empty(name) || empty(pwd)) {
                    return ret(0, "参数错误").put("error", -5);
                }
                if (named != null) {
                    return ret(0, "账号已存在").put("error", -1);
                }
                named = create(name, pwd, "");
                return login(named, q, base).put("platuserid", named.uid);
            case "reg_phone_code":
                return byPhone(phone) != null ? ret(0, "手机号已注册") : sendSms(phone);
            case "reg_phone":
                if (byPhone(phone) != null || empty(pwd) || !smsOk(phone, code)) {
                    return ret(0, byPhone(phone) != null ? "手机号已注册" : "验证码错误").put("error", -1);
                }
                named = create(phone, pwd, phone);
                return login(named, q, base).put("platuserid", named.uid);
            case "history":
                JSONArray list = new JSONArray();
                if (devices.containsKey(device(q))) {
                    for (String account : devices.get(device(q))) {
                        list.put(new JSONObject().put("u", account).put("p", accounts.get(account).pwd));
                    }
                }
                return new JSONObject().put("ret", 1).put("data", list).put("source", "server");
            case "logout":
                if (me != null) {
                    me.sid = "";
                }
                return ret(1, "");
            case "change_pwd":
                if (!me.name.equals(name) || !me.pwd.equals(q.get("old_pwd"))) {
                    return ret(0, "原密码错误");
                }
                me.pwd = pwd;
                return ret(1, "修改密码成功");
            case "phone_code":
                me.pendingPhone = phone;
                return sendSms(phone);
            case "bind_phone":
                if (!smsOk(me.pendingPhone, code)) {
                    return ret(0, "验证码错误");
                }
                me.phone = me.pendingPhone;
                return ret(1, "绑定成功");
            case "find_pwd_code":
                return named == null || !named.phone.equals(phone) ? ret(0, "账号与手机号不匹配") : sendSms(phone);
            case "find_pwd_check":
            case "find_pwd":
                if (named == null || !named.phone.equals(phone) || !smsOk(phone, code)) {
                    return ret(0, "验证码错误");
                }
                if (action.equals("find_pwd_check")) {
                    return ret(1, "验证成功");
                }
                named.pwd = pwd;
                return ret(1, "密码重置成功");
            case "sms_code":
                return sendSms(phone);
            case "get_key":
                return new JSONObject().put("ret", 1).put("pri_k2", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
            case "coin_info":
                return new JSONObject().put("ret", 1).put("exchange_rate", settings.get("exchange_rate"));
            case "gift_rule":
                return ret("1".equals(settings.get("gift_rule")) ? 1 : 0, "");
            case "gift_list":
                return new JSONObject().put("ret", 1).put("data", new JSONArray()
                        .put(new JSONObject().put("name", "绑定手机礼包").put("content", "金币x1000").put("is_bp", 1)
                                .put("code", md5(me.uid + "bp").substring(0, 10).toUpperCase()))
                        .put(new JSONObject().put("name", "新手礼包").put("content", "金币x500").put("is_bp", 0)
                                .put("code", md5(me.uid + "new").substring(0, 10).toUpperCase())));
            case "msg_list":
                return new JSONObject().put("ret", "1").put("data", new JSONArray().put(new JSONObject().put("title", "欢迎")
                        .put("content", me.created + " 注册成功，欢迎来到游戏，" + me.name)));
            case "active_code":
                if (!activeCodes.remove(q.get("active_code"))) {
                    return ret(0, "激活码无效");
                }
                me.activated = true;
                return ret(1, "激活成功");
            case "real_name":
                String idCard = String.valueOf(q.get("id_card"));
                if (empty(q.get("true_name")) || age(idCard) < 0) {
                    return ret(1, "身份信息有误").put("status", 0);
                }
                me.trueName = q.get("true_name");
                me.idCard = idCard;
                return ret(1, "实名认证成功").put("status", 2);
            case "play_time":
                int age = age(me.idCard);
                if (age >= 18) {
                    return data(new JSONObject().put("left_play_time", 0).put("time_type", "5"));
                }
                if (me.playStart == 0) {
                    me.playStart = System.currentTimeMillis();
                }
                long left = Math.max(0, Long.parseLong(settings.get("play_limit")) - (System.currentTimeMillis() - me.playStart) / 1000);
                return data(new JSONObject().put("left_play_time", left).put("time_type", age < 0 ? "4" : "1"));
            case "fcm_state":
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                return data(new JSONObject().put("fcm", me.idCard.isEmpty() ? 0 : 1).put("in_safe_time", hour >= 8 && hour < 22 ? 1 : 0));
            case "real_auth":
                JSONObject auth = new JSONObject();
                if (!me.idCard.isEmpty()) {
                    auth.put("true_name", me.trueName).put("id_card", me.idCard);
                }
                return data(auth);
            default:
                return ret(0, "unknown do: " + action);
        }
    }

    private JSONObject newOrder(Map<String, String> q, Account me) throws Exception {
        if (me == null) {
            return new JSONObject().put("ret", "-1").put("msg", "请先登录");
        }
        JSONObject data = new JSONObject(q.get("data"));
        int age = age(me.idCard);
        if (age >= 0 && age < 18) {
            return new JSONObject().put("ret", "0").put("popup", 1).put("msg", "未成年人暂不支持充值");
        }
        if (data.optInt("price") <= 0) {
            return new JSONObject().put("ret", "-1").put("msg", "充值金额错误");
        }
        Order order = new Order();
        order.id = String.format("GR%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), ++lastOrder);
        order.uid = me.uid;
        order.price = data.optInt("price");
        orders.put(order.id, order);
        return new JSONObject().put("ret", "1").put("msg", "").put("orderId", order.id).put("extension", data.optString("extension"))
                .put("discount", "").put("paidAmount", String.valueOf(order.price)).put("popup", 0);
    }

    // The four pay methods of /pay/sdk/index.php; none of them pays the order
    private Object payOrder(Map<String, String> q, String base) throws Exception {
        Order order = orders.get(q.get("orderid"));
        if (order == null) {
            return ret(0, "订单不存在");
        }
        String action = String.valueOf(q.get("do"));
        if (action.equals("alipay")) {
            return "out_trade_no=\"" + order.id + "\"&total_fee=\"" + order.price + "\"&subject=\"" + q.get("product_name") + "\"";
        }
        if (action.equals("unionpay")) {
            return ret(1, "").put("orderid", order.id).put("token_id", "tn" + order.id).put("total_fee", String.valueOf(order.price));
        }
        String payUrl = base + "/h5/pay.html?orderid=" + order.id + "&way=" + action;
        // WeChat pays through the mini program whose original id the setting "mini_program_id" gives (empty: off)
        String miniProgram = action.equals("wap_xw") ? settings.get("mini_program_id") : "";
        return ret(1, "").put("orderid", order.id).put("pay_url", payUrl).put("pay_way", action).put("referer_url", base)
                .put("mini_programtype", miniProgram.isEmpty() ? 0 : 1).put("result", miniProgram.isEmpty() ? null : new JSONObject().put("original_id", miniProgram))
                .put("qrcode", "1".equals(q.get("need_qrcode")) ? payUrl : "");
    }

    private JSONObject report(Map<String, String> q) throws Exception {
        Order order = orders.get(q.get("order_id"));
        boolean paid = "pay_report".equals(q.get("do")) && order != null && !order.paidAt.isEmpty();
        int virtual = Integer.parseInt(settings.get("virtual_report"));
        settings.put("virtual_report", String.valueOf(Math.max(0, virtual - 1)));
        JSONObject reply = new JSONObject().put("code", paid ? 1 : 0).put("msg", paid ? "ok" : "no report")
                .put("is_virtual_report", virtual > 0 ? 1 : 0).put("next_request_time", virtual > 0 ? 5000 : 0).put("is_virtual_report_order", 0);
        return paid ? reply.put("order_id", order.id).put("ori_order_id", order.id).put("pay_amount", order.price) : reply;
    }

    // ---- helpers ----

    private JSONObject login(Account account, Map<String, String> q, String base) throws Exception {
        account.sid = newSid();
        String device = device(q);
        if (!devices.containsKey(device)) {
            devices.put(device, new LinkedList<String>());
        }
        devices.get(device).remove(account.name);
        devices.get(device).addFirst(account.name);
        return shared(account, base).put("ret", 1).put("error", 0).put("msg", "").put("sessionid", account.sid)
                .put("uname", account.name).put("uid", account.uid);
    }

    // Keys the login and the token replies share
    private JSONObject shared(Account account, String base) throws Exception {
        return new JSONObject().put("fcm", account.idCard.isEmpty() ? "0" : "1").put("bindPhone", account.phone.isEmpty() ? "0" : "1")
                .put("check_verified", Integer.parseInt(settings.get("fcm_check"))).put("red_packet_url", base + "/h5/red_packet.html")
                .put("h5_sdk_url", base + "/h5/sdk.html").put("hidewindow", Integer.parseInt(settings.get("hidewindow")))
                .put("act_code_state", account.activated ? 0 : Integer.parseInt(settings.get("act_code"))).put("phone_number", account.phone);
    }

    private Account create(String name, String pwd, String phone) {
        Account account = new Account();
        account.uid = String.valueOf(++lastUid);
        account.name = name;
        account.pwd = pwd;
        account.phone = phone;
        account.created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        accounts.put(name, account);
        return account;
    }

    private Account session(Map<String, String> q) {
        Account account = byUid(q.get("uid"));
        return account != null && !account.sid.isEmpty() && account.sid.equals(q.get("sessionid")) ? account : null;
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (!account.phone.isEmpty() && account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    // The device: the udid the client encrypted with the issued private key, else its uuid
    private String device(Map<String, String> q) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPublic());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(q.get("udid"))), "UTF-8");
        } catch (Exception e) {
            return String.valueOf(q.get("uuid"));
        }
    }

    private JSONObject sendSms(String phone) throws Exception {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ret(0, "手机号格式错误");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ret(1, "验证码已发送");
    }

    private boolean smsOk(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private String newSid() {
        return new BigInteger(128, random).toString(16);
    }

    // Age from an 18-digit id card number, -1 when it is not one
    private static int age(String idCard) {
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            Calendar birth = Calendar.getInstance();
            birth.setTime(format.parse(idCard.substring(6, 14)));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
        } catch (Exception e) {
            return -1;
        }
    }

    private static JSONObject ret(int ret, String msg) throws Exception {
        return new JSONObject().put("ret", ret).put("msg", msg);
    }

    private static JSONObject data(JSONObject data) throws Exception {
        return ret(1, "").put("data", data);
    }

    private static String page(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }

    // Sign of the service requests (BaseService.KEY) and of the pay requests (GrPayService): md5(template(appid) + time)
    private static boolean signed(Map<String, String> q) throws Exception {
        for (String template : new String[]{"YOUR_SIGN_KEY_PREFIX#%s#YOUR_SIGN_KEY_SUFFIX", "SIGN_KEY_PREFIX_PLACEHOLDER#%s#SIGN_KEY_SUFFIX_PLACEHOLDER"}) {
            if (md5(String.format(template, q.get("appid")) + q.get("time")).equalsIgnoreCase(q.get("sign"))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}

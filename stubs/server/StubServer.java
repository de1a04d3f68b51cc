// Stand-in for the app's server (it can't be had): answers every ApiService call on the JDK's HTTP server,
// with Gson, bound to 127.0.0.1. State is kept in memory per user; game list, withdrawal options, ad codes,
// version and invite data come from data.json beside this file. Each answer is computed from the request and state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubServer {
    /** One user: made at login from the device's common parameters. */
    static class User {
        String id;
        String token;
        String addtime;
        String openid;
        long coins;
        long totalCoins;
        int videos;
        String videoDay;
        String mentor;
        final Set<String> transIds = new HashSet<>();
        final Set<String> packages = new HashSet<>();
        final JsonArray filterAd = new JsonArray();
        final List<JsonObject> records = new ArrayList<>();
    }

    /** The data file's content; whoever runs the server may change it while it runs. */
    public final JsonObject data;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    /** Feedback and reports received, as "path {params}", kept in order. */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    /** Every request handled, as "path {params}", for whoever runs the server to read. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    /** Paths answered with 503, as a server that is partly down would. */
    public final Set<String> unavailable = Collections.synchronizedSet(new HashSet<>());

    public StubServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(args.length > 1 ? args[1] : "stubs/server/data.json"));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (unavailable.contains(path)) {
            send(ex, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            if (path.startsWith("/files/")) {
                // a download: the bytes are made from the file name
                byte[] body = String.join("\n", Collections.nCopies(2048, path)).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/vnd.android.package-archive", body);
                return;
            }
            Map<String, String> p = params(ex);
            log.add(path + " " + gson.toJson(p));
            JsonElement answer;
            synchronized (this) {
                answer = route(path.replaceFirst("^/api/", ""), p, "http://" + ex.getRequestHeaders().getFirst("Host"));
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, Map<String, String> p, String origin) {
        switch (path) {
            case "url/check":
                return ok(new JsonObject());
            case "user/get_config":
                return ok(data.get("config"));
            case "user/login":
                return ok(login(p));
            case "user/version_compare":
                return ok(version(p));
            default:
        }
        User u = usersById.get(p.get("userid"));
        if (u != null && !u.token.equals(p.get("login_token"))) {
            u = null;
        }
        if (path.startsWith("statistics/") || path.startsWith("coin_video/report") || path.startsWith("user/report_")) {
            // reports are kept and acknowledged, also before login; a risky ad (228) joins the user's filter list
            reports.add(path + " " + gson.toJson(p));
            if (path.equals("user/report_package") && u != null && !empty(p.get("packages"))) {
                Collections.addAll(u.packages, p.get("packages").split(","));
            }
            if (path.equals("coin_video/report_risk_ad") && u != null) {
                if (!empty(p.get("ad_code")) && !u.filterAd.contains(new JsonPrimitive(p.get("ad_code")))) {
                    u.filterAd.add(p.get("ad_code"));
                }
                return ok(index(u, origin));
            }
            return ok(obj("id", String.valueOf(reports.size())));
        }
        if (u == null) {
            return fail(1702, "请先登录");
        }
        switch (path) {
            case "user/bind_weixinpay_nonephone":
                return bind(u, p.get("auth_info"));
            case "coin_video/short_video_index":
                return ok(index(u, origin));
            case "coin_video/receive_coin":
                return receive(u, p, origin);
            case "coin_video/with_draw_coin":
                return withdraw(u, p.get("money_id"));
            case "coin_video/withdrawals_record":
                return ok(records(u));
            case "coin_video/top_game":
                return ok(obj("list", games(u, origin)));
            case "share/index_new":
                return ok(sharePage(u, origin));
            case "share/prentice_detail":
                return ok(obj("list", prentices(u, p.get("keyword"), false)));
            case "share/revenue_detail":
                return ok(obj("list", prentices(u, p.get("keyword"), true)));
            case "share/bind_share":
                if (!usersById.containsKey(p.get("share_code")) || p.get("share_code").equals(u.id)) {
                    return fail(0, "邀请码无效");
                }
                if (u.mentor != null) {
                    return fail(0, "已绑定邀请人");
                }
                u.mentor = p.get("share_code");
                return ok(new JsonObject());
            case "user/feedback":
                if (empty(p.get("opinion"))) {
                    return fail(0, "请填写反馈内容");
                }
                reports.add(path + " " + gson.toJson(p));
                return ok(obj("id", String.valueOf(reports.size())));
            default:
                return fail(404, "no such api: " + path);
        }
    }

    private JsonObject login(Map<String, String> p) {
        String device = p.get("device_id") + "|" + p.get("equipment");
        User u = usersByDevice.get(device);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(100001 + usersById.size());
            u.addtime = now("yyyy-MM-dd HH:mm");
            usersByDevice.put(device, u);
            usersById.put(u.id, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject wx = data.getAsJsonObject("wechat").deepCopy();
        wx.addProperty("wx_bind", u.openid != null ? "1" : "0");
        JsonObject info = obj("userid", u.id, "usertoken", u.token, "nickname", "用户" + u.id, "avatar", "",
                "site_id", p.get("site_id"), "share_vip", "1", "novice_bonus", "0", "mentor_id", u.mentor == null ? "" : u.mentor);
        info.add("bind_wx", wx);
        info.add("service_qq", data.get("service_qq"));
        return info;
    }

    /** auth_info is Base64 of {"code":"..."}: the WeChat code stands for a WeChat account of its own. */
    private JsonObject bind(User u, String authInfo) {
        String code = null;
        try {
            JsonObject auth = JsonParser.parseString(new String(Base64.getDecoder().decode(authInfo), StandardCharsets.UTF_8)).getAsJsonObject();
            code = auth.has("code") ? auth.get("code").getAsString() : null;
        } catch (RuntimeException e) {
            // not Base64 JSON: refused below
        }
        if (empty(code)) {
            return fail(0, "授权信息无效");
        }
        String openid = "wx_" + Integer.toHexString(code.hashCode());
        for (User other : usersById.values()) {
            if (other != u && openid.equals(other.openid)) {
                // this WeChat account belongs to another user: switch to it
                JsonObject change = obj("userid", other.id, "usertoken", other.token, "nickname", "用户" + other.id, "avatar", "",
                        "token_expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400));
                return ok(obj("is_bind", "2", "is_change", "1", "change_data", change));
            }
        }
        u.openid = openid;
        return ok(obj("is_bind", "2", "is_change", "0"));
    }

    /** The update offered: the data file's version when it is newer than the app's app_version and has a down_url. */
    private JsonObject version(Map<String, String> p) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        int current;
        try {
            current = Integer.parseInt(p.get("app_version"));
        } catch (RuntimeException e) {
            current = 0;
        }
        if (v.get("version_code").getAsInt() <= current) {
            v.addProperty("down_url", "");
        }
        return v;
    }

    private int videosToday(User u) {
        String today = now("yyyy-MM-dd");
        if (!today.equals(u.videoDay)) {
            u.videoDay = today;
            u.videos = 0;
        }
        return u.videos;
    }

    private JsonObject balance(User u, JsonObject o) {
        int max = data.get("max_video_num").getAsInt();
        o.addProperty("max_video_num", max);
        o.addProperty("play_video_num", Math.min(videosToday(u), max));
        o.addProperty("show_video_ad", videosToday(u) < max ? "1" : "0");
        o.addProperty("ad_wait_time", data.get("ad_wait_time").getAsString());
        o.add("filter_ad", u.filterAd.deepCopy());
        o.add("filter_insert_ad", new JsonArray());
        o.add("play_ad_type", new JsonArray());
        return o;
    }

    private JsonObject index(User u, String origin) {
        JsonObject o = balance(u, obj("video_coin_amount", String.valueOf(u.coins), "video_money_amount", money(u.coins),
                "reward_video_coin", data.get("coins_per_video").getAsString(), "reward_video_money", money(data.get("coins_per_video").getAsLong())));
        topGame(u, o, origin);
        if (data.has("internal_testing_popup")) {
            o.add("internal_testing_popup", data.get("internal_testing_popup"));
        }
        o.add("conversion_tips", data.getAsJsonObject("config").get("conversion_tips"));
        return o;
    }

    /** The first game is the top game; its pop-up text is offered until the user has reported it installed. */
    private void topGame(User u, JsonObject o, String origin) {
        JsonObject top = games(u, origin).get(0).getAsJsonObject();
        o.add("top_game", top);
        String txt = data.get("top_game_popup_txt").getAsString();
        o.addProperty("top_game_popup_txt", u.packages.contains(top.get("package_name").getAsString()) || txt.isEmpty()
                ? "" : String.format(txt, top.get("app_name").getAsString()));
    }

    private JsonObject receive(User u, Map<String, String> p, String origin) {
        String trans = p.get("trans_id");
        if (empty(trans) || !u.transIds.add(trans)) {
            return fail(0, "无效播放");
        }
        if (videosToday(u) >= data.get("max_video_num").getAsInt()) {
            return fail(0, "今日视频已看完，明天再来");
        }
        long reward = data.get("coins_per_video").getAsLong();
        u.coins += reward;
        u.totalCoins += reward;
        u.videos++;
        JsonObject coin = balance(u, obj("my_coin", String.valueOf(u.coins), "my_money", money(u.coins),
                "reward_coin", String.valueOf(reward), "total_earn_coin", String.valueOf(u.totalCoins)));
        topGame(u, coin, origin);
        JsonObject r = new JsonObject();
        r.add("reward_coin", coin);
        r.add("conversion_tips", data.getAsJsonObject("config").get("conversion_tips"));
        return ok(r);
    }

    private JsonObject withdraw(User u, String moneyId) {
        JsonObject option = null;
        for (JsonElement e : data.getAsJsonArray("withdraw_options")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(moneyId)) {
                option = e.getAsJsonObject();
            }
        }
        if (!empty(moneyId)) {
            if (u.openid == null) {
                return fail(0, "请先绑定微信");
            }
            if (option == null) {
                return fail(0, "提现档位不存在");
            }
            long cost = Math.round(option.get("money").getAsDouble() * data.get("coins_per_yuan").getAsLong());
            if (cost > u.coins) {
                return fail(0, "余额不足");
            }
            u.coins -= cost;
            u.records.add(obj("amount", option.get("money").getAsString(), "account", "微信", "status", "0", "withdraw_type", "15",
                    "date", now("yyyy-MM-dd HH:mm:ss")));
        }
        JsonArray normal = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("withdraw_options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("status", "1");
            o.add("service_qq", data.get("service_qq"));
            normal.add(o);
        }
        JsonObject w = obj("tips", "金币余额：" + u.coins + "，约" + money(u.coins) + "元", "limit_amount", money(u.coins),
                "limit_coin", String.valueOf(u.coins), "withdraw_title", data.get("withdraw_title").getAsString(), "share_coupon", "0");
        w.add("normal", normal);
        w.add("service_qq", data.get("service_qq"));
        return ok(w);
    }

    private JsonArray records(User u) {
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            JsonObject r = u.records.get(i);
            byDate.computeIfAbsent(r.get("date").getAsString().substring(0, 10), k -> new JsonArray()).add(r);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            JsonObject g = obj("date", e.getKey());
            g.add("list", e.getValue());
            groups.add(g);
        }
        return groups;
    }

    private JsonArray games(User u, String origin) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("down_path", origin + g.get("down_path").getAsString());
            g.addProperty("play_video_num", Math.min(videosToday(u), g.get("max_video_num").getAsInt()));
            list.add(g);
        }
        return list;
    }

    /** The user's invited friends: those of the data file, then the users who bound the user's share code. */
    private List<JsonObject> friends(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("prentices")) {
            list.add(e.getAsJsonObject());
        }
        for (User f : usersById.values()) {
            if (u.id.equals(f.mentor)) {
                double withdrawn = 0;
                for (JsonObject r : f.records) {
                    withdrawn += r.get("amount").getAsDouble();
                }
                list.add(obj("userid", f.id, "addtime", f.addtime, "is_withdraw", f.records.isEmpty() ? "0" : "1",
                        "money", String.format(Locale.US, "%.2f", withdrawn)));
            }
        }
        return list;
    }

    private JsonObject sharePage(User u, String origin) {
        String today = now("yyyy-MM-dd");
        JsonObject share = data.getAsJsonObject("share");
        double reward = share.get("reward_per_friend").getAsDouble();
        int invited = 0, invitedToday = 0, withdrawn = 0, withdrawnToday = 0;
        double revenue = 0, revenueToday = 0;
        for (JsonObject f : friends(u)) {
            boolean isToday = f.get("addtime").getAsString().startsWith(today);
            boolean hasWithdrawn = "1".equals(f.get("is_withdraw").getAsString());
            double money = f.get("money").getAsDouble();
            invited++;
            invitedToday += isToday ? 1 : 0;
            withdrawn += hasWithdrawn ? 1 : 0;
            withdrawnToday += isToday && hasWithdrawn ? 1 : 0;
            revenue += money;
            revenueToday += isToday ? money : 0;
        }
        JsonObject o = obj("share_code", u.id, "mentor_id", u.mentor == null ? "" : u.mentor, "share_bind", u.mentor == null ? "0" : "1",
                "down_path", share.get("down_path").getAsString() + "?code=" + u.id,
                "invited_num", String.valueOf(invited), "invited_num_today", String.valueOf(invitedToday),
                "withdraw_num", String.valueOf(withdrawn), "withdraw_num_today", String.valueOf(withdrawnToday),
                "un_withdraw_num", String.valueOf(invited - withdrawn), "un_withdraw_num_today", String.valueOf(invitedToday - withdrawnToday),
                "award_total", yuan(withdrawn * reward), "award_total_today", yuan(withdrawnToday * reward),
                "invited_revenue", yuan(revenue), "invited_revenue_today", yuan(revenueToday));
        o.add("reward_rule", share.get("reward_rule"));
        return o;
    }

    private JsonArray prentices(User u, String keyword, boolean revenue) {
        JsonArray list = new JsonArray();
        for (JsonObject f : friends(u)) {
            if ((empty(keyword) || f.get("userid").getAsString().contains(keyword))
                    && (!revenue || "1".equals(f.get("is_withdraw").getAsString()))) {
                JsonObject row = obj("userid", f.get("userid").getAsString(), "addtime", f.get("addtime").getAsString());
                if (revenue) {
                    row.addProperty("money", f.get("money").getAsString());
                    row.addProperty("reward_money", yuan(data.getAsJsonObject("share").get("reward_per_friend").getAsDouble()));
                } else {
                    row.addProperty("is_withdraw", f.get("is_withdraw").getAsString());
                }
                list.add(row);
            }
        }
        return list;
    }

    private static String yuan(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private String money(long coins) {
        return yuan(coins / (double) data.get("coins_per_yuan").getAsLong());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) kv[i + 1]);
            } else {
                o.addProperty((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
            }
        }
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = obj("msg", "ok");
        o.addProperty("code", 1);
        o.add("data", payload);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = obj("msg", msg);
        o.addProperty("code", code);
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

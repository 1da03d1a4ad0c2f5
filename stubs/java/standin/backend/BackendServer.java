/*
 * Stand-in for the app's backend, which can't be had. A small HTTP server on 127.0.0.1 that answers
 * every call of MiniBoxNetApi from its own state: the mini programs and hot-page tweets of
 * standin/backend/data.json, and the users, codes, follows and visits made while it runs. Its
 * console stands in for the SMS gateway. Images, QR codes, screenshots, tweet pages and the update
 * package are served by itself, so every URL it answers with points back at it. The app is pointed
 * at it with the system property miniprogrambox.backend (see NetWorkManager).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    /**
     * Items per page of the follow and history lists: the page count of the app's paging list
     * (SupportLoadingRecyclerFragment). The first page is 0.
     */
    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Data data;
    private String version;
    private String apkUrl;
    private byte[] apk;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /** WeChat access token to the openid it was issued for. */
    private final Map<String, String> tokens = new HashMap<>();

    /** The data file: mini programs and hot-page tweets. */
    private static class Data {
        List<Program> programs;
        List<Tweet> tweets;
    }

    /** One mini program; colours are "rrggbb", an empty headpic or qrcode means none. */
    private static class Program {
        String name;
        int type;
        String desc;
        String score;
        String rating;
        String owner;
        String category;
        String updated;
        String icon;
        String headpic;
        String qrcode;
        List<String> screenshots;
        int day;
        int week;
    }

    /** One hot-page tweet: type "1" names a mini program, type "0" is an article of its own. */
    private static class Tweet {
        String type;
        String name;
        String pic;
        List<String> body;
    }

    /** One account; follows and visits map a program name to a time in seconds, in the order made. */
    private static class User {
        String id;
        String phone;
        String password;
        String nickName;
        String icon;
        String openId;
        final Map<String, Integer> focus = new LinkedHashMap<>();
        final Map<String, Integer> history = new LinkedHashMap<>();
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        announce(null, null);
        server.start();
    }

    /**
     * Starts on the given port of 127.0.0.1 (0 = a free one). Announces version "1.0" (the app's
     * own, so no update) and a package it serves itself.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** From now on announces this version and .apk URL instead (null = the default). */
    public synchronized void announce(String version, String apkUrl) throws IOException {
        this.version = version == null ? "1.0" : version;
        this.apkUrl = apkUrl == null ? origin() + "/apk/update-" + this.version + ".apk" : apkUrl;
        apk = apk(this.version);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** For example "http://127.0.0.1:8080", the value for the app's miniprogrambox.backend. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Runs alone: the port is the first argument, 8080 without one. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.origin());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/")) {
                // /img/<w>x<h>/<rrggbb>.png
                String[] size = path.split("/")[2].split("x");
                send(ex, 200, "image/png", png(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                        Integer.parseInt(name.substring(0, 6), 16)));
            } else if (path.startsWith("/tweet/")) {
                send(ex, 200, "text/html; charset=utf-8", tweetPage(data.tweets.get(Integer.parseInt(name.replace(".html", ""))))
                        .getBytes(StandardCharsets.UTF_8));
            } else if (name.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                Object answer = answer(name, params(ex));
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(answer == null ? map("sign", 0, "msg", "没有这个接口") : answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The JSON answer of the endpoint with this last path segment, or null for none. */
    private Object answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "version_a.php":
                return map("sign", "1", "msg", "获取成功", "version", version, "url", apkUrl,
                        "size", String.format(Locale.US, "%.1fKB", apk.length / 1024.0));
            case "getTweetsInfo.php": {
                List<Object> list = new ArrayList<>();
                for (Tweet t : data.tweets) {
                    list.add(map("mpName", t.name, "mpIcon", tweetIcon(t), "mpPic", img(380, 267, t.pic), "mpType", t.type));
                }
                return map("sign", 1, "msg", "获取成功", "tweetsInfo", list);
            }
            case "getTweetsDetialInfo.php":
                for (int i = 0; i < data.tweets.size(); i++) {
                    Tweet t = data.tweets.get(i);
                    if (t.name.equals(p.get("programName")) && t.type.equals(p.get("type"))) {
                        List<Object> list = new ArrayList<>();
                        list.add(map("mpName", t.name, "mpIcon", tweetIcon(t), "mpPic", img(380, 267, t.pic),
                                "mpContent", origin() + "/tweet/" + i + ".html"));
                        return map("sign", 1, "msg", "获取成功", "tweetsDetialInfo", list);
                    }
                }
                return map("sign", 0, "msg", "文章不存在");
            case "getGameMP.php":
                return ranks(p.get("programType"), p.get("rankType"));
            case "searchMP.php": {
                String query = p.get("searchName");
                if (query == null || query.trim().isEmpty()) {
                    return map("sign", 0, "msg", "请输入搜索内容");
                }
                List<Object> list = new ArrayList<>();
                for (Program g : data.programs) {
                    if (g.name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT))) {
                        list.add(map("mpName", g.name, "mpIcon", img(120, 120, g.icon), "mpOwner", g.owner, "mpServices", g.category));
                    }
                }
                return map("sign", 1, "msg", "搜索成功", "programSearchInfo", list);
            }
            case "getGameMPInfo.php":
                return details(p.get("programName"), user(p.get("userNo")));
            case "addUserFocusInfo.php":
            case "cancelUserFocusInfo.php":
                return focus(user(p.get("userNo")), program(p.get("name")), endpoint.startsWith("add"));
            case "getUserFocusInfo.php":
                return page(user(p.get("userNo")), p.get("page"), true);
            case "getUserHistoryInfo.php":
                return page(user(p.get("userNo")), p.get("page"), false);
            case "addBeforeLoginInfo.php":
                return addBeforeLogin(user(p.get("userNo")), p);
            case "sendSMS.php": {
                String phone = p.get("phoneNum");
                if (!isPhone(phone)) {
                    return map("sign", "0", "msg", "请填写正确的手机号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return map("sign", "1", "msg", "验证码已发送");
            }
            case "reg.php":
                return register(p.get("phone"), p.get("nickname"), p.get("password"), p.get("code"));
            case "login.php":
                return login(p.get("loginType"), p.get("phone"), p.get("password"));
            case "reg_wechat.php":
                return regWechat(p.get("wechattoken"), p.get("phone"), p.get("code"), p.get("nickname"));
            // Answers the two WeChat OAuth calls by their last path segment alone, so any path
            // ending in access_token or userinfo reaches these cases, and the calls must be made
            // against this server rather than WeChat's own host.
            case "access_token": {
                String code = p.get("code");
                // Only code and grant_type are checked; WeChat's access_token call also requires
                // the app's appid and secret and accepts a code only once, while here any
                // non-empty code is accepted as often as it is sent.
                if (code == null || code.isEmpty() || !"authorization_code".equals(p.get("grant_type"))) {
                    return map("errcode", 40029, "errmsg", "invalid code");
                }
                // Openid and token are name-based UUIDs of the code, so the same code always gives
                // the same pair. WeChat issues its own tokens instead, and they lapse after
                // expires_in seconds; these stay valid for as long as the server runs.
                String openId = "o" + hash("openid:" + code);
                String token = hash("token:" + code);
                tokens.put(token, openId);
                // WeChat's answer also carries refresh_token and scope; this one has only these
                // three fields.
                return map("access_token", token, "expires_in", 7200, "openid", openId);
            }
            case "userinfo": {
                String openId = p.get("openid");
                // A token only proves the openid it was issued for; no lang parameter or scope is
                // looked at.
                if (openId == null || !openId.equals(tokens.get(p.get("access_token")))) {
                    return map("errcode", 40001, "errmsg", "invalid access_token");
                }
                // WeChat's userinfo also returns fields such as sex, province, city, country and
                // privilege. This gives only the openid, a nickname made from the openid's last
                // four characters, and an avatar URL that points back at this server's own
                // single-colour PNG.
                return map("openid", openId, "nickname", "微信用户" + openId.substring(openId.length() - 4), "headimgurl", avatar(openId));
            }
            default:
                return null;
        }
    }

    /** Programs of a type ("0" app, "1" game) by score, day or week popularity ("0", "1", "2"). */
    private Object ranks(String programType, String rankType) {
        if (!"0".equals(programType) && !"1".equals(programType)) {
            return map("sign", 0, "msg", "小程序类型错误");
        }
        if (!"0".equals(rankType) && !"1".equals(rankType) && !"2".equals(rankType)) {
            return map("sign", 0, "msg", "榜单类型错误");
        }
        List<Program> ranked = new ArrayList<>();
        for (Program g : data.programs) {
            if (g.type == Integer.parseInt(programType)) {
                ranked.add(g);
            }
        }
        if (rankType.equals("0")) {
            ranked.sort((a, b) -> Float.compare(Float.parseFloat(b.score), Float.parseFloat(a.score)));
        } else if (rankType.equals("1")) {
            ranked.sort((a, b) -> Integer.compare(b.day, a.day));
        } else {
            ranked.sort((a, b) -> Integer.compare(b.week, a.week));
        }
        List<Object> list = new ArrayList<>();
        for (Program g : ranked) {
            list.add(map("mpName", g.name, "mpDesc", g.desc, "mpAldindex", g.score, "mpIcon", img(120, 120, g.icon)));
        }
        return map("sign", 1, "msg", "获取成功", "programInfo", list);
    }

    /** Details of a program; a known user gets isFocus and a history visit. */
    private Object details(String name, User user) {
        Program g = program(name);
        if (g == null) {
            return map("sign", 0, "msg", "小程序不存在");
        }
        StringBuilder shots = new StringBuilder();
        for (String colour : g.screenshots) {
            shots.append(img(360, 640, colour)).append(';');
        }
        List<String> screenshots = new ArrayList<>();
        screenshots.add(shots.toString());
        List<Object> list = new ArrayList<>();
        list.add(map("mpName", g.name, "mpDesc", g.desc, "mpAldindex", g.score, "mpIcon", img(120, 120, g.icon),
                "mpOwner", g.owner, "mpServices", g.category, "mpQrcode", img(258, 258, g.qrcode),
                "mpUpdatedate", g.updated, "mpRating", g.rating, "mpHeadpic", img(380, 267, g.headpic), "mpScreenshots", screenshots));
        if (user != null) {
            user.history.remove(g.name);
            user.history.put(g.name, now());
        }
        return map("sign", 1, "msg", "获取成功", "isFocus", user != null && user.focus.containsKey(g.name) ? 1 : 0,
                "programDetialInfo", list);
    }

    private Object focus(User user, Program g, boolean add) {
        if (user == null) {
            return map("sign", 0, "msg", "用户不存在");
        }
        if (g == null) {
            return map("sign", 0, "msg", "小程序不存在");
        }
        if (add == user.focus.containsKey(g.name)) {
            return map("sign", 0, "msg", add ? "已经收藏过了" : "还没有收藏");
        }
        if (add) {
            user.focus.put(g.name, now());
        } else {
            user.focus.remove(g.name);
        }
        return map("sign", 1, "msg", add ? "收藏成功" : "取消收藏成功");
    }

    /** One page of a user's follows or visits, newest first. */
    private Object page(User user, String pageText, boolean focus) {
        if (user == null) {
            return map("sign", 0, "msg", "用户不存在");
        }
        int page;
        try {
            page = Integer.parseInt(pageText);
        } catch (NumberFormatException e) {
            page = -1;
        }
        if (page < 0) {
            return map("sign", 0, "msg", "页码错误");
        }
        List<Map.Entry<String, Integer>> all = new ArrayList<>((focus ? user.focus : user.history).entrySet());
        // Reversed first so that, within one second, the later entry comes first.
        Collections.reverse(all);
        all.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        List<Object> list = new ArrayList<>();
        for (long i = (long) page * PAGE_SIZE; i < Math.min(all.size(), (long) (page + 1) * PAGE_SIZE); i++) {
            Map.Entry<String, Integer> e = all.get((int) i);
            list.add(map("mpName", e.getKey(), "mpIcon", img(120, 120, program(e.getKey()).icon), "mpTime", e.getValue()));
        }
        return map("sign", 1, "msg", "获取成功", focus ? "focusInfo" : "historyInfo", list);
    }

    /** Merges follows and visits made before login; a name's later time wins. */
    private Object addBeforeLogin(User user, Map<String, String> p) {
        if (user == null) {
            return map("sign", "0", "msg", "用户不存在");
        }
        Map<String, Integer> focus = joined(p.get("focusName"), p.get("focusDatetime"));
        Map<String, Integer> history = joined(p.get("historyName"), p.get("historyDatetime"));
        if (focus == null || history == null) {
            return map("sign", "0", "msg", "名称与时间不对应");
        }
        focus.forEach((name, time) -> user.focus.merge(name, time, Math::max));
        history.forEach((name, time) -> user.history.merge(name, time, Math::max));
        return map("sign", "1", "msg", "上传成功");
    }

    /** Known program names of a ";"-joined list with their times, or null when they do not pair. */
    private Map<String, Integer> joined(String names, String times) {
        Map<String, Integer> joined = new LinkedHashMap<>();
        if (names == null || names.isEmpty()) {
            return times == null || times.isEmpty() ? joined : null;
        }
        String[] n = names.split(";");
        String[] t = times == null ? new String[0] : times.split(";");
        if (n.length != t.length) {
            return null;
        }
        for (int i = 0; i < n.length; i++) {
            try {
                int time = Integer.parseInt(t[i].trim());
                if (program(n[i]) != null) {
                    joined.put(n[i], time);
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return joined;
    }

    private Object register(String phone, String nickName, String password, String code) {
        if (!isPhone(phone)) {
            return map("sign", "0", "msg", "请填写正确的手机号");
        }
        if (userOf(phone, null) != null) {
            return map("sign", "0", "msg", "该手机号已注册");
        }
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return map("sign", "0", "msg", "验证码错误");
        }
        if (password == null || password.length() < 6) {
            return map("sign", "0", "msg", "密码不能少于6位");
        }
        if (nickName == null || nickName.trim().isEmpty()) {
            return map("sign", "0", "msg", "请填写昵称");
        }
        smsCodes.remove(phone);
        User user = newUser(nickName);
        user.phone = phone;
        user.password = password;
        return map("sign", "1", "msg", "注册成功");
    }

    private Object login(String loginType, String phone, String password) {
        if (!"0".equals(loginType)) {
            return map("sign", "0", "msg", "不支持的登录方式");
        }
        User user = userOf(phone, null);
        if (user == null) {
            return map("sign", "0", "msg", "该手机号未注册");
        }
        if (user.password == null) {
            return map("sign", "0", "msg", "该账号未设置密码");
        }
        if (!user.password.equals(password)) {
            return map("sign", "0", "msg", "密码错误");
        }
        return loggedIn(user, "登录成功");
    }

    /**
     * Finds or makes the user of a WeChat openid. With a phone and code the phone is bound: to
     * this user, or, when it belongs to an account with no openid yet, that account takes the
     * openid.
     */
    private Object regWechat(String openId, String phone, String code, String nickName) {
        if (openId == null || openId.isEmpty()) {
            return map("sign", "0", "msg", "OpenId为空");
        }
        User user = userOf(null, openId);
        boolean bind = phone != null && !phone.isEmpty();
        if (bind) {
            if (!isPhone(phone)) {
                return map("sign", "0", "msg", "请填写正确的手机号");
            }
            if (code == null || !code.equals(smsCodes.get(phone))) {
                return map("sign", "0", "msg", "验证码错误");
            }
            User owner = userOf(phone, null);
            if (owner != null && owner != user) {
                if (user != null || owner.openId != null) {
                    return map("sign", "0", "msg", "该手机号已绑定其他账号");
                }
                owner.openId = openId;
                user = owner;
            }
            smsCodes.remove(phone);
        }
        if (user == null) {
            user = newUser(nickName == null || nickName.isEmpty() ? "微信用户" + openId.substring(openId.length() - 4) : nickName);
            user.icon = avatar(openId);
            user.openId = openId;
        }
        if (bind) {
            user.phone = phone;
        }
        return loggedIn(user, bind ? "绑定成功" : "登录成功");
    }

    private User newUser(String nickName) {
        User user = new User();
        user.id = String.valueOf(10001 + users.size());
        user.nickName = nickName;
        user.icon = avatar(user.id);
        users.add(user);
        return user;
    }

    private Object loggedIn(User user, String msg) {
        return map("sign", "1", "msg", msg, "userId", user.id, "nickName", user.nickName, "icon", user.icon);
    }

    private User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this phone, or else with this openid. */
    private User userOf(String phone, String openId) {
        for (User u : users) {
            if ((phone != null && phone.equals(u.phone)) || (openId != null && openId.equals(u.openId))) {
                return u;
            }
        }
        return null;
    }

    private Program program(String name) {
        for (Program g : data.programs) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    private String tweetIcon(Tweet t) {
        return t.type.equals("1") ? img(120, 120, program(t.name).icon) : "";
    }

    /** The URL of a solid-colour PNG this server makes, or "" for no colour. */
    private String img(int width, int height, String colour) {
        return colour == null || colour.isEmpty() ? "" : origin() + "/img/" + width + "x" + height + "/" + colour + ".png";
    }

    /** An avatar of a colour taken from the key. */
    private String avatar(String key) {
        return img(120, 120, String.format("%06x", key.hashCode() & 0xffffff));
    }

    private String tweetPage(Tweet t) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(t.name)).append("</title></head><body><h2>").append(esc(t.name)).append("</h2>");
        for (String paragraph : t.body) {
            html.append("<p>").append(esc(paragraph)).append("</p>");
        }
        if (t.type.equals("1")) {
            // box is the app's JavaScript interface; actionFromJs opens the program's details.
            html.append("<p><button data-name=\"").append(esc(t.name))
                    .append("\" onclick=\"box.actionFromJs(this.getAttribute('data-name'))\">打开 ")
                    .append(esc(t.name)).append("</button></p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A PNG of one colour (8-bit RGB, no filter), written with Deflater and CRC32. */
    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(content);
        out.writeInt(content.length);
        out.write(name);
        out.write(content);
        out.writeInt((int) crc.getValue());
    }

    /** The update package: a zip naming the version it stands in for. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("standin.txt"));
            zip.write(("Stand-in update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** Query and form-body parameters together. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        decode(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        return params;
    }

    private static void decode(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    private static String hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}

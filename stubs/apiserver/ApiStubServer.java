// Stand-in for the app's HTTP API server (NewsApiService), the K-line data API and the news article pages.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * A small in-memory API server for runs and tests, seeded from /apiserver/seed.json on the class
 * path. App API paths (api/..., but not api/v3/...) need the daily Authorization token; files/,
 * news/<id>.html and api/v3/ (the K-line data) do not.
 */
public class ApiStubServer {

    // The same values WebViewCookiesInterceptor and AESUtil use
    private static final String APP_ID = "com.btcdg.dag";
    private static final String API_KEY = "YOUR_API_KEY";
    private static final String AES_KEY = "renbetecprofy816";

    // 3x5 dot patterns of the digits for the verify image
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111",
            "111001001001001", "111101111101111", "111101111001111"};

    static class User {
        long id;
        String phone, password, nickName, head, signature;
    }

    static class Talk {
        long id, userId, publishTime;
        String content, picture;
    }

    static class Comment {
        long id, talkId, userId, publishTime;
        String content;
    }

    static class News {
        long id, publishTime;
        String project, title, content, source, picture;
    }

    static class Quick {
        String data;
        long publishTime;
    }

    static class Ticker {
        String market, symbol, type;
        double newPrice, c;
    }

    static class Switch {
        int status;
        String url;
        List<String> dPool;
    }

    static class Seed {
        List<User> users;
        List<long[]> follows; // [fromId, toId]
        List<Talk> talks;
        List<Comment> comments;
        List<long[]> likes; // [userId, talkId]
        List<News> news;
        List<Quick> quick;
        List<Map<String, String>> market;
        List<Ticker> tickers;
        @SerializedName("switch")
        Switch switchSetting;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Seed s;
    private final HttpServer server;
    private long nextUserId = 1, nextCommentId = 1;

    public ApiStubServer(int port) {
        try (InputStream in = ApiStubServer.class.getResourceAsStream("/apiserver/seed.json")) {
            s = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            for (User u : s.users) nextUserId = Math.max(nextUserId, u.id + 1);
            for (Comment c : s.comments) nextCommentId = Math.max(nextCommentId, c.id + 1);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this phone for this type (1 register, 2 reset, 3 login), or null. */
    public synchronized String getIssuedCode(String phone, int type) {
        return codes.get(phone + "/" + type);
    }

    public synchronized void setSwitch(int status, String url, List<String> dPool) {
        s.switchSetting.status = status;
        s.switchSetting.url = url;
        s.switchSetting.dPool = dPool;
    }

    public static void main(String[] args) {
        ApiStubServer server = new ApiStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiStubServer listening on " + server.getUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                byte[] data = uploads.get(name);
                if (data == null) {
                    InputStream in = ApiStubServer.class.getResourceAsStream("/apiserver/files/" + name);
                    data = in == null ? null : read(in);
                }
                if (data == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
            } else if (path.startsWith("news/") && path.endsWith(".html")) {
                News n = news(Long.parseLong(path.substring(5, path.length() - 5)));
                if (n == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, "text/html; charset=utf-8", article(n));
            } else if (path.equals("api/v3/tickers") || path.equals("api/v3/kline")) {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(kline(path, p)));
            } else if (!path.startsWith("api/") || path.startsWith("api/v3/")) {
                send(ex, 404, "text/plain", "not found");
            } else if (!token().equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                send(ex, 401, "application/json; charset=utf-8", gson.toJson(fail("未授权的请求")));
            } else {
                Object answer = api(path, p, body, type);
                if (answer == null) send(ex, 404, "text/plain", "not found");
                else if (answer instanceof String) send(ex, 200, "text/plain; charset=utf-8", (String) answer);
                else send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    // The app's own API; a String answer goes out as the plain body
    private Object api(String path, Map<String, String> p, byte[] body, String type) throws Exception {
        String phone = str(p, "phone");
        switch (path) {
            case "api/user/sendVerify": {
                return ok(Base64.getEncoder().encodeToString(codeImage(String.format("%04d", random.nextInt(10000)))));
            }
            case "api/user/sendCode": {
                int codeType = (int) num(p, "type");
                if (codeType < 1 || codeType > 3) return fail("验证码类型错误");
                if (phone.isEmpty()) return fail("请输入手机号");
                if (codeType == 1 && byPhone(phone) != null) return fail("该手机号已注册");
                if (codeType != 1 && byPhone(phone) == null) return fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "/" + codeType, code);
                System.out.println("ApiStubServer: code " + code + " for " + phone + " (type " + codeType + ")");
                return result(true, "验证码已发送", null);
            }
            case "api/user/register": {
                String password = str(p, "password");
                if (!checkCode(phone, 1, p.get("code"))) return fail("验证码错误");
                if (byPhone(phone) != null) return fail("该手机号已注册");
                if (password.isEmpty()) return fail("请输入密码");
                if (!password.equals(p.get("confirmPassword"))) return fail("两次输入的密码不一致");
                User u = new User();
                u.id = nextUserId++;
                u.phone = phone;
                u.password = password;
                u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                u.head = "";
                u.signature = "";
                s.users.add(u);
                codes.remove(phone + "/1");
                return ok(userJson(u));
            }
            case "api/user/login": {
                User u = byPhone(phone);
                if (num(p, "type") == 3) {
                    if (u == null) return fail("该手机号未注册");
                    if (!checkCode(phone, 3, p.get("code"))) return fail("验证码错误");
                    codes.remove(phone + "/3");
                } else if (u == null || !u.password.equals(p.get("password"))) {
                    return fail("手机号或密码错误");
                }
                return ok(userJson(u));
            }
            case "api/user/resetPassword": {
                User u = byPhone(phone);
                String password = str(p, "newPassword");
                if (u == null) return fail("该手机号未注册");
                if (!checkCode(phone, 2, p.get("code"))) return fail("验证码错误");
                if (password.isEmpty()) return fail("请输入新密码");
                if (!password.equals(p.get("confirmPassword"))) return fail("两次输入的密码不一致");
                u.password = password;
                codes.remove(phone + "/2");
                return result(true, "密码修改成功", null);
            }
            case "api/user/getUserInfoById": {
                User u = user(num(p, "userId"));
                return u == null ? fail("用户不存在") : ok(userJson(u));
            }
            case "api/user/updateUserInfo": {
                JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                User u = user(json.has("id") ? json.get("id").getAsLong() : 0);
                if (u == null) return fail("用户不存在");
                if (json.has("nickName")) u.nickName = json.get("nickName").getAsString();
                if (json.has("signature")) u.signature = json.get("signature").getAsString();
                if (json.has("head") && !json.get("head").getAsString().isEmpty()) u.head = json.get("head").getAsString();
                return ok(true);
            }
            case "api/file/uploadPicture": {
                // Multipart part "file": the bytes between its header block and the next boundary
                String all = new String(body, StandardCharsets.ISO_8859_1);
                String boundary = type == null ? "" : type.substring(type.indexOf("boundary=") + 9);
                int part = all.indexOf("name=\"file\"");
                if (boundary.isEmpty() || part < 0) throw new IllegalArgumentException("没有图片");
                int start = all.indexOf("\r\n\r\n", part) + 4;
                int end = all.indexOf("\r\n--" + boundary, start);
                Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(all.substring(part, start));
                String ext = m.find() && m.group(1) != null ? m.group(1) : ".png";
                String name = "upload" + (uploads.size() + 1) + ext;
                uploads.put(name, all.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
                return getUrl() + "files/" + name;
            }
            case "api/app/checkVersion": {
                Map<String, Object> answer = map("status", s.switchSetting.status, "url", s.switchSetting.url,
                        "dPool", s.switchSetting.dPool);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                return Base64.getEncoder().encodeToString(cipher.doFinal(gson.toJson(answer).getBytes(StandardCharsets.UTF_8)));
            }
            case "api/market/getMarket": {
                return ok(page(s.market, p, 20));
            }
            case "api/news/getNewListByProject": {
                String project = p.get("project");
                List<Object> list = new ArrayList<>();
                for (News n : newest(s.news)) {
                    if (project == null || project.equals(n.project)) {
                        list.add(map("id", n.id, "title", n.title, "content", n.content, "source", n.source,
                                "publishTime", n.publishTime, "picture", abs(n.picture)));
                    }
                }
                return ok(page(list, p, 10));
            }
            case "api/quick/getQuick":
            case "api/quick/getQuickPage": {
                List<Object> list = new ArrayList<>();
                for (Quick q : newest(s.quick)) list.add(map("data", q.data, "publishTime", q.publishTime));
                if (path.endsWith("Page")) p.put("pageNum", p.get("page"));
                Map<String, Object> data = page(list, p, 10);
                return path.endsWith("Page") ? data : ok(data);
            }
            case "api/talk/getRecommandTalk": {
                List<Object> list = new ArrayList<>();
                for (Talk t : newest(s.talks)) list.add(talkJson(t, num(p, "userId")));
                return ok(page(list, p, 10));
            }
            case "api/talk/getTalkListById": {
                List<Object> list = new ArrayList<>();
                for (Talk t : newest(s.talks)) {
                    if (t.userId == num(p, "userId")) list.add(talkJson(t, 0));
                }
                Map<String, Object> data = page(list, p, 10);
                int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 10;
                data.put("total_page", (list.size() + size - 1) / size);
                return map("data", data);
            }
            case "api/user/getRecommandUserList": {
                long userId = num(p, "userId");
                List<Object> list = new ArrayList<>();
                for (User u : s.users) {
                    if (u.id != userId && !has(s.follows, userId, u.id)) list.add(userJson(u));
                }
                return ok(list);
            }
            case "api/user/attention": {
                User from = user(num(p, "userId")), to = user(num(p, "targetUserId"));
                if (from == null) return fail("请先登录");
                if (to == null) return fail("用户不存在");
                if (from == to) return fail("不能关注自己");
                remove(s.follows, from.id, to.id);
                if ("true".equals(p.get("isFollow"))) s.follows.add(new long[]{from.id, to.id});
                return ok(true);
            }
            case "api/user/isAttention": {
                return ok(has(s.follows, num(p, "fromId"), num(p, "toId")));
            }
            case "api/user/getUserFollowList": {
                // type 1: the people the user follows, 2: the user's fans; latest first
                long userId = num(p, "userId");
                boolean fans = num(p, "type") == 2;
                List<Object> list = new ArrayList<>();
                for (long[] f : s.follows) {
                    User u = user(fans ? f[0] : f[1]);
                    if ((fans ? f[1] : f[0]) == userId && u != null) list.add(0, userJson(u));
                }
                return ok(page(list, p, 10));
            }
            case "api/talk/getTalkCommentByUserId": {
                // Comments on all talks of this author, latest first
                List<Comment> comments = new ArrayList<>(s.comments);
                Collections.sort(comments, (a, b) -> Long.compare(b.publishTime, a.publishTime));
                List<Object> list = new ArrayList<>();
                for (Comment c : comments) {
                    Talk t = talk(c.talkId);
                    if (t != null && t.userId == num(p, "userId")) {
                        list.add(map("id", c.id, "talkId", c.talkId, "userId", c.userId, "user", userJson(user(c.userId)),
                                "content", c.content, "publishTime", c.publishTime));
                    }
                }
                Map<String, Object> data = page(list, p, 10);
                data.put("hasMore", String.valueOf(data.get("hasMore")));
                return ok(data);
            }
            case "api/talk/commentTalk": {
                User u = user(num(p, "userId"));
                Talk t = talk(num(p, "talkId"));
                String content = str(p, "content").trim();
                if (u == null) return map("success", false, "msg", "请先登录");
                if (t == null) return map("success", false, "msg", "动态不存在");
                if (content.isEmpty()) return map("success", false, "msg", "评论内容不能为空");
                Comment c = new Comment();
                c.id = nextCommentId++;
                c.talkId = t.id;
                c.userId = u.id;
                c.content = content;
                c.publishTime = System.currentTimeMillis();
                s.comments.add(c);
                return map("success", true, "msg", "OK");
            }
            case "api/talk/userTalkOperation": {
                // type 2 toggles the like
                User u = user(num(p, "userId"));
                Talk t = talk(num(p, "talkId"));
                if (num(p, "type") != 2) return fail("不支持的操作");
                if (u == null) return fail("请先登录");
                if (t == null) return fail("动态不存在");
                if (remove(s.likes, u.id, t.id)) return ok("cancel");
                s.likes.add(new long[]{u.id, t.id});
                return ok("success");
            }
            case "api/talk/getUserTalkListCount": {
                boolean liked = num(p, "type") == 2 && has(s.likes, num(p, "userId"), num(p, "talkId"));
                return ok(liked ? 1L : 0L);
            }
            case "api/news/getSearchInfo": {
                String keyword = str(p, "keyword").trim();
                if (keyword.isEmpty()) return map("code", 400);
                List<Object> list = new ArrayList<>();
                for (News n : newest(s.news)) {
                    if (n.title.contains(keyword) || n.content.contains(keyword)) {
                        list.add(map("id", n.id, "summary", n.content, "coverurl", abs(n.picture), "issuetime", n.publishTime));
                    }
                }
                return map("code", 200, "data", page(list, p, 10));
            }
            default:
                return null;
        }
    }

    // The K-line data API: tickers (market, symbol, size) and kline (market, symbol, type, limit)
    private List<Object> kline(String path, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        String market = p.get("market"), symbol = p.get("symbol");
        for (Ticker t : s.tickers) {
            if ((market != null && !market.equalsIgnoreCase(t.market)) || (symbol != null && !symbol.equalsIgnoreCase(t.symbol))) {
                continue;
            }
            if (path.equals("api/v3/tickers")) {
                if (!p.containsKey("size") || list.size() < Integer.parseInt(p.get("size"))) {
                    list.add(map("m", t.market + "_" + t.symbol + "_" + t.type, "c", t.c, "newPrice", t.newPrice));
                }
            } else {
                // Candles of the first matching ticker, a walk from its price backwards in time,
                // the same for the same ticker, interval and time slot
                String type = p.containsKey("type") ? p.get("type") : "1h";
                Matcher m = Pattern.compile("(\\d+)([mhd])").matcher(type);
                if (!m.matches()) throw new IllegalArgumentException("type: 1m, 5m, 1h, 4h, 1d ...");
                long step = Long.parseLong(m.group(1)) * ("m".equals(m.group(2)) ? 60000L : "h".equals(m.group(2)) ? 3600000L : 86400000L);
                int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 100;
                long last = System.currentTimeMillis() / step * step;
                Random r = new Random((t.market + t.symbol + t.type + type + last).hashCode());
                double close = t.newPrice;
                for (int i = 0; i < limit; i++) {
                    double open = close / (1 + (r.nextDouble() - 0.5) * 0.02);
                    list.add(0, map("T", last - i * step, "o", round(open), "c", round(close),
                            "h", round(Math.max(open, close) * (1 + r.nextDouble() * 0.005)),
                            "l", round(Math.min(open, close) * (1 - r.nextDouble() * 0.005)),
                            "v", round(100 + r.nextDouble() * 900)));
                    close = open;
                }
                return list;
            }
        }
        return list;
    }

    // The article page in the markup SearchDetailActivity parses
    private String article(News n) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.publishTime));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.title + "</title></head><body>"
                + "<article class=\"article_content\"><h1>" + n.title + "</h1>"
                + "<div class=\"info\">" + n.source + " · " + time + "</div>"
                + "<div class=\"content_text\"><p>" + n.content + "</p><p><img src=\"" + abs(n.picture) + "\"></p></div>"
                + "</article></body></html>";
    }

    private Map<String, Object> userJson(User u) {
        int fans = 0, follows = 0, talks = 0;
        for (long[] f : s.follows) {
            if (f[1] == u.id) fans++;
            if (f[0] == u.id) follows++;
        }
        for (Talk t : s.talks) if (t.userId == u.id) talks++;
        return map("id", u.id, "nickName", u.nickName, "head", abs(u.head), "signature", u.signature,
                "fansCount", fans, "followCount", follows, "talkCount", talks);
    }

    // hasZan is for the viewer, when the request names one
    private Map<String, Object> talkJson(Talk t, long viewer) {
        int comments = 0, likes = 0;
        for (Comment c : s.comments) if (c.talkId == t.id) comments++;
        for (long[] l : s.likes) if (l[1] == t.id) likes++;
        return map("id", t.id, "userId", t.userId, "user", userJson(user(t.userId)), "content", t.content,
                "picture", abs(t.picture), "publishTime", t.publishTime, "commentCount", comments,
                "zanCount", likes, "hasZan", has(s.likes, viewer, t.id));
    }

    // One page as {list, hasMore}; pageNum or pageNumber (from 1) and pageSize
    private static Map<String, Object> page(List<?> all, Map<String, String> p, int defaultSize) {
        String pageText = p.containsKey("pageNum") ? p.get("pageNum") : p.get("pageNumber");
        int page = pageText == null ? 1 : Math.max(1, Integer.parseInt(pageText));
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : defaultSize;
        int from = Math.min(all.size(), (page - 1) * size);
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "hasMore", (long) page * size < all.size());
    }

    private static <T> List<T> newest(List<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.sort(list, (a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Object o) {
        if (o instanceof Talk) return ((Talk) o).publishTime;
        return o instanceof News ? ((News) o).publishTime : ((Quick) o).publishTime;
    }

    private User user(long id) {
        for (User u : s.users) if (u.id == id) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : s.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private Talk talk(long id) {
        for (Talk t : s.talks) if (t.id == id) return t;
        return null;
    }

    private News news(long id) {
        for (News n : s.news) if (n.id == id) return n;
        return null;
    }

    private boolean checkCode(String phone, int type, String code) {
        String issued = codes.get(phone + "/" + type);
        return issued != null && issued.equals(code);
    }

    private static boolean has(List<long[]> pairs, long a, long b) {
        for (long[] pair : pairs) if (pair[0] == a && pair[1] == b) return true;
        return false;
    }

    private static boolean remove(List<long[]> pairs, long a, long b) {
        return pairs.removeIf(pair -> pair[0] == a && pair[1] == b);
    }

    // Seed paths are relative to this server; full addresses stay as they are
    private String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : getUrl() + path;
    }

    private static Map<String, Object> result(boolean success, String msg, Object data) {
        return map("success", success, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return result(true, "成功", data);
    }

    private static Map<String, Object> fail(String msg) {
        return result(false, msg, null);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String str(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static long num(Map<String, String> p, String key) {
        return p.containsKey(key) ? Long.parseLong(p.get(key)) : 0;
    }

    private static double round(double value) {
        return Math.round(value * 1e6) / 1e6;
    }

    private static String token() throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest((APP_ID + new SimpleDateFormat("yyyyMMdd").format(new Date())).getBytes(StandardCharsets.UTF_8));
        return "token " + String.format("%032x", new BigInteger(1, md5)) + API_KEY;
    }

    private static byte[] codeImage(String text) throws IOException {
        BufferedImage image = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x2A5CAA));
        for (int i = 0; i < text.length(); i++) {
            String dots = DIGITS[text.charAt(i) - '0'];
            for (int k = 0; k < 15; k++) {
                if (dots.charAt(k) == '1') g.fillRect(8 + i * 24 + (k % 3) * 5, 5 + (k / 3) * 6, 5, 6);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}

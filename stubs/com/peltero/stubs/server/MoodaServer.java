/*
 * Stand-in for the app's server (every ApiInfo endpoint, marker BASE_URL_MOODA) and for WeChat's two
 * OAuth endpoints (ApiLogin, marker BASE_URL_LOGIN), on the JDK HTTP server with Gson, everything in
 * memory, bound to 127.0.0.1 only. Every app reply is HTTP 200 with JSON {code, msg, data}: code 200
 * is success, 401 asks the app to log in again (missing or unknown token), 400 is any other failure
 * with its message. SMS codes are printed to stdout ("SMS to <mobile>: <code>") and can be read with
 * lastCode(mobile); WeChat authorization codes are handed out by issueWxCode(). The emote catalogue is
 * emotes.json beside this class, its images are phiz/*.png (both loaded from the class path).
 * Standalone: java com.peltero.stubs.server.MoodaServer [port], which prints its URL.
 */
package com.peltero.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MoodaServer {

    private static final int CODE_OK = 200;
    private static final int CODE_FAIL = 400;
    private static final int CODE_RELOGIN = 401;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Emote> emotes;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();      // mobile -> code not used yet
    private final Map<String, String> lastCodes = new HashMap<>();     // mobile -> last code sent
    private final Map<Long, Diary> diaries = new LinkedHashMap<>();
    private final Map<Long, CountDown> countDowns = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();       // file name -> bytes
    private final Set<String> wxCodes = new HashSet<>();
    private final Map<String, String> wxAccessTokens = new HashMap<>(); // access_token -> openid
    /**
     * There is one fixed WeChat identity for each server instance. Every code issued here yields
     * this openid and unionid, whereas WeChat gives each authorizing user their own.
     */
    private final String wxOpenId = "o" + randomHex(14);
    private final String wxUnionId = "u" + randomHex(14);
    private long nextId = 1;
    private long lastUpdateDate;

    private HttpServer server;
    private String baseUrl;

    public MoodaServer() {
        try (Reader reader = new InputStreamReader(resource("emotes.json"), StandardCharsets.UTF_8)) {
            emotes = gson.fromJson(reader, new TypeToken<List<Emote>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("emotes.json", e);
        }
        routes.put("/login", (u, f, files) -> login(f));
        routes.put("/login/send_mobile_code", (u, f, files) -> sendMobileCode(f));
        routes.put("/login/yz_mobile_code", (u, f, files) -> checkMobileCode(u, f));
        routes.put("/mooda/user/binding_mobile", (u, f, files) -> bindingMobile(u, f));
        routes.put("/mooda/user/update_user", (u, f, files) -> updateUser(u, f));
        routes.put("/mooda/user/update_password", (u, f, files) -> updatePassword(u, f));
        routes.put("/mooda/user/log_off", (u, f, files) -> logOff(u));
        routes.put("/upload_oss/upload_img", (u, f, files) -> uploadImg(files));
        routes.put("/mooda/expression/phiz", (u, f, files) -> phiz(f));
        routes.put("/mooda/diary/mooda_list", (u, f, files) -> diaryList(u, f));
        routes.put("/mooda/diary/add_diary", (u, f, files) -> addDiary(u, f));
        routes.put("/mooda/diary/update_diary", (u, f, files) -> updateDiary(u, f));
        routes.put("/mooda/diary/del_diary", (u, f, files) -> delDiary(u, f));
        routes.put("/mooda/calendar/add_commemoration", (u, f, files) -> addCountDown(u, f));
        routes.put("/mooda/calendar/update_commemoration", (u, f, files) -> updateCountDown(u, f));
        routes.put("/mooda/calendar/del_commemoration", (u, f, files) -> delCountDown(u, f));
        routes.put("/mooda/calendar/list", (u, f, files) -> countDownList(u, f));
    }

    public static void main(String[] args) throws IOException {
        MoodaServer moodaServer = new MoodaServer();
        moodaServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at " + moodaServer.getBaseUrl());
    }

    /**
     * Starts on 127.0.0.1; port 0 picks a free port (see getBaseUrl).
     */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * "http://127.0.0.1:<port>", without a trailing slash.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The last SMS code sent to this mobile, or null.
     */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /**
     * What WeChat gives the app after the user authorizes it: a one-time code for
     * /sns/oauth2/access_token, always for the one WeChat user of this stand-in.
     */
    public synchronized String issueWxCode() {
        String code = randomHex(16);
        wxCodes.add(code);
        return code;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> fields = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), fields);
            if ("GET".equals(ex.getRequestMethod())) {
                handleGet(ex, path, fields);
                return;
            }
            Route route = routes.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            readBody(ex, fields, files);
            User user = null;
            if (!path.equals("/login") && !path.equals("/login/send_mobile_code")) {
                Long userId = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
                user = userId == null ? null : users.get(userId);
                if (user == null) {
                    sendJson(ex, new Reply(CODE_RELOGIN, "登录已失效，请重新登录", null));
                    return;
                }
            }
            sendJson(ex, route.run(user, fields, files));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleGet(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        // Both WeChat endpoints are answered here over plain HTTP on loopback, on the same port as
        // the app routes. WeChat serves them over HTTPS from its own host.
        if (path.equals("/sns/oauth2/access_token")) {
            sendJson(ex, wxAccessToken(q));
        } else if (path.equals("/sns/userinfo")) {
            sendJson(ex, wxUserInfo(q));
        } else if (path.startsWith("/phiz/") && path.indexOf('/', 6) < 0 && path.endsWith(".png")
                && MoodaServer.class.getResource(path.substring(1)) != null) {
            try (InputStream in = resource(path.substring(1))) {
                send(ex, 200, "image/png", in.readAllBytes());
            }
        } else if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            String name = path.substring(8);
            send(ex, 200, imageType(name), uploads.get(name));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    /**
     * Form fields from an urlencoded or a multipart body; multipart parts with a file name go to
     * files.
     */
    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, Upload> files)
            throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.ISO_8859_1), fields);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), fields, files);
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> fields) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, Upload> files) {
        // Every delimiter but the first follows a CRLF; prefixing one makes them all alike.
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(all, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') {
                break;
            }
            int next = indexOf(all, delimiter, start);
            int headersEnd = indexOf(all, blankLine, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] data = Arrays.copyOfRange(all, headersEnd + blankLine.length, next);
            if (name != null && filename != null) {
                files.put(name, new Upload(filename, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[;\\s]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- users

    private Reply login(Map<String, String> f) {
        User user;
        if ("2".equals(f.get("login_type"))) {
            String mobile = f.get("mobile");
            if (!useCode(mobile, f.get("code"))) {
                return fail("验证码错误");
            }
            user = userByMobile(mobile);
            if (user == null) {
                user = newUser("用户" + mobile.substring(mobile.length() - 4));
                user.mobile = mobile;
            }
        } else if ("1".equals(f.get("login_type"))) {
            String unionid = f.get("unionid");
            if (isEmpty(unionid) || isEmpty(f.get("open_id"))) {
                return fail("微信授权信息为空");
            }
            user = users.values().stream().filter(u -> unionid.equals(u.unionid)).findFirst().orElse(null);
            if (user == null) {
                user = newUser("微信用户");
                user.unionid = unionid;
            }
            user.open_id = f.get("open_id");
        } else {
            return fail("不支持的登录方式");
        }
        // One session per user: a new login ends the previous one.
        tokens.values().remove(user.id);
        user.token = randomHex(16);
        tokens.put(user.token, user.id);
        return ok(user);
    }

    private User newUser(String nickname) {
        User user = new User();
        user.id = nextId++;
        user.nickname = nickname;
        user.avatar = "";
        user.integral = "0";
        user.user_code = String.valueOf(100000 + user.id);
        user.mooda_code = String.format("%08d", random.nextInt(100000000));
        user.registered_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(user.id, user);
        return user;
    }

    private User userByMobile(String mobile) {
        return users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private Reply sendMobileCode(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        int length = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(mobile, code.toString());
        lastCodes.put(mobile, code.toString());
        System.out.println("SMS to " + mobile + ": " + code);
        return ok(null);
    }

    /**
     * True when code is the one sent to mobile; a code works once.
     */
    private boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private Reply checkMobileCode(User user, Map<String, String> f) {
        if (!String.valueOf(f.get("mobile")).equals(user.mobile)) {
            return fail("不是当前绑定的手机号");
        }
        return useCode(user.mobile, f.get("code")) ? ok(null) : fail("验证码错误");
    }

    private Reply bindingMobile(User user, Map<String, String> f) {
        String mobile = f.get("mobile");
        if (!useCode(mobile, f.get("code"))) {
            return fail("验证码错误");
        }
        User other = userByMobile(mobile);
        if (other != null && other != user) {
            return fail("该手机号已绑定其他账号");
        }
        user.mobile = mobile;
        return ok(null);
    }

    private Reply updateUser(User user, Map<String, String> f) {
        if (f.containsKey("nickname")) {
            user.nickname = f.get("nickname");
        }
        if (f.containsKey("mooda_code")) {
            user.mooda_code = f.get("mooda_code");
        }
        if (f.containsKey("avatar")) {
            user.avatar = f.get("avatar");
        }
        return ok(null);
    }

    private Reply updatePassword(User user, Map<String, String> f) {
        if (isEmpty(f.get("password"))) {
            return fail("新密码不能为空");
        }
        if (user.password != null && !user.password.equals(f.get("original_password"))) {
            return fail("原密码错误");
        }
        user.password = f.get("password");
        return ok(null);
    }

    private Reply logOff(User user) {
        users.remove(user.id);
        tokens.values().remove(user.id);
        diaries.values().removeIf(d -> d.userId == user.id);
        countDowns.values().removeIf(c -> c.userId == user.id);
        return ok(null);
    }

    // ---------------------------------------------------------------- images and emotes

    private Reply uploadImg(Map<String, Upload> files) {
        Upload image = files.get("image");
        if (image == null || image.data.length == 0) {
            return fail("没有图片");
        }
        String filename = URLDecoder.decode(image.filename, StandardCharsets.UTF_8);
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        String name = (nextId++) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : "");
        uploads.put(name, image.data);
        Map<String, String> data = new HashMap<>();
        data.put("url", baseUrl + "/upload/" + name);
        return ok(data);
    }

    private static String imageType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private Reply phiz(Map<String, String> f) {
        String type = f.get("type");
        List<Emote> list = new ArrayList<>();
        for (Emote e : emotes) {
            if (type == null || type.equals(e.type)) {
                list.add(new Emote(e.mooda_phiz, baseUrl + "/" + e.url_phiz, e.title, e.type));
            }
        }
        return ok(list);
    }

    // ---------------------------------------------------------------- diaries

    /**
     * sort "1": newest first; "3": updated after the mooda_date cursor (ms), oldest first, so the
     * last item is the new cursor; "2": updated before the cursor, newest first, so the last item
     * is the oldest.
     */
    private Reply diaryList(User user, Map<String, String> f) {
        String sort = f.get("sort");
        long cursor = parseLong(f.get("mooda_date"), -1);
        List<Diary> list = diaries.values().stream().filter(d -> d.userId == user.id).collect(Collectors.toList());
        Comparator<Diary> byUpdate = Comparator.comparingLong(d -> d.updateDate);
        if ("1".equals(sort)) {
            list.sort(byUpdate.reversed());
        } else if ("3".equals(sort)) {
            list.removeIf(d -> d.updateDate <= cursor);
            list.sort(byUpdate);
        } else if ("2".equals(sort)) {
            list.removeIf(d -> cursor >= 0 && d.updateDate >= cursor);
            list.sort(byUpdate.reversed());
        } else {
            return fail("排序方式错误");
        }
        return page(list, f);
    }

    private Reply addDiary(User user, Map<String, String> f) {
        Diary diary = new Diary();
        diary.userId = user.id;
        diary.diary_id = nextId++;
        String error = setDiary(diary, f);
        if (error == null && (isEmpty(diary.mooda_phiz) || isEmpty(diary.mooda_date))) {
            error = "缺少表情或日期";
        }
        if (error != null) {
            return fail(error);
        }
        if (diary.material == null) {
            diary.material = new ArrayList<>();
        }
        diaries.put(diary.diary_id, diary);
        return ok(diary);
    }

    private Reply updateDiary(User user, Map<String, String> f) {
        Diary diary = diaries.get(parseLong(f.get("diary_id"), -1));
        if (diary == null || diary.userId != user.id) {
            return fail("日记不存在");
        }
        Diary changed = gson.fromJson(gson.toJson(diary), Diary.class);
        String error = setDiary(changed, f);
        if (error != null) {
            return fail(error);
        }
        changed.userId = user.id;
        diaries.put(changed.diary_id, changed);
        return ok(changed);
    }

    /**
     * Copies the fields present in f onto diary and stamps a new updateDate; an error message or
     * null.
     */
    private String setDiary(Diary diary, Map<String, String> f) {
        if (f.containsKey("mooda_date")) {
            try {
                LocalDate.parse(f.get("mooda_date"));
            } catch (DateTimeParseException e) {
                return "日期格式错误";
            }
            diary.mooda_date = f.get("mooda_date");
            diary.mooda_date2 = Long.parseLong(diary.mooda_date.replace("-", ""));
        }
        if (f.containsKey("material")) {
            List<Material> mats;
            try {
                mats = gson.fromJson(f.get("material"), new TypeToken<List<Material>>() { }.getType());
            } catch (JsonSyntaxException e) {
                return "图片格式错误";
            }
            diary.material = new ArrayList<>();
            for (Material m : mats == null ? Collections.<Material>emptyList() : mats) {
                diary.material.add(new Material(String.valueOf(nextId++), m.type, m.path));
            }
        }
        if (f.containsKey("mooda_phiz")) {
            diary.mooda_phiz = f.get("mooda_phiz");
        }
        if (f.containsKey("mooda_title")) {
            diary.mooda_title = f.get("mooda_title");
        }
        if (f.containsKey("mooda_content")) {
            diary.mooda_content = f.get("mooda_content");
        }
        if (f.containsKey("emotion")) {
            diary.emotion = f.get("emotion");
        }
        // Strictly increasing, so update times work as paging cursors.
        lastUpdateDate = Math.max(System.currentTimeMillis(), lastUpdateDate + 1);
        diary.updateDate = lastUpdateDate;
        return null;
    }

    private Reply delDiary(User user, Map<String, String> f) {
        Diary diary = diaries.get(parseLong(f.get("diary_id"), -1));
        if (diary == null || diary.userId != user.id) {
            return fail("日记不存在");
        }
        diaries.remove(diary.diary_id);
        return ok(null);
    }

    // ---------------------------------------------------------------- countdowns

    private Reply addCountDown(User user, Map<String, String> f) {
        if (isEmpty(f.get("memorial_name")) || isEmpty(f.get("type"))) {
            return fail("请输入名称和类型");
        }
        CountDown c = new CountDown();
        c.userId = user.id;
        c.id = nextId++;
        c.repeat = "0";
        c.repeat_number = "0";
        c.remind = "0";
        c.calculation_method = "d";
        String error = setCountDown(user, c, f);
        if (error == null && c.date == null) {
            error = "请选择日期";
        }
        if (error != null) {
            return fail(error);
        }
        countDowns.put(c.id, c);
        return ok(c.id);
    }

    private Reply updateCountDown(User user, Map<String, String> f) {
        CountDown c = countDowns.get(parseLong(f.get("id"), -1));
        if (c == null || c.userId != user.id) {
            return fail("倒数日不存在");
        }
        String error = setCountDown(user, c, f);
        return error == null ? ok(null) : fail(error);
    }

    private String setCountDown(User user, CountDown c, Map<String, String> f) {
        if (f.containsKey("date")) {
            try {
                LocalDate.parse(f.get("date"));
            } catch (DateTimeParseException e) {
                return "日期格式错误";
            }
        }
        if (f.containsKey("Top") && parseLong(f.get("Top"), -1) < 0) {
            return "置顶参数错误";
        }
        if (f.containsKey("date")) {
            c.date = f.get("date");
        }
        if (f.containsKey("type")) {
            c.type = f.get("type");
        }
        if (f.containsKey("icon")) {
            c.icon = f.get("icon");
        }
        if (f.containsKey("memorial_name")) {
            c.memorial_name = f.get("memorial_name");
        }
        if (f.containsKey("repeat")) {
            c.repeat = f.get("repeat");
        }
        if (f.containsKey("repeat_number")) {
            c.repeat_number = f.get("repeat_number");
        }
        if (f.containsKey("remind")) {
            c.remind = f.get("remind");
        }
        if (f.containsKey("calculation_method")) {
            c.calculation_method = f.get("calculation_method");
        }
        if (f.containsKey("Top")) {
            c.Top = parseLong(f.get("Top"), 0) > 0 ? 1 : 0;
            // Only one countdown of a user is pinned.
            if (c.Top == 1) {
                countDowns.values().stream().filter(o -> o.userId == user.id && o != c).forEach(o -> o.Top = 0);
            }
        }
        return null;
    }

    private Reply delCountDown(User user, Map<String, String> f) {
        CountDown c = countDowns.get(parseLong(f.get("id"), -1));
        if (c == null || c.userId != user.id) {
            return fail("倒数日不存在");
        }
        countDowns.remove(c.id);
        return ok(null);
    }

    /**
     * Pinned first, then newest first.
     */
    private Reply countDownList(User user, Map<String, String> f) {
        List<CountDown> list = countDowns.values().stream().filter(c -> c.userId == user.id)
                .sorted(Comparator.comparingInt((CountDown c) -> c.Top).thenComparingLong(c -> c.id).reversed())
                .collect(Collectors.toList());
        return page(list, f);
    }

    // ---------------------------------------------------------------- WeChat

    private Object wxAccessToken(Map<String, String> q) {
        Map<String, Object> r = new LinkedHashMap<>();
        // Unlike WeChat, appid and secret are neither required nor checked here; only grant_type
        // and the code matter. A code is removed on first use, so a repeat gets 40029. An unused
        // code never expires here, while WeChat's lapse after a short time.
        if (!"authorization_code".equals(q.get("grant_type")) || !wxCodes.remove(String.valueOf(q.get("code")))) {
            r.put("errcode", 40029);
            r.put("errmsg", "invalid code");
            return r;
        }
        String accessToken = randomHex(24);
        wxAccessTokens.put(accessToken, wxOpenId);
        r.put("access_token", accessToken);
        // expires_in is only reported. Tokens in wxAccessTokens are never expired or removed here,
        // while WeChat's stop working after that many seconds.
        r.put("expires_in", 7200);
        // The refresh token is random and not recorded, so no request to this server can exchange
        // it.
        r.put("refresh_token", randomHex(24));
        r.put("openid", wxOpenId);
        r.put("scope", "snsapi_userinfo");
        r.put("unionid", wxUnionId);
        return r;
    }

    private Object wxUserInfo(Map<String, String> q) {
        Map<String, Object> r = new LinkedHashMap<>();
        String openid = wxAccessTokens.get(String.valueOf(q.get("access_token")));
        // Only the access_token and its matching openid are checked. Other parameters WeChat
        // accepts, such as lang, are ignored.
        if (openid == null || !openid.equals(q.get("openid"))) {
            r.put("errcode", 40001);
            r.put("errmsg", "invalid credential, access_token is invalid or not latest");
            return r;
        }
        // The profile is the same for every caller, with sex 0 and an empty avatar URL, rather
        // than the authorizing user's own WeChat profile.
        r.put("openid", openid);
        r.put("nickname", "微信用户");
        r.put("sex", 0);
        r.put("province", "");
        r.put("city", "");
        r.put("country", "CN");
        r.put("headimgurl", "");
        r.put("privilege", new ArrayList<String>());
        r.put("unionid", wxUnionId);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private static <T> Reply page(List<T> all, Map<String, String> f) {
        Page<T> p = new Page<>();
        p.page = (int) Math.max(1, parseLong(f.get("page"), 1));
        p.pagesize = (int) Math.max(1, parseLong(f.get("pagesize"), 20));
        p.total = all.size();
        int from = (int) Math.min(all.size(), (long) (p.page - 1) * p.pagesize);
        p.list = new ArrayList<>(all.subList(from, Math.min(all.size(), from + p.pagesize)));
        return ok(p);
    }

    private static Reply ok(Object data) {
        return new Reply(CODE_OK, "success", data);
    }

    private static Reply fail(String msg) {
        return new Reply(CODE_FAIL, msg, null);
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = MoodaServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing resource " + name);
        }
        return in;
    }

    private interface Route {
        Reply run(User user, Map<String, String> fields, Map<String, Upload> files) throws IOException;
    }

    private static class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    // JSON shapes below match the app's Gson classes; transient fields stay on the server.

    private static class Reply {
        int code;
        String msg;
        Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static class Page<T> {
        int page;
        int pagesize;
        int total;
        List<T> list;
    }

    /** UserInfo */
    private static class User {
        transient long id;
        transient String unionid;
        transient String open_id;
        transient String password;
        String registered_date;
        String avatar;
        String mooda_code;
        boolean is_del;
        String nickname;
        String integral;
        boolean member;
        String token;
        String user_code;
        String mobile;
    }

    /** Diary */
    private static class Diary {
        transient long userId;
        long diary_id;
        long updateDate;
        String mooda_phiz;
        String mooda_title;
        String mooda_content;
        String mooda_date;
        long mooda_date2;
        String emotion;
        List<Material> material;
    }

    /** DiaryMaterial */
    private static class Material {
        String id;
        String type;
        String path;

        Material(String id, String type, String path) {
            this.id = id;
            this.type = type;
            this.path = path;
        }
    }

    /** DataCountDown */
    private static class CountDown {
        transient long userId;
        long id;
        String type;
        String icon;
        String memorial_name;
        String date;
        String repeat;
        String repeat_number;
        String remind;
        int Top;
        String calculation_method;
    }

    /** DataEmote */
    private static class Emote {
        String mooda_phiz;
        String url_phiz;
        String title;
        String type;

        Emote(String mooda_phiz, String url_phiz, String title, String type) {
            this.mooda_phiz = mooda_phiz;
            this.url_phiz = url_phiz;
            this.title = title;
            this.type = type;
        }
    }
}

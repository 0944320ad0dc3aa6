/*
 * Stand-in for the app's own REST backend (ApiClient.baseUrl: AuthApi, UserApi, AdApi, VegetableApi,
 * PhotoApi, ForumApi) and for the weather API (WeatherApi under AppModule's weather base), neither of
 * which can be reached here. One small HTTP server on 127.0.0.1 serves the app under /LuneEtJardin/ and
 * the weather under /data/, keeps accounts, tokens, forum threads and posts, votes, photos and uploaded
 * pictures in memory while it runs, and reads its seed (categories, labels, plants, photos, ads, weather
 * texts) from seed.json beside it. Start: java -cp <classes>:gson-2.10.1.jar stubs.server.BackendServer
 * (port from -Dstub.port or STUB_PORT, default 8089). Access tokens live -Dstub.tokenSeconds (3600).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
    static final String APP = "/LuneEtJardin/", WEATHER = "/data/";
    private static final long HOUR = 3_600_000L;
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    private final Gson gson = new GsonBuilder().setDateFormat("dd-MM-yyyy HH:mm:ss").disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject seed;
    private final HttpServer http;
    private long nextId = 1000;

    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>();
    private final Map<String, String[]> idTokens = new HashMap<>();
    private final Map<String, Code> resetCodes = new HashMap<>(), confirmCodes = new HashMap<>();
    private final Map<Long, JsonObject> devices = new HashMap<>();
    private final Map<Long, Topic> topics = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<String, Long> lastRead = new HashMap<>(), adViews = new HashMap<>();
    private final List<Vote> votes = new ArrayList<>();
    private final Map<Long, Photo> photos = new LinkedHashMap<>();
    private final Map<String, Blob> files = new HashMap<>();

    static final class Account { long id; String email, name, password, picture, regId; Date created = new Date(); boolean verified, admin; }
    static final class Topic { long id, category, user; String title; Date created = new Date(); List<Long> labels = new ArrayList<>(); }
    static final class Post { long id, topic, user; String text, picture; Date date = new Date(); }
    static final class Photo { long id, date, likes; Double lat, lng; String comment, user, email, country, file; }
    record Vote(long plant, long task, String voter, double lat, double lng, List<Integer> months) {}
    record Token(long user, long until, String pair) {}
    record Code(String code, long until) {}
    record Blob(String type, byte[] data) {}

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) { super(message, null, false, false); this.code = code; }
    }

    public static void main(String[] args) throws IOException {
        String port = System.getProperty("stub.port", System.getenv().getOrDefault("STUB_PORT", "8089"));
        BackendServer s = start(Integer.parseInt(port.trim()));
        log("backend on " + s.baseUrl() + ", weather on " + s.weatherBaseUrl());
    }

    /** Starts a server on 127.0.0.1:port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseString(in != null ? new String(in.readAllBytes(), UTF8)
                    : Files.readString(Path.of(System.getProperty("stub.seed", "stubs/stubs/server/seed.json")))).getAsJsonObject();
        }
        JsonArray at = seed.getAsJsonArray("seedVotesAt");
        for (JsonElement e : seed.getAsJsonArray("plants")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            files.put("plant-" + id + ".png", png(str(e.getAsJsonObject(), "color"), 96, 96));
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tasks")) {
                for (int i = 1; i < t.getAsJsonArray().size(); i++) {
                    votes.add(new Vote(id, t.getAsJsonArray().get(0).getAsLong(), "seed" + votes.size(), at.get(0).getAsDouble(),
                            at.get(1).getAsDouble(), ints(t.getAsJsonArray().get(i).getAsJsonArray())));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("photos")) {
            Photo p = gson.fromJson(e, Photo.class);
            p.file = "photo-" + p.id + ".png";
            files.put(p.file, png(str(e.getAsJsonObject(), "color"), 320, 240));
            photos.put(p.id, p);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + APP; }
    public String weatherBaseUrl() { return "http://127.0.0.1:" + port() + WEATHER; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code mailed for a password reset (no mail goes out here: it is logged). */
    public synchronized String resetCodeFor(String email) {
        Code c = resetCodes.get(normal(email));
        return c == null ? null : c.code;
    }

    /** The code of the confirmation link mailed at sign-up (logged too). */
    public synchronized String confirmationCodeFor(String email) {
        Code c = confirmCodes.get(normal(email));
        return c == null ? null : c.code;
    }

    /** Makes every access token issued so far expired, as time would. */
    public synchronized void expireAccessTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.user, 0, t.pair));
    }

    /** Declares an X-ID-TOKEN valid, as the provider (google, facebook) would when asked; none is known otherwise. */
    public synchronized void acceptIdToken(String provider, String idToken, String email, String name) {
        idTokens.put(provider + " " + idToken, new String[] { normal(email), name });
    }

    // ---- HTTP plumbing

    private final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), UTF8), URLDecoder.decode(kv.substring(i + 1), UTF8));
            }
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String q(String name) { return query.get(name); }

        /** Absolute base of the app's URLs, as the client reached this server. */
        String base() { return "http://" + (header("Host") == null ? "127.0.0.1:" + port() : header("Host")) + APP; }

        double num(String name) {
            try {
                return Double.parseDouble(query.get(name));
            } catch (RuntimeException e) {
                throw new Fail(400, "number expected in " + name);
            }
        }

        double num(String name, double otherwise) { return q(name) == null ? otherwise : num(name); }
        long id(String name) { return (long) num(name); }

        JsonElement json() {
            try {
                return JsonParser.parseString(new String(body, UTF8));
            } catch (RuntimeException e) {
                throw new Fail(400, "JSON body expected");
            }
        }

        JsonObject obj() {
            if (!json().isJsonObject()) throw new Fail(400, "JSON object expected");
            return json().getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        Object res;
        try {
            Req r = new Req(ex);
            synchronized (this) { res = route(r); }
        } catch (Fail f) {
            code = f.code;
            res = Map.of("status", code, "message", f.getMessage());
        } catch (IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) {
            code = 400;
            res = Map.of("status", code, "message", "malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            res = Map.of("status", code, "message", String.valueOf(e));
        }
        byte[] out = res == null ? new byte[0] : res instanceof String s ? s.getBytes(UTF8) : res instanceof Blob b ? b.data : gson.toJson(res).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", res instanceof String ? "text/plain; charset=utf-8" : res instanceof Blob b ? b.type : type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
        ex.close();
    }

    private Object route(Req r) {
        if (r.method.equals("GET") && r.path.equals(WEATHER + "2.5/forecast/daily")) {
            return Weather.daily(r.num("lat"), r.num("lon"), r.q("units"), lang(r.q("lang")), (int) Math.max(1, Math.min(16, r.num("cnt", 7))),
                    seed.getAsJsonObject("weather"), System.currentTimeMillis());
        }
        String k = r.method + " " + (r.path.startsWith(APP) ? r.path.substring(APP.length()) : r.path);
        switch (k) {
            case "POST authentication/signup": return signup(r);
            case "POST authentication/login/email": return login(r);
            case "POST authentication/refresh-token": return refresh(r);
            case "GET authentication/isLogged": return userJson(user(r, true), true);
            case "POST authentication/logout": return logout(r);
            case "POST authentication/forgotten": return forgotten(r);
            case "POST authentication/reset": return reset(r);
            case "GET authentication/confirm": return confirm(r);
            case "POST rest/create_user": return createUser(r);
            case "GET rest/needsUpdate":
                if (r.q("versionInstalled") == null) throw new Fail(400, "versionInstalled expected");
                return Map.of("needUpdate", outdated(r.q("versionInstalled"), r.q("system")));
            case "GET rest/get_photos_by_coordinates": return photos(r);
            case "PUT rest/like_photo": return like(r);
            case "POST rest/send_photo": return sendPhoto(r);
            case "GET adservice/ads": return ad(r);
            case "POST adservice/view": return adView(r);
            case "GET forum/categories": return categories(r);
            case "GET forum/labels": return labels(lang(r.q("lang")));
            case "GET forum/threads": return threads(r);
            case "GET forum/posts": return posts(r);
            case "POST forum/post": return createPost(r);
            case "POST forum/thread": return createThread(r);
            case "POST forum/photo": return forumPhoto(r);
            case "DELETE forum/thread": return deleteThread(r);
            case "DELETE forum/post": return deletePost(r);
            case "GET forum/unread": return unread(r);
            default: break;
        }
        Matcher m;
        if ((m = match(k, "POST authentication/login/([^/]+)")) != null) return providerLogin(r, m.group(1));
        if ((m = match(k, "GET files/([^/]+)")) != null) {
            if (!files.containsKey(m.group(1))) throw new Fail(404, "no such file");
            return files.get(m.group(1));
        }
        if ((m = match(k, "GET adservice/page/([^/]+)")) != null) return adPage(r, find("ads", m.group(1)));
        if ((m = match(k, "GET collab/plants/([^/]+)")) != null) return plants(r, lang(m.group(1)));
        if ((m = match(k, "GET collab/plant/([^/]+)/details/([^/]+)")) != null) return details(find("plants", m.group(1)), lang(m.group(2)));
        if ((m = match(k, "GET collab/plant/([^/]+)/tasks/([^/]+)")) != null) {
            return tasks(find("plants", m.group(1)), lang(m.group(2)), r.num("lat"), r.num("lng"), r.num("distance", 1000));
        }
        if ((m = match(k, "POST collab/plant/([^/]+)/tasks/months/lang/([^/]+)")) != null) return vote(r, find("plants", m.group(1)), lang(m.group(2)));
        throw new Fail(404, "no such endpoint");
    }

    private static Matcher match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.matches() ? m : null;
    }

    // ---- accounts and tokens

    private Object signup(Req r) {
        JsonObject b = r.obj();
        if (outdated(str(b, "user_app_version"), str(b, "user_system"))) throw new Fail(400, "outdated app");
        String email = normal(str(b, "user_mail"));
        if (email == null || blank(str(b, "user_password"))) throw new Fail(400, "e-mail and password expected");
        if (account(email) != null) throw new Fail(409, "e-mail exists");
        newAccount(email, str(b, "user_name"), b).password = str(b, "user_password");
        Code c = new Code(token(), Long.MAX_VALUE);
        confirmCodes.put(email, c);
        log("mail to " + email + ": confirm at " + r.base() + "authentication/confirm?code=" + c.code);
        return null;
    }

    private Object confirm(Req r) {
        for (Map.Entry<String, Code> e : confirmCodes.entrySet()) {
            if (e.getValue().code.equals(r.q("code"))) {
                account(e.getKey()).verified = true;
                confirmCodes.remove(e.getKey());
                return page("OK", "E-mail confirmed.");
            }
        }
        throw new Fail(404, "unknown code");
    }

    private Object login(Req r) {
        JsonObject b = r.obj();
        Account a = account(normal(str(b, "email")));
        if (a == null) throw new Fail(404, "unknown login");
        if (a.password == null || !a.password.equals(str(b, "password"))) throw new Fail(401, "wrong password");
        if (!a.verified) throw new Fail(403, "e-mail not confirmed");
        return issue(a);
    }

    private Object providerLogin(Req r, String provider) {
        if (!provider.equals("google") && !provider.equals("facebook")) throw new Fail(404, "unknown provider");
        JsonObject b = r.obj();
        if (outdated(str(b, "user_app_version"), str(b, "user_system"))) throw new Fail(400, "outdated app");
        String[] who = idTokens.get(provider + " " + r.header("X-ID-TOKEN"));
        if (who == null) throw new Fail(401, "unknown id token");
        Account a = account(who[0]) != null ? account(who[0]) : newAccount(who[0], who[1], b);
        a.verified = true;
        if (str(b, "user_reg_id") != null) a.regId = str(b, "user_reg_id");
        return issue(a);
    }

    private Object refresh(Req r) {
        Token t = refreshTokens.remove(bearer(r));
        if (t == null || t.until < System.currentTimeMillis()) throw new Fail(401, "refresh token expired or unknown");
        accessTokens.remove(t.pair);
        return issue(accounts.get(t.user));
    }

    private Object logout(Req r) {
        Token t = accessTokens.remove(bearer(r));
        if (t == null) throw new Fail(401, "not logged in");
        refreshTokens.remove(t.pair);
        return null;
    }

    private Object forgotten(Req r) {
        String email = normal(str(r.obj(), "email"));
        if (account(email) == null) throw new Fail(404, "unknown login");
        Code c = new Code(String.format("%06d", random.nextInt(1_000_000)), System.currentTimeMillis() + HOUR);
        resetCodes.put(email, c);
        log("mail to " + email + ": password reset code " + c.code);
        return null;
    }

    private Object reset(Req r) {
        JsonObject b = r.obj();
        for (Map.Entry<String, Code> e : resetCodes.entrySet()) {
            if (e.getValue().code.equals(str(b, "code")) && e.getValue().until > System.currentTimeMillis()) {
                if (blank(str(b, "password"))) throw new Fail(400, "password expected");
                Account a = account(e.getKey());
                resetCodes.remove(e.getKey());
                a.password = str(b, "password");
                a.verified = true;
                accessTokens.values().removeIf(t -> t.user == a.id);
                refreshTokens.values().removeIf(t -> t.user == a.id);
                return issue(a);
            }
        }
        throw new Fail(401, "wrong or expired code");
    }

    private Map<String, String> issue(Account a) {
        String access = token(), refresh = token();
        long now = System.currentTimeMillis();
        accessTokens.put(access, new Token(a.id, now + Long.getLong("stub.tokenSeconds", 3600) * 1000, refresh));
        refreshTokens.put(refresh, new Token(a.id, now + 30 * 24 * HOUR, access));
        return Map.of("token", "Bearer " + access, "refresh_token", "Bearer " + refresh);
    }

    /** The logged-in account: none without a bearer (401 if required), 401 for an unknown or expired one. */
    private Account user(Req r, boolean required) {
        String token = bearer(r);
        if (token == null && required) throw new Fail(401, "login needed");
        if (token == null) return null;
        Token t = accessTokens.get(token);
        if (t == null || t.until < System.currentTimeMillis()) throw new Fail(401, "token expired or unknown");
        return accounts.get(t.user);
    }

    private static String bearer(Req r) {
        String h = r.header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    private Account newAccount(String email, String name, JsonObject bean) {
        Account a = new Account();
        a.id = nextId++;
        a.email = email;
        a.name = blank(name) ? email.replaceAll("@.*", "") : name;
        a.picture = str(bean, "user_picture_url");
        a.regId = str(bean, "user_reg_id");
        seed.getAsJsonArray("admins").forEach(e -> a.admin |= e.getAsString().equals(email));
        accounts.put(a.id, a);
        return a;
    }

    private Account account(String email) {
        for (Account a : accounts.values()) if (a.email.equals(email)) return a;
        return null;
    }

    private static Map<String, Object> userJson(Account a, boolean self) {
        return map("user_id", a.id, "user_mail", self ? a.email : null, "user_time", a.created, "user_name", a.name,
                "user_picture_url", a.picture, "user_admin", a.admin, "user_email_verified", a.verified);
    }

    // ---- users (devices), versions, ads

    private Object createUser(Req r) {
        JsonObject b = r.obj();
        long id = b.has("user_id") && !b.get("user_id").isJsonNull() ? b.get("user_id").getAsLong() : -1;
        if (!devices.containsKey(id)) id = nextId++;
        devices.put(id, b);
        return Map.of("user_id", id);
    }

    /** True when the version is below the oldest one the seed still supports for that system. */
    private boolean outdated(String version, String system) {
        JsonObject min = seed.getAsJsonObject("minVersion");
        String key = system == null ? "android" : system.toLowerCase(Locale.ROOT);
        if (version == null || !min.has(key)) return false;
        String[] v = version.split("\\."), m = min.get(key).getAsString().split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? leadingInt(v[i]) : 0, b = i < m.length ? leadingInt(m[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    private static int leadingInt(String s) {
        Matcher m = Pattern.compile("^\\d+").matcher(s.trim());
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    /** An ad in the asked language that this token has not seen lately (its page's init reports the view), or none. */
    private Object ad(Req r) {
        String lang = lang(r.q("lang"));
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            Long seen = adViews.get(str(ad, "id") + " " + r.q("tokenId"));
            if (!ad.getAsJsonObject("title").has(lang) || seen != null && System.currentTimeMillis() - seen < ad.get("hoursBetween").getAsLong() * HOUR) continue;
            return map("id", ad.get("id").getAsLong(), "url", r.base() + "adservice/page/" + str(ad, "id") + "?lang=" + lang, "external", false);
        }
        return null;
    }

    private Object adPage(Req r, JsonObject ad) {
        String lang = lang(r.q("lang"));
        return page(text(ad, "title", lang), text(ad, "text", lang) + "<script>function init(token, id) { var x = new XMLHttpRequest();"
                + " x.open('POST', '" + APP + "adservice/view?ad=' + id + '&tokenId=' + encodeURIComponent(token)); x.send(); }</script>");
    }

    /** Called by the ad page's init(token, id): the ad counts as seen by that token. */
    private Object adView(Req r) {
        JsonObject ad = find("ads", String.valueOf(r.id("ad")));
        if (blank(r.q("tokenId"))) throw new Fail(400, "tokenId expected");
        adViews.put(str(ad, "id") + " " + r.q("tokenId"), System.currentTimeMillis());
        return null;
    }

    private static Blob page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body style=\"font-family:sans-serif;background:#E8F5E9;color:#1B5E20\"><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return new Blob("text/html; charset=utf-8", html.getBytes(UTF8));
    }

    // ---- forum

    private Object categories(Req r) {
        Account viewer = user(r, false);
        List<Object> out = new ArrayList<>();
        for (JsonObject c : categoriesIn(lang(r.q("lang")))) out.add(categoryJson(c, viewer));
        return out;
    }

    /** The categories of a language's forum; the English one for a language without its own. */
    private List<JsonObject> categoriesIn(String lang) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("categories")) if (str(e.getAsJsonObject(), "lang").equals(lang)) out.add(e.getAsJsonObject());
        return out.isEmpty() && !lang.equals("en") ? categoriesIn("en") : out;
    }

    private Map<String, Object> categoryJson(JsonObject c, Account viewer) {
        long id = c.get("id").getAsLong();
        int threads = 0, count = 0;
        boolean unread = false;
        Post last = null;
        for (Topic t : topics.values()) {
            if (t.category != id) continue;
            threads++;
            unread |= unread(t, viewer);
            for (Post p : postsOf(t)) {
                count++;
                last = last == null || p.id > last.id ? p : last;
            }
        }
        return map("id", id, "name", str(c, "name"), "description", str(c, "description"), "countThreads", threads, "countPosts", count,
                "lastDate", last == null ? null : last.date, "lastUsername", last == null ? null : accounts.get(last.user).name, "unread", unread);
    }

    private List<Map<String, Object>> labels(String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("labels")) out.add(map("id", e.getAsJsonObject().get("id").getAsLong(), "name", text(e.getAsJsonObject(), "name", lang)));
        return out;
    }

    private List<Post> postsOf(Topic t) {
        List<Post> out = new ArrayList<>();
        for (Post p : posts.values()) if (p.topic == t.id) out.add(p);
        return out;
    }

    /** Whether the thread has a post by someone else that the viewer has not fetched yet. */
    private boolean unread(Topic t, Account viewer) {
        if (viewer == null) return false;
        long seen = lastRead.getOrDefault(viewer.id + " " + t.id, 0L);
        return postsOf(t).stream().anyMatch(p -> p.id > seen && p.user != viewer.id);
    }

    private Map<String, Object> threadJson(Topic t, Account viewer) {
        List<Post> ps = postsOf(t);
        Post first = ps.isEmpty() ? null : ps.get(0), last = ps.isEmpty() ? null : ps.get(ps.size() - 1);
        JsonObject c = find("categories", String.valueOf(t.category));
        Account lastUser = last == null ? null : accounts.get(last.user);
        List<Map<String, Object>> labels = labels(str(c, "lang"));
        labels.removeIf(l -> !t.labels.contains((Long) l.get("id")));
        return map("id", t.id, "created_date", t.created, "title", t.title,
                "user", userJson(accounts.get(t.user), viewer != null && viewer.id == t.user), "count_posts", ps.size(),
                "textFirstPost", first == null ? null : first.text, "labels", labels, "dateLastPost", last == null ? null : last.date,
                "textLastPost", last == null ? null : last.text, "category", categoryJson(c, viewer),
                "usernameLastPost", lastUser == null ? null : lastUser.name, "userPictureLastPost", lastUser == null ? null : lastUser.picture,
                "unread", unread(t, viewer));
    }

    private Map<String, Object> postJson(Post p, Account viewer) {
        return map("id", p.id, "text", p.text, "pictureUrl", p.picture, "datePosted", p.date,
                "user", userJson(accounts.get(p.user), viewer != null && viewer.id == p.user));
    }

    /** A category's threads, latest activity first. */
    private Object threads(Req r) {
        Account viewer = user(r, false);
        long category = find("categories", String.valueOf(r.id("category"))).get("id").getAsLong();
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) if (t.category == category) list.add(t);
        list.sort(Comparator.comparing((Topic t) -> postsOf(t).isEmpty() ? t.created : postsOf(t).get(postsOf(t).size() - 1).date)
                .thenComparing(t -> t.id).reversed());
        List<Object> out = new ArrayList<>();
        for (int i = (int) Math.max(0, r.num("offset", 0)); i < list.size() && out.size() < r.num("limit", 39); i++) out.add(threadJson(list.get(i), viewer));
        return out;
    }

    private Topic topic(long id) {
        if (!topics.containsKey(id)) throw new Fail(404, "no such thread");
        return topics.get(id);
    }

    /** A thread's posts, newest first (the app lists them bottom-up); they count as read by the viewer from now on. */
    private Object posts(Req r) {
        Account viewer = user(r, false);
        Topic t = topic(r.id("threadId"));
        List<Object> out = new ArrayList<>();
        for (Post p : postsOf(t)) {
            out.add(0, postJson(p, viewer));
            if (viewer != null) lastRead.merge(viewer.id + " " + t.id, p.id, Math::max);
        }
        return out;
    }

    private Post addPost(Topic t, Account a, String text, String picture) {
        Post p = new Post();
        p.id = nextId++;
        p.topic = t.id;
        p.user = a.id;
        p.text = text;
        p.picture = picture;
        posts.put(p.id, p);
        lastRead.put(a.id + " " + t.id, p.id);
        return p;
    }

    private Object createThread(Req r) {
        Account a = user(r, true);
        JsonObject b = r.obj();
        if (blank(str(b, "title")) || blank(str(b, "textFirstPost"))) throw new Fail(400, "title and first post expected");
        if (!b.has("category") || !b.get("category").isJsonObject()) throw new Fail(400, "category expected");
        Topic t = new Topic();
        t.category = find("categories", str(b.getAsJsonObject("category"), "id")).get("id").getAsLong();
        for (JsonElement e : b.has("labels") && b.get("labels").isJsonArray() ? b.getAsJsonArray("labels") : new JsonArray()) {
            long id = find("labels", str(e.getAsJsonObject(), "id")).get("id").getAsLong();
            if (!t.labels.contains(id)) t.labels.add(id);
        }
        t.id = nextId++;
        t.user = a.id;
        t.title = str(b, "title").trim();
        topics.put(t.id, t);
        addPost(t, a, str(b, "textFirstPost"), null);
        return threadJson(t, a);
    }

    private Object createPost(Req r) {
        Account a = user(r, true);
        Topic t = topic(r.id("threadId"));
        JsonObject b = r.obj();
        if (blank(str(b, "text"))) throw new Fail(400, "text expected");
        return postJson(addPost(t, a, str(b, "text"), str(b, "pictureUrl")), a);
    }

    private Object forumPhoto(Req r) {
        user(r, true);
        return r.base() + "files/" + store(multipart(r).get("photo_fileStream"));
    }

    private Object deleteThread(Req r) {
        Account a = user(r, true);
        Topic t = topic(r.id("threadId"));
        if (t.user != a.id && !a.admin) throw new Fail(403, "not your thread");
        topics.remove(t.id);
        posts.values().removeIf(p -> p.topic == t.id);
        return null;
    }

    private Object deletePost(Req r) {
        Account a = user(r, true);
        Post p = posts.get(r.id("postId"));
        if (p == null) throw new Fail(404, "no such post");
        if (p.user != a.id && !a.admin) throw new Fail(403, "not your post");
        posts.remove(p.id);
        return null;
    }

    private Object unread(Req r) {
        Account viewer = user(r, false);
        boolean unread = false;
        for (JsonObject c : categoriesIn(lang(r.q("lang")))) {
            for (Topic t : topics.values()) unread |= t.category == c.get("id").getAsLong() && unread(t, viewer);
        }
        return Map.of("unread", unread);
    }

    // ---- collaborative plants

    private Object plants(Req r, String lang) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("plants")) {
            JsonObject p = e.getAsJsonObject();
            out.add(map("imageUrl", r.base() + "files/plant-" + str(p, "id") + ".png", "name", text(p, "name", lang), "id", p.get("id").getAsLong()));
        }
        out.sort(Comparator.comparing(m -> ((String) m.get("name")).toLowerCase(Locale.ROOT)));
        return out;
    }

    private static Object details(JsonObject plant, String lang) {
        return map("description", text(plant, "description", lang), "associations", text(plant, "associations", lang),
                "infoMacros", plant.getAsJsonObject("infoMacros"));
    }

    private static List<Long> taskIds(JsonObject plant) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : plant.getAsJsonArray("tasks")) ids.add(e.getAsJsonArray().get(0).getAsLong());
        return ids;
    }

    /** Each task with, per month, how many gardeners within distance km chose it, and how many voted. */
    private Object tasks(JsonObject plant, String lang, double lat, double lng, double distance) {
        List<Object> tasks = new ArrayList<>();
        for (long task : taskIds(plant)) {
            int[] months = new int[12];
            int total = 0;
            for (Vote v : votes) {
                if (v.plant != plant.get("id").getAsLong() || v.task != task || km(lat, lng, v.lat, v.lng) > distance) continue;
                total++;
                v.months.forEach(m -> months[m]++);
            }
            tasks.add(map("id", task, "name", text(find("tasks", String.valueOf(task)), "name", lang), "months", months, "totalVoted", total));
        }
        JsonObject c = plant.getAsJsonObject("conditions");
        return map("descriptionAction", text(plant, "descriptionAction", lang), "tasks", tasks, "conditions", map("cmDifference", c.get("cmDifference"),
                "monthsDuration", c.get("monthsDuration"), "height", c.get("height"), "condition", text(c, "condition", lang)));
    }

    /** The logged-in gardener's months for some tasks, here; each replaces their earlier vote on that task. */
    private Object vote(Req r, JsonObject plant, String lang) {
        Account a = user(r, true);
        double lat = r.num("lat"), lng = r.num("lng");
        if (!r.json().isJsonArray()) throw new Fail(400, "list of tasks expected");
        List<Vote> add = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray()) {
            long task = e.getAsJsonObject().get("id").getAsLong();
            if (!taskIds(plant).contains(task)) throw new Fail(400, "no task " + task + " for this plant");
            JsonElement months = e.getAsJsonObject().get("monthsArray");
            List<Integer> list = months == null || months.isJsonNull() ? List.of() : ints(months.getAsJsonArray());
            if (list.stream().anyMatch(m -> m < 0 || m > 11)) throw new Fail(400, "months are 0 to 11");
            add.add(new Vote(plant.get("id").getAsLong(), task, "user" + a.id, lat, lng, list.stream().distinct().toList()));
        }
        for (Vote v : add) {
            votes.removeIf(o -> o.plant == v.plant && o.task == v.task && o.voter.equals(v.voter));
            votes.add(v);
        }
        return tasks(plant, lang, lat, lng, 1000);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- community photos

    /** Photos of the asked country first, then the others, newest first. */
    private Object photos(Req r) {
        String country = r.q("user_country_iso") == null ? "" : r.q("user_country_iso");
        List<Photo> list = new ArrayList<>(photos.values());
        list.sort(Comparator.comparing((Photo p) -> !country.equalsIgnoreCase(p.country)).thenComparing(p -> -p.date));
        List<Object> out = new ArrayList<>();
        for (Photo p : list.subList(0, (int) Math.min(list.size(), Math.max(1, Math.min(100, r.num("photo_quantity", 30)))))) {
            out.add(map("photo_date", p.date, "photo_latitude", p.lat, "photo_longitude", p.lng, "photo_comment", p.comment,
                    "photo_user_name", p.user, "photo_filename", r.base() + "files/" + p.file, "photo_likes", p.likes, "photo_id", p.id));
        }
        return Map.of("photosList", out);
    }

    private Object like(Req r) {
        JsonObject b = r.obj();
        Photo p = b.has("photo_id") ? photos.get(b.get("photo_id").getAsLong()) : null;
        if (p == null) throw new Fail(404, "no such photo");
        p.likes++;
        return null;
    }

    private Object sendPhoto(Req r) {
        Account a = user(r, true);
        Map<String, byte[]> parts = multipart(r);
        Photo p = new Photo();
        p.file = store(parts.get("photo_fileStream"));
        p.id = nextId++;
        p.date = System.currentTimeMillis();
        p.comment = part(parts, "photo_comment");
        p.lat = number(part(parts, "photo_latitude"));
        p.lng = number(part(parts, "photo_longitude"));
        p.user = blank(part(parts, "photo_user_name")) ? a.name : part(parts, "photo_user_name");
        p.email = blank(part(parts, "photo_user_email")) ? a.email : part(parts, "photo_user_email");
        p.country = blank(part(parts, "photo_country_iso")) ? "" : part(parts, "photo_country_iso").trim().toUpperCase(Locale.ROOT);
        photos.put(p.id, p);
        return null;
    }

    private static String part(Map<String, byte[]> parts, String name) {
        return parts.get(name) == null ? null : new String(parts.get(name), UTF8);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- files and multipart

    /** Keeps an uploaded picture, served at files/NAME; the type comes from the bytes. */
    private String store(byte[] data) {
        if (data == null || data.length == 0) throw new Fail(400, "photo_fileStream expected");
        String head = new String(data, 0, Math.min(12, data.length), StandardCharsets.ISO_8859_1);
        String ext = head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00FF\u00D8") ? "jpeg" : head.startsWith("GIF") ? "gif"
                : head.startsWith("WEBP", 8) ? "webp" : "bin";
        String name = nextId++ + "." + ext;
        files.put(name, new Blob(ext.equals("bin") ? "application/octet-stream" : "image/" + ext, data));
        return name;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !bm.find()) throw new Fail(400, "multipart body expected");
        byte[] b = r.body, delim = ("--" + bm.group(1)).getBytes(UTF8);
        Map<String, byte[]> parts = new HashMap<>();
        for (int i = indexOf(b, delim, 0), next; i >= 0; i = next) {
            int start = i + delim.length + 2, headEnd = indexOf(b, "\r\n\r\n".getBytes(UTF8), start);
            next = indexOf(b, delim, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            Matcher nm = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(new String(b, start, headEnd - start, UTF8));
            if (nm.find()) parts.put(nm.group(1), Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2)));
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A solid-colour PNG placeholder, for the seeded photos and plants, which come without a picture file. */
    static Blob png(String hex, int w, int h) {
        int rgb = Integer.parseInt(hex.substring(1), 16);
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < 3 * w; x++) row[1 + x] = (byte) (rgb >> (16 - 8 * (x % 3)));
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            for (int y = 0; y < h; y++) d.write(row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Blob("image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(UTF8));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(UTF8));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- small helpers

    /** The seed entry of that list with that id. */
    private JsonObject find(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Fail(404, "no such entry in " + list + ": " + id);
    }

    /** A JSON object from keys and values in turn; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    static String str(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** The text of a per-language object ({"fr": ..., "en": ...}), in English when that language is missing. */
    static String text(JsonObject o, String key, String lang) {
        JsonObject t = o.getAsJsonObject(key);
        return str(t, t.has(lang) ? lang : "en");
    }

    static String lang(String l) { return l == null || l.length() < 2 ? "en" : l.substring(0, 2).toLowerCase(Locale.ROOT); }
    private static boolean blank(String s) { return s == null || s.isBlank(); }
    private static String normal(String email) { return blank(email) ? null : email.trim().toLowerCase(Locale.ROOT); }

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static void log(String s) { System.out.println("[stub backend] " + s); }
}

/*
 * Stand-in for the app's backend server (Constant.Host), which can't be had here, and for Qiniu's
 * form upload. A small HTTP server on 127.0.0.1 and a free port (the JDK's com.sun.net.httpserver),
 * started once per JVM. Its state lives in memory, seeded from the JSON files in stubs/server/seed/,
 * and every reply is computed from that state and the request, in the app's {code,msg,data}
 * envelope, unless a handler answers Raw (the update centre's version check in XUpdate's own form,
 * the rich-text pages as HTML). start() sets the system
 * properties hdzx.host (read by Constant.Host), hdzx.qiniu.upload (read by QiNiuFileUploadManager)
 * and hdzx.update (read by MainActivity) before the app loads Constant.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** One endpoint: returns the reply's data, or throws ApiError for a non-200 code. */
    public interface Handler {
        Object handle(Req r) throws ApiError;
    }

    public static final class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A handler's reply sent as it is, outside the {code,msg,data} envelope. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, String text) {
            this.type = type;
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A request as the handlers see it: form, query and JSON parameters, and the caller. */
    public static final class Req {
        public final Map<String, String> p = new ConcurrentHashMap<>();
        public JsonObject json;
        public JsonObject user;
        public String token;

        public String get(String key) {
            if (p.containsKey(key)) return p.get(key);
            if (json != null && json.has(key) && !json.get(key).isJsonNull()) {
                JsonElement e = json.get(key);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String get(String key, String def) {
            String v = get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user; a request without a valid token header gets code 401. */
        public JsonObject user() throws ApiError {
            if (user == null) throw new ApiError(401, "请先登录");
            return user;
        }

        public String userId() throws ApiError {
            return user().get("userid").getAsString();
        }

        /** A JSON array parameter, empty when it isn't sent. */
        public JsonArray array(String key) {
            return json != null && json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
        }
    }

    /** A request the stand-in received, kept so that tests can check what the app sent. */
    public static final class Received {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Received(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private static BackendServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject db = new JsonObject();
    private final JsonObject seed = new JsonObject();
    public final String base;
    public final List<Received> received = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the stand-in once per JVM and points the app's settings at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        loadSeed();
        reset();
        route("api.setting/rich", r -> new Raw("text/html; charset=utf-8", richText(r.get("key", ""))));
        UpdateApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        CourseApi.register(this);
        MyApi.register(this);
        CircleApi.register(this);
        MainApi.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.setProperty("hdzx.host", base);
        System.setProperty("hdzx.qiniu.upload", "127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("hdzx.update", base + "api.version/update");
    }

    /** Back to the seeded state: every test starts from the same data, with nobody logged in. */
    public synchronized void reset() {
        for (String key : new ArrayList<>(db.keySet())) db.remove(key);
        for (Map.Entry<String, JsonElement> e : seed.deepCopy().entrySet()) db.add(e.getKey(), e.getValue());
        tokens.clear();
        smsCodes.clear();
        received.clear();
    }

    public void route(String path, Handler h) {
        routes.put(path.startsWith("/") ? path : "/" + path, h);
    }

    // ---- state -------------------------------------------------------------------------------

    /** Reads the seed files once; reset() copies them into the state. */
    private void loadSeed() throws IOException {
        File dir = new File(System.getProperty("hdzx.seed", "stubs/server/seed"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IOException("no seed files in " + dir.getAbsolutePath());
        for (File f : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{host}", base);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                seed.add(e.getKey(), e.getValue());
            }
        }
    }

    /** A list in the state (created empty when the seed has none). */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** A user by id, or an empty object when there is none (a deleted account). */
    public JsonObject user(String id) {
        JsonObject u = find("users", "userid", id);
        return u == null ? new JsonObject() : u;
    }

    public JsonObject require(String table, String key, String value) throws ApiError {
        JsonObject o = value == null ? null : find(table, key, value);
        if (o == null) throw new ApiError(0, "数据不存在");
        return o;
    }

    /** The row with the value, when it belongs to the logged-in user. */
    public JsonObject owned(String table, String key, String value, Req r) throws ApiError {
        String uid = r.userId();
        JsonObject o = require(table, key, value);
        if (!uid.equals(str(o, "userid"))) throw new ApiError(0, "数据不存在");
        return o;
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first row that passes the filter, or null. */
    public JsonObject first(String table, Predicate<JsonObject> keep) {
        List<JsonObject> l = filter(table, keep);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds the row, or removes it when one with the same values is there; answers whether it is there now. */
    public boolean toggle(String table, JsonObject row) {
        List<JsonObject> found = filter(table, o -> {
            for (String k : row.keySet()) if (!str(o, k).equals(str(row, k))) return false;
            return true;
        });
        if (found.isEmpty()) table(table).add(row);
        else for (JsonObject o : found) table(table).remove(o);
        return found.isEmpty();
    }

    /** The next numeric id of a table's key field. */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull()) {
                try {
                    max = Math.max(max, Integer.parseInt(v.getAsString()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return max + 1;
    }

    /** The page the request asks for (page from 1, page_size or limit, 10 by default). */
    public JsonArray page(List<JsonObject> all, Req r) {
        return page(all, r, o -> o);
    }

    /** The page the request asks for, each row shown through the view. */
    public JsonArray page(List<JsonObject> all, Req r, Function<JsonObject, JsonObject> view) {
        int size = r.num("page_size", r.num("limit", r.num("pageSize", 10)));
        int page = Math.max(1, r.num("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(view.apply(all.get(i)));
        return out;
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    public static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // ---- users and codes ---------------------------------------------------------------------

    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    public String issueSmsCode(String mobile) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last issued for a mobile, as the user would read it in the SMS. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public boolean checkSmsCode(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    /** The last request received on a path, or null. */
    public Received last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.endsWith(path)) return received.get(i);
        }
        return null;
    }

    public String fileUrl(String key) {
        return base + "files/" + key;
    }

    public byte[] storedFile(String key) {
        return files.get(key);
    }

    /** Stores a file served at fileUrl(key). */
    public void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] f = files.get(path.substring("/files/".length()));
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
                return;
            }
            if (type.startsWith("multipart/form-data")) {
                qiniuUpload(ex, type, body);
                return;
            }
            Req r = new Req();
            parse(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.trim().startsWith("{")) {
                try {
                    r.json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    parse(text, r.p);
                }
            } else {
                parse(text, r.p);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            r.token = token;
            if (token != null && tokens.containsKey(token)) {
                r.user = find("users", "userid", tokens.get(token));
            }
            received.add(new Received(path, new java.util.HashMap<>(r.p), text));
            Handler h = routes.get(path);
            JsonObject reply;
            if (h == null) {
                reply = obj("code", 404, "msg", "接口不存在：" + path);
            } else {
                try {
                    Object data;
                    // One request at a time changes the state, and tests read it (find, filter) between them.
                    synchronized (this) {
                        data = h.handle(r);
                    }
                    if (data instanceof Raw) {
                        send(ex, 200, ((Raw) data).type, ((Raw) data).bytes);
                        return;
                    }
                    reply = obj("code", 200, "msg", "操作成功");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                } catch (ApiError e) {
                    reply = obj("code", e.code, "msg", e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String richText(String key) {
        JsonObject pages = db.has("rich_text") ? db.getAsJsonObject("rich_text") : new JsonObject();
        String content = pages.has(key) ? pages.get(key).getAsString() : "";
        return "<html><head><meta charset=\"utf-8\"></head><body>" + content + "</body></html>";
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small solid picture whose colour follows its name, so that different pictures differ. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Qiniu's form upload: multipart fields token, key and file; answers {key, hash}. */
    private void qiniuUpload(HttpExchange ex, String type, byte[] body) throws IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String latin = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new java.util.HashMap<>();
        byte[] file = null;
        for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) continue;
            if (m.group(1).equals("file")) file = value.getBytes(StandardCharsets.ISO_8859_1);
            else fields.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        String token = fields.get("token");
        JsonObject reply;
        int status;
        if (file == null || token == null || !token.startsWith("qiniu-")) {
            status = 401;
            reply = obj("error", "bad token or no file");
        } else {
            String key = fields.getOrDefault("key", "upload/" + UUID.randomUUID());
            files.put(key, file);
            status = 200;
            reply = obj("key", key, "hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        }
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static List<JsonObject> sorted(List<JsonObject> list, java.util.Comparator<JsonObject> c) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(c);
        return Collections.unmodifiableList(out);
    }
}

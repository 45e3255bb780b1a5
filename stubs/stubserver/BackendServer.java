/*
 * Stand-in for the app's backend: the HTTP server behind Api.BASE_URL
 * (Constant.BASE_HOST + "/vliveshow-api-app/v1/"), Api.URL, COURSEH5 and the avatar and image paths.
 * Not a rebuild of that server: it answers each path of network/IVLiveService from small JSON files
 * (stubserver/data/*.json on the class path), held in memory and changed by the write calls.
 * Routes.java holds the handlers. Answers are HttpResult-shaped:
 * {"error_code":0,"message":"...","results":...}. Image paths answer a generated placeholder (or the
 * image uploaded there), other paths outside the API a small HTML page.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    static final String BASE = "/vliveshow-api-app/v1/";
    static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
    /** The data files, stubserver/data/NAME.json. */
    static final String[] FILES = {"config", "users", "lives", "channels", "courses", "lessons", "columns", "gifts"};

    final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Map<String, JsonElement> data = new HashMap<>();
    /** Issued tokens → user id. */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Last verification code sent to each phone. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The raw query of the last request to each path (for tests). */
    final Map<String, String> queries = new ConcurrentHashMap<>();
    /** Images uploaded by the app, by request path. */
    final Map<String, byte[]> files = new HashMap<>();
    final long startTime = System.currentTimeMillis();
    private int seq = 300000;
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer server;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a nonzero error_code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: query, form and multipart text values in p, a JSON body, uploaded files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        Matcher path;
        JsonObject user;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String var(int n) {
            return path.group(n);
        }

        /** The user of the token; without one the app is told to log in again. */
        JsonObject me() {
            if (user == null) throw new Fail(20001, "登录已失效，请重新登录");
            return user;
        }
    }

    private BackendServer(int port) throws IOException {
        for (String name : FILES) {
            try (InputStream in = BackendServer.class.getResourceAsStream("data/" + name + ".json")) {
                data.put(name, times(new JsonParser().parse(new InputStreamReader(in, UTF8))));
            }
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) data.get("config")).getAsJsonObject("tokens").entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsInt());
        }
        new Routes(this).install();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[stubserver] listening on " + s.getHost() + "  (run the app with -Dbackend.host=" + s.getHost() + ")");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getHost() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to this phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The raw query string of the last request to this path (e.g. BASE + "channel/list"), or null. */
    public String lastQuery(String path) {
        return queries.get(path);
    }

    /** The live data of one file (e.g. "users"), for tests that set up a case. */
    public JsonElement data(String name) {
        return data.get(name);
    }

    void on(String method, String path, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)")), h});
    }

    /**
     * Does over IM what the backend does there, through the IM stand-in's hook in the app's process
     * (com.tencent.TIMManager.SERVER_HOOK); run on its own, with no app in its process, it does nothing.
     */
    @SuppressWarnings("unchecked")
    void im(String... args) {
        Object hook = System.getProperties().get("stubs.tim.server");
        if (hook != null) ((java.util.function.Consumer<String[]>) hook).accept(args);
    }

    int next() {
        return ++seq;
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** In the data files a time is written "now", "now+N" or "now-N" (N minutes from server start). */
    private JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) c.setValue(times(c.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, times(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("now([+-]\\d+)?")) {
            String n = e.getAsString().substring(3).replace("+", "");
            return new JsonPrimitive(startTime + (n.isEmpty() ? 0 : Long.parseLong(n)) * 60000L);
        }
        return e;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        queries.put(path, String.valueOf(ex.getRequestURI().getRawQuery()));
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = request(ex);
            if (path.matches(".*\\.(png|jpe?g|webp|gif)$")) {
                type = path.endsWith(".gif") ? "image/gif" : "image/png";
                out = image(path);
            } else if (!path.startsWith(BASE)) {
                type = "text/html; charset=utf-8";
                out = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>占位页面：" + path
                        + "</p></body></html>").getBytes(UTF8);
            } else {
                Object[] route = route(ex.getRequestMethod(), path.substring(BASE.length()), r);
                if (route == null) {
                    status = 404;
                    out = answer(10001, "no such path: " + ex.getRequestMethod() + " " + path, null);
                } else {
                    out = answer(0, "成功", ((Handler) route[2]).handle(r));
                }
            }
        } catch (Fail f) {
            out = answer(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = answer(10001, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Finds the route and the user of the token; an unknown token answers 20001. */
    private Object[] route(String method, String path, Req r) {
        for (Object[] route : routes) {
            r.path = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(method) && r.path.matches()) {
                if (!r.s("token").isEmpty()) {
                    Integer id = tokens.get(r.s("token"));
                    if (id == null) throw new Fail(20001, "登录已失效，请重新登录");
                    for (JsonElement u : (JsonArray) data.get("users")) {
                        if (u.getAsJsonObject().get("id").getAsInt() == id) r.user = u.getAsJsonObject();
                    }
                }
                return route;
            }
        }
        return null;
    }

    private byte[] answer(int code, String message, Object results) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("message", message);
        o.add("results", clean(results instanceof JsonElement ? (JsonElement) results : gson.toJsonTree(results)));
        return gson.toJson(o).replace("{host}", getHost()).getBytes(UTF8);
    }

    /** A copy without the server's own keys (those starting with "_"). */
    private JsonElement clean(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (!c.getKey().startsWith("_")) o.add(c.getKey(), clean(c.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) a.add(clean(c));
            return a;
        }
        return e;
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        String body = new String(buf.toByteArray(), LATIN1);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
                if (!name.find()) continue;
                byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(LATIN1);
                if (part.substring(0, head).contains("filename=")) r.files.put(name.group(1), value);
                else r.p.put(name.group(1), new String(value, UTF8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(buf.toByteArray(), UTF8), r.p);
        } else if (body.trim().startsWith("{")) {
            r.body = new JsonParser().parse(new String(buf.toByteArray(), UTF8)).getAsJsonObject();
        }
        return r;
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            if (!p.containsKey(k)) p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** The image uploaded to this path, or a one-colour 64x64 placeholder. */
    private byte[] image(String path) throws IOException {
        byte[] b = files.get(path);
        if (b != null) return b;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(path.hashCode() | 0x404040));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, path.endsWith(".gif") ? "gif" : "png", out);
        return out.toByteArray();
    }
}

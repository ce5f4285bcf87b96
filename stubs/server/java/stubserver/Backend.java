/*
 * Stand-in for the app's backend, the server behind AppConfig.BaseUrl, which can't be had here.
 * A small working server on 127.0.0.1 (the JDK's HttpServer and fastjson), started in-process by the
 * tests and by the start command. Its in-memory store is seeded from backend-data.json. Its log
 * (System.out, also kept in memory) stands in for the SMS gateway: every verification code it
 * "sends" is written there, and lastCode() reads it back.
 *
 * This file: the server, routing, the token check, paging, the JSON and store helpers and the image
 * service. The answers themselves are in UserApi, CommunityApi, TopicApi and LaundryApi.
 * Every answer is HTTP 200 with {"code":0,...} on success and {"code":N,"msg":"..."} otherwise;
 * code 401 means the request needs a signed-in user and brought no valid token.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Backend {

    /** Items per page of every paged list (the page number comes in "pageindex", from 1). */
    static final int PAGE = 5;

    /** The server's own base address, e.g. http://127.0.0.1:18091/api; image URLs are built on it. */
    static String base;
    /** The store: one JSONArray of records per table, as read from backend-data.json. */
    static JSONObject db;
    /** Issued login tokens: token → uid. */
    static final Map<String, Integer> tokens = new HashMap<>();

    private static HttpServer server;
    private static final Map<String, Route> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final List<String> log = new ArrayList<>();
    private static int lastId = 200000;

    interface Route {
        JSONObject run(Req r) throws Exception;
    }

    /** A failed request: answered as {"code":code,"msg":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend() {
    }

    /**
     * Starts the server once (later calls do nothing), on the port and path of System property
     * banni.baseUrl. It is started from a daemon thread so that its threads are daemons too and
     * never keep the JVM alive.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URL url = new URL(System.getProperty("banni.baseUrl", "http://127.0.0.1:18091/api"));
        String path = url.getPath().replaceAll("/+$", "");
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        base = url.getProtocol() + "://" + url.getHost() + ":" + port + path;
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        }
        UserApi.register();
        CommunityApi.register();
        TopicApi.register();
        LaundryApi.register();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext(path.isEmpty() ? "/" : path, ex -> serve(ex, path.length()));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        server = s;
        log("started at " + base);
    }

    /** The last verification code "sent" to this phone, read from the log; null if none. */
    public static String lastCode(String phone) {
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).startsWith("SMS " + phone + " ")) {
                    return log.get(i).substring(log.get(i).lastIndexOf(' ') + 1);
                }
            }
        }
        return null;
    }

    static void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[backend] " + line);
    }

    static void on(String path, Route route) {
        routes.put(path, route);
    }

    private static void serve(HttpExchange ex, int pathLength) throws IOException {
        String path = ex.getRequestURI().getPath().substring(pathLength).replaceAll("/+$", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            out = image(path.substring(5));
            byte first = out.length == 0 ? 0 : out[0];
            type = first == (byte) 0x89 ? "image/png" : first == (byte) 0xFF ? "image/jpeg" : "application/octet-stream";
        } else {
            JSONObject res;
            synchronized (Backend.class) {
                try {
                    Route route = routes.get(path);
                    res = route == null ? err(404, "no such path: " + path) : route.run(new Req(ex));
                } catch (Fail f) {
                    res = err(f.code, f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    res = err(500, String.valueOf(e));
                }
            }
            log(ex.getRequestMethod() + " " + path + " -> " + res.get("code"));
            out = JSON.toJSONString(res, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** One request: its parameters from the query, a JSON object body, a form or multipart text fields (names in any case). */
    static final class Req {
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Uploaded files: {file name, bytes}. */
        final List<Object[]> files = new ArrayList<>();
        /** The parsed JSON body (a JSONArray for the requests that send a list). */
        Object body;
        /** The signed-in user of the token in "Authorization: Bearer <token>", or null. */
        final JSONObject user;

        Req(HttpExchange ex) throws IOException {
            fields(ex.getRequestURI().getRawQuery());
            byte[] data = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
            if (ct.toLowerCase().startsWith("multipart/") && b.find()) {
                multipart(data, b.group(1));
            } else if (ct.toLowerCase().contains("urlencoded")) {
                fields(new String(data, StandardCharsets.UTF_8));
            } else if (data.length > 0) {
                try {
                    body = JSON.parse(new String(data, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new Fail(1, "请求格式错误");
                }
                if (body instanceof JSONObject) {
                    for (Map.Entry<String, Object> e : ((JSONObject) body).entrySet()) {
                        if (e.getValue() != null) {
                            params.put(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                }
            }
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            Integer uid = tokens.get(auth.replaceFirst("(?i)^Bearer\\s*", ""));
            user = uid == null ? null : find("users", "uid", uid);
        }

        private void fields(String query) throws IOException {
            if (query == null) {
                return;
            }
            for (String pair : query.split("[&?]")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        private void multipart(byte[] d, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(d, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2;
                int next = indexOf(d, sep, start);
                int headEnd = indexOf(d, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(d, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(d, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.add(new Object[]{file, content});
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("(?<![A-Za-z])" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** The first of these parameters that is set and not empty, trimmed; "" if none is. */
        String s(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null && !v.trim().isEmpty() && !v.equals("null")) {
                    return v.trim();
                }
            }
            return "";
        }

        double d(String... keys) {
            String v = s(keys);
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + keys[0]);
            }
        }

        int i(String... keys) {
            return (int) d(keys);
        }

        boolean yes(String key) {
            return s(key).equalsIgnoreCase("true") || s(key).equals("1");
        }

        /** The signed-in user; a request without one is answered with code 401. */
        JSONObject me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        /** The signed-in user's id, 0 when nobody is signed in. */
        int uid() {
            return user == null ? 0 : user.getIntValue("uid");
        }
    }

    // ---- JSON answers

    /** An ordered JSON object from key, value, key, value... */
    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONObject ok(Object... kv) {
        JSONObject o = o("code", 0, "msg", "成功");
        o.putAll(o(kv));
        return o;
    }

    static JSONObject err(int code, String msg) {
        return o("code", code, "msg", msg);
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** Page "pageindex" of the list, each item shown through fn: {"data":[...],"totalpage":n,"totalcount":n}. */
    static JSONObject page(Req r, List<JSONObject> list, Function<JSONObject, Object> fn) {
        int from = (Math.max(1, r.i("pageindex")) - 1) * PAGE;
        List<JSONObject> part = from >= list.size() ? Collections.<JSONObject>emptyList() : list.subList(from, Math.min(list.size(), from + PAGE));
        return ok("data", array(part, fn), "totalpage", (list.size() + PAGE - 1) / PAGE, "totalcount", list.size());
    }

    static JSONArray array(List<JSONObject> list, Function<JSONObject, Object> fn) {
        return new JSONArray(list.stream().map(fn).collect(Collectors.toList()));
    }

    // ---- the store

    /** The records of a table (created empty when the data file has none). */
    @SuppressWarnings("unchecked")
    static List<JSONObject> rows(String table) {
        if (db.getJSONArray(table) == null) {
            db.put(table, new JSONArray());
        }
        return (List<JSONObject>) (List<?>) db.getJSONArray(table);
    }

    static List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return rows(table).stream().filter(test).collect(Collectors.toList());
    }

    static JSONObject find(String table, String key, Object value) {
        for (JSONObject o : rows(table)) {
            if (String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Like find, but a missing record fails the request with this message. */
    static JSONObject need(String table, String key, Object value, String missing) {
        JSONObject o = find(table, key, value);
        if (o == null) {
            throw fail(missing);
        }
        return o;
    }

    static int newId() {
        return ++lastId;
    }

    static boolean has(JSONObject o, String listKey, Object value) {
        JSONArray a = o.getJSONArray(listKey);
        return a != null && a.stream().anyMatch(v -> String.valueOf(v).equals(String.valueOf(value)));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- images

    /** The URL of a stored image name (names that are already URLs stay as they are). */
    static String img(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? (name == null ? "" : name) : base + "/img/" + name;
    }

    /** Keeps an uploaded file {name, bytes} and returns the name it is served under. */
    static String saveImage(Object[] file) {
        String fileName = String.valueOf(file[0]).toLowerCase();
        String name = "up" + newId() + (fileName.matches(".*\\.[a-z]{3,4}") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg");
        images.put(name, (byte[]) file[1]);
        return name;
    }

    private static byte[] image(String name) throws IOException {
        byte[] b;
        synchronized (Backend.class) {
            b = images.get(name);
        }
        return b != null ? b : png(name.hashCode());
    }

    /** A plain 64x64 PNG in one colour chosen by the seed: the placeholder for the seed data's images. */
    static byte[] png(int seed) throws IOException {
        int w = 64;
        byte[] raw = new byte[w * (1 + 3 * w)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * w);
            raw[i] = x == 0 ? 0 : (byte) (64 + ((seed >> (8 * ((x - 1) % 3))) & 0x7F));
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- bytes

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] d, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= d.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (d[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

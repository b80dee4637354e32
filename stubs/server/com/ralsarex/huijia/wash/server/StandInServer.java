package com.ralsarex.huijia.wash.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the m.carwash.example API: AccountApi, WorkerApi, BrandApi and
 * WashApi), which cannot be reached here. A test-only program on the JDK HTTP server and Gson, in
 * memory, on a free loopback port. It speaks the README's protocol: every JSON answer is HTTP 200
 * with {"code","message","data"}, code "0000" on success; picture codes are raw PNG. Sessions are a
 * JSESSIONID cookie; "v/" and "portal/rest/" paths need a logged-in session (code "401").
 * Payments are a billing service: they are recorded unpaid, and only a test's markPaid or markCardPaid
 * pays them; until then company pay and wash-card pay are refused.
 * Tests read the state through store() and the few methods below.
 */
public class StandInServer {

    /** A refusal: answered as HTTP 200 with this code and user-facing message. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer that is not the JSON envelope (PNG, HTML, uploaded file). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Session {
        String id, userId, graphCode, ticket, verifiedUser, smsToken;
        boolean needCode;
    }

    private static StandInServer instance;

    static final Gson GSON = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;
    final String origin;
    Store db = Store.load();
    String lastGraphCode;

    /** Starts the server once per JVM (class loader), and points the app at it (system property huijia.server). */
    public static synchronized StandInServer startOnce() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("huijia.server", instance.origin);
        return instance;
    }

    private StandInServer() throws Exception {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        AccountRoutes.register(this);
        WorkRoutes.register(this);
        http.start();
    }

    // ---- what tests use ----

    public String origin() {
        return origin;
    }

    public synchronized Store store() {
        return db;
    }

    /** Seed data again, no sessions: for tests that need a known state. */
    public synchronized void reset() {
        db = Store.load();
        sessions.clear();
        files.clear();
        lastGraphCode = null;
    }

    /** The code of the picture code drawn last. */
    public synchronized String lastGraphCode() {
        return lastGraphCode;
    }

    /** The code of the last SMS sent to a phone (on approval: the initial password), or null. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = db.outbox.size() - 1; i >= 0; i--) {
            if (db.outbox.get(i).phone.equals(phone)) return db.outbox.get(i).code;
        }
        return null;
    }

    public synchronized Store.Order order(String orderId) {
        return db.order(orderId);
    }

    public synchronized Store.Worker worker(String phone) {
        return db.workerByPhone(phone);
    }

    /** The billing service reports the order paid: status 50, its pay amount goes to the worker's account. */
    public synchronized void markPaid(String orderId) {
        Store.Order o = db.order(orderId);
        if (o == null || o.orderStatus != 40) throw new IllegalStateException("order not awaiting payment: " + orderId);
        o.orderStatus = 50;
        Store.Worker w = db.worker(o.workerId);
        w.remainAmount += o.payAmount;
        Store.Record rec = new Store.Record();
        rec.type = "1";
        rec.status = "已到账";
        rec.date = Store.now();
        rec.amount = "+" + o.payAmount;
        w.records.add(0, rec);
        WorkRoutes.message(db, w, "收款通知", "订单" + orderId + "收到顾客付款" + WorkRoutes.yuan(o.payAmount) + "元");
    }

    /** The billing service confirms a wash-card charge: one wash less on the card, and v/card/c2pay may answer it. */
    public synchronized void markCardPaid(String token) {
        for (Store.WashCard c : db.washCards) {
            if (c.token.equals(token)) {
                c.remainTimes = Math.max(0, c.remainTimes - 1);
                c.paidCharges++;
            }
        }
    }

    /** The registration review passes: the worker may log in with the password sent by SMS. */
    public synchronized String approve(String phone) {
        Store.Worker w = db.workerByPhone(phone);
        w.approved = true;
        w.password = code("0123456789", 6);
        db.send(phone, "3", w.password, "您的账号已审核通过，初始密码为" + w.password);
        return w.password;
    }

    // ---- routing ----

    void on(String method, String path, Handler h) {
        routes.add(new Object[]{method, path.split("/"), h});
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Object result;
            int status = 200;
            Refused refused = null;
            synchronized (this) {
                Req r = new Req(ex);
                Handler h = match(ex.getRequestMethod(), path, r);
                try {
                    if (h == null) {
                        status = 404;
                        result = new Raw("text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        if ((path.matches("/api/v3/[a-z]+/rest/v/.*") || path.startsWith("/api/v3/portal/rest/"))
                                && r.me() == null) {
                            throw new Refused("401", "请先登录");
                        }
                        result = h.handle(r);
                    }
                } catch (Refused e) {
                    refused = e;
                    result = null;
                }
            }
            byte[] out;
            String type;
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).bytes;
            } else {
                JsonObject env = new JsonObject();
                env.addProperty("code", refused == null ? "0000" : refused.code);
                env.addProperty("message", refused == null ? "成功" : refused.getMessage());
                env.add("data", GSON.toJsonTree(result));
                type = "application/json;charset=UTF-8";
                out = new GsonBuilder().serializeNulls().create().toJson(env).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Handler match(String method, String path, Req r) {
        String[] segs = path.split("/");
        for (Object[] route : routes) {
            String[] pat = (String[]) route[1];
            if (!route[0].equals(method) || pat.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{")) vars.put(pat[i].substring(1, pat[i].length() - 1), decode(segs[i]));
                else ok = pat[i].equals(segs[i]);
            }
            if (ok) {
                r.q.putAll(vars);
                return (Handler) route[2];
            }
        }
        return null;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    String code(String alphabet, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** A JSON object from key, value pairs. */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static Refused refused(String code, String message) {
        return new Refused(code, message);
    }

    static void check(boolean ok, String code, String message) {
        if (!ok) throw new Refused(code, message);
    }

    /** One request: query, path and form parameters, JSON body, multipart parts, session. */
    class Req {
        final HttpExchange ex;
        final Map<String, String> q = new LinkedHashMap<>();
        final byte[] body;
        final String contentType;
        Session session;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            String query = ex.getRequestURI().getRawQuery();
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
                body = bo.toByteArray();
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                query = (query == null ? "" : query + "&") + new String(body, StandardCharsets.UTF_8);
            }
            if (query != null) {
                for (String kv : query.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
                }
            }
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) {
                        session = sessions.get(kv[1]);
                    }
                }
            }
        }

        /** A parameter, "" when absent. */
        String param(String name) {
            String v = q.get(name);
            return v == null ? "" : v.trim();
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw refused("400", "参数" + name + "有误");
            }
        }

        JsonObject json() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            check(e.isJsonObject(), "400", "请求数据有误");
            return e.getAsJsonObject();
        }

        Store.Worker me() {
            return session == null || session.userId == null ? null : db.worker(session.userId);
        }

        /** The caller's session, a new anonymous one (with its cookie) when it has none. */
        Session session() {
            if (session == null) newSession(null);
            return session;
        }

        /** Starts a fresh session (new id) for this client, logged in as userId (or anonymous). */
        void newSession(String userId) {
            Session s = session == null ? new Session() : session;
            sessions.remove(s.id);
            s.id = code("0123456789ABCDEF", 32);
            s.userId = userId;
            sessions.put(s.id, s);
            session = s;
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/");
        }

        /** Multipart parts as {name, filename, bytes}. */
        List<Object[]> parts() {
            List<Object[]> parts = new ArrayList<>();
            int b = contentType.indexOf("boundary=");
            check(b >= 0, "400", "请选择文件");
            byte[] sep = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                parts.add(new Object[]{attr(head, "name"), attr(head, "filename"), content});
                pos = next;
            }
            return parts;
        }

        private String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) i = head.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Keeps an upload and returns the URL it is served at. */
    String keep(String filename, byte[] bytes) {
        String name = db.nextId("f") + "-" + (filename == null ? "file" : filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        boolean jpeg = bytes.length > 1 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        files.put(name, new Raw(png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", bytes));
        return origin + "/files/" + name;
    }
}

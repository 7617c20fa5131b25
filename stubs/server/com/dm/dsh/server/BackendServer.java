/*
 * Backend replacement for the app (a stand-in for its server), on the JDK's HTTP server, loopback
 * only. The API sits under HOST + "v1/": each request carries its parameters as one JSON text named
 * "data" (query for GET, form field for POST, a text part for multipart), as PublicParamsInterceptor
 * sends them; every reply is HTTP 200 {"code","message","msg","data"}. Uploaded and generated files
 * are served under HOST + "files/", the HTML pages under HOST + "pages/". State lives in State.
 */
package com.dm.dsh.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String PUBLIC_KEYS = ",system,version,user_id,user_device,jpush_device,time,";
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static String host;
    private static HttpServer server;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refusal: the reply carries this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A multipart file part. */
    static class Part {
        String name, filename;
        byte[] bytes;
    }

    static class Req {
        JsonObject data = new JsonObject();
        List<Part> files = new ArrayList<>();
        int code = 2000;
        String message = "获取成功";

        String s(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        BigDecimal money(String key) {
            return State.money(s(key).isEmpty() ? "0" : s(key));
        }

        State.User user() {
            return State.userById(s("user_id"));
        }

        State.User need() {
            State.User u = user();
            if (u == null) throw new Fail(1002, "请先登录");
            return u;
        }

        Req ok(String message) {
            this.message = message;
            return this;
        }
    }

    /** Starts the server on the loopback port (0 = any free one), or returns the running one's host URL. */
    public static synchronized String start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            host = "http://localhost:" + server.getAddress().getPort() + "/";
            server.createContext("/", BackendServer::serve);
            server.start();
            synchronized (State.class) {
                Endpoints.install();
            }
        }
        System.setProperty("dsh.host", host);
        return host;
    }

    public static void main(String[] args) {
        URI uri = URI.create(System.getProperty("dsh.host", "http://localhost:8765/"));
        System.out.println("Backend listening at " + start(uri.getPort() < 0 ? 8765 : uri.getPort()) + "v1/");
    }

    static String fileUrl(String name) {
        return host + "files/" + name;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (State.class) {
            if (path.startsWith("/v1/")) {
                out = api(ex, path.substring(4), body);
            } else if (path.startsWith("/files/") && State.files.containsKey(path.substring(7))) {
                out = State.files.get(path.substring(7));
                type = contentType(path);
            } else if (path.startsWith("/pages/") && Endpoints.PAGES.containsKey(path.substring(7))) {
                out = Endpoints.PAGES.get(path.substring(7)).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = "not found".getBytes();
                type = "text/plain";
                status = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static byte[] api(HttpExchange ex, String path, byte[] body) {
        Req r = new Req();
        // A refusal's reply has no data: the client decodes data by the endpoint's type, a list or an
        // object, and a missing one suits both (an {} where a list is due fails the whole reply).
        Object out = null;
        try {
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String data = null;
            if (ct.startsWith("multipart/")) {
                data = multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                String query = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                        : new String(body, StandardCharsets.UTF_8);
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            if (data != null && !data.isEmpty()) r.data = JsonParser.parseString(data).getAsJsonObject();
            checkSign(ex, path, r);
            Handler h = ROUTES.get(path);
            if (h == null) throw new Fail(1001, "接口不存在");
            out = h.handle(r);
        } catch (Fail f) {
            r.code = f.code;
            r.message = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            r.code = 1002;
            r.message = "参数错误";
        }
        return GSON.toJson(Endpoints.m("code", r.code, "message", r.message, "msg", r.message, "data", out)).getBytes(StandardCharsets.UTF_8);
    }

    /** Splits a multipart body: the "data" text part is returned, file parts go to r.files. */
    private static String multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String data = null;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(head, "name");
            p.filename = attribute(head, "filename");
            p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if ("data".equals(p.name)) {
                data = new String(p.bytes, StandardCharsets.UTF_8);
            } else {
                r.files.add(p);
            }
            at = next;
        }
        return data;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf("; " + name + "=\"");
        return i < 0 ? null : head.substring(i + name.length() + 4, head.indexOf('"', i + name.length() + 4));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /**
     * DSH-sign is MD5(original url + "?token=" + token); the original GET url had the non-public
     * keys of data as its query. A sign made with neither the user's token nor the empty one is
     * logged, not refused: the client's token is static and may be unset.
     */
    private static void checkSign(HttpExchange ex, String path, Req r) {
        String sign = ex.getRequestHeaders().getFirst("DSH-sign");
        if (sign == null) return;
        StringBuilder url = new StringBuilder(host + "v1/" + path);
        if ("GET".equals(ex.getRequestMethod())) {
            String sep = "?";
            for (String key : r.data.keySet()) {
                if (PUBLIC_KEYS.contains("," + key + ",")) continue;
                url.append(sep).append(encode(key)).append('=').append(encode(r.s(key)));
                sep = "&";
            }
        }
        State.User u = r.user();
        if (!sign.equals(md5(url + "?token=")) && (u == null || !sign.equals(md5(url + "?token=" + u.token)))) {
            System.out.println("[sign] mismatch for " + url);
            State.badSigns++;
        }
    }

    /** OkHttp's query component encoding. */
    private static String encode(String s) {
        StringBuilder b = new StringBuilder();
        for (byte c : s.getBytes(StandardCharsets.UTF_8)) {
            if (c <= 0x20 || " !\"#$&'(),/:;<=>?@[]\\^`{|}~+".indexOf(c) >= 0) {
                b.append(String.format("%%%02X", c & 0xff));
            } else {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

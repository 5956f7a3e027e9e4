// Stand-in for the web services the app calls, which can't be reached here: the account and sign-in
// API and upgrade check (api.pen-service.example), pen-data delete (api.notes-service.example), pen
// unbind and the AH licence check (api.penvendor.example), the QQ openid look-up (graph.qq.com) and
// the speech and translation services (speech.vendor.example). One HTTP server on
// 127.0.0.1; the system property HttpUtils.SERVER ("yihui.server") points the app at it, and a
// request for https://host/path arrives here as /host/path.
package com.valtator.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {

    public static class User {
        public final String uid = UUID.randomUUID().toString();
        public final String mobile;
        public String password;
        public final Set<String> unionIds = ConcurrentHashMap.newKeySet();

        User(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    /** The last code sent to each mobile number, as an SMS would carry it. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** login token to mobile number */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<String> deletedPenData = Collections.synchronizedList(new ArrayList<>());
    public final List<String> unboundPens = Collections.synchronizedList(new ArrayList<>());
    public final List<byte[]> uploadedLogs = Collections.synchronizedList(new ArrayList<>());
    private volatile int latestVersion;
    private volatile int minVersion;
    private volatile byte[] apk = new byte[0];

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 3) {
            server.setRelease(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Files.readAllBytes(Paths.get(args[3])));
        }
        System.out.println("stand-in server: -Dyihui.server=" + server.url());
    }

    /** The value for the app's yihui.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The version the upgrade check offers: clients below versionCode get upgrade 1, below
     * minVersionCode upgrade 2, the rest 0.
     */
    public void setRelease(int versionCode, int minVersionCode, byte[] apk) {
        this.latestVersion = versionCode;
        this.minVersion = minVersionCode;
        this.apk = apk;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        String[] parts = path.split("/", 3);
        String host = parts.length > 1 ? parts[1] : "";
        String rest = parts.length > 2 ? "/" + parts[2] : "/";
        Object reply;
        switch (host) {
            case "api.pen-service.example":
                if (rest.startsWith("/api/upgrade/apk/")) {
                    send(exchange, 200, apk);
                    return;
                }
                reply = account(rest, params, body);
                break;
            case "api.notes-service.example":
                reply = deletePenData(rest, exchange.getRequestHeaders().getFirst("token"));
                break;
            case "api.penvendor.example":
                reply = penVendor(rest, params);
                break;
            case "graph.qq.com":
                // Any path and any access_token get an answer here, with a fixed client_id and ids
                // hashed from the token, so two tokens of one user get different ids. QQ's look-up
                // checks the token, ties the ids to the user, and gives a unionid only when
                // unionid=1 is asked for.
                String token = params.get("access_token");
                send(exchange, 200, ("callback( {\"client_id\":\"stand-in\",\"openid\":\"" + id("openid", token)
                        + "\",\"unionid\":\"" + id("unionid", token) + "\"} );\n").getBytes(StandardCharsets.UTF_8));
                return;
            case "speech.vendor.example":
                reply = speech(rest, params, body);
                break;
            default:
                reply = null;
        }
        if (reply == null) {
            send(exchange, 404, ("no stand-in for " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object account(String path, Map<String, String> p, byte[] body) {
        String mobile = p.get("mobile");
        User known = mobile == null ? null : users.get(mobile);
        if (path.startsWith("/api/captcha/")) {
            String to = path.substring("/api/captcha/".length());
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(to, code);
            System.out.println("stand-in SMS to " + to + ": " + code);
            return ok("captcha sent");
        }
        if (path.startsWith("/api/check/mobile/")) {
            User user = users.get(path.substring("/api/check/mobile/".length()));
            return result(user != null, "data", Collections.singletonMap("isBindOauth", user != null && !user.unionIds.isEmpty()));
        }
        switch (path) {
            case "/api/login/mobile": {
                if (known == null || !known.password.equals(p.get("password"))) {
                    return fail("wrong mobile number or password");
                }
                return signIn(known);
            }
            case "/api/mobile/register":
            case "/api/bind/registerMobile": {
                if (!takeCaptcha(mobile, p.get("code"))) {
                    return fail("wrong captcha");
                }
                if (p.get("password") == null || p.get("password").isEmpty()) {
                    return fail("password missing");
                }
                User user = new User(mobile, p.get("password"));
                if (users.putIfAbsent(mobile, user) != null) {
                    return fail("mobile number already registered");
                }
                if (path.equals("/api/mobile/register")) {
                    return ok("registered");
                }
                return bind(user, p.get("unionId"));
            }
            case "/api/bind/mobile": {
                if (known == null) {
                    return fail("mobile number not registered");
                }
                return takeCaptcha(mobile, p.get("code")) ? bind(known, p.get("unionId")) : fail("wrong captcha");
            }
            case "/api/forgetPwd": {
                if (known == null) {
                    return fail("mobile number not registered");
                }
                if (!takeCaptcha(mobile, p.get("code"))) {
                    return fail("wrong captcha");
                }
                known.password = p.get("password");
                return ok("password changed");
            }
            case "/api/upgrade/check": {
                int version;
                try {
                    version = Integer.parseInt(p.get("versionCode"));
                } catch (NumberFormatException e) {
                    return fail("versionCode missing");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("upgrade", version >= latestVersion ? 0 : version < minVersion ? 2 : 1);
                data.put("url", "https://api.pen-service.example/api/upgrade/apk/" + latestVersion + ".apk");
                return result(true, "data", data);
            }
            case "/api/log/upload":
                uploadedLogs.add(body);
                return Collections.singletonMap("code", 1);
            default:
                return null;
        }
    }

    /**
     * No recogniser or translator runs here: a translation is the text tagged with the target
     * language, speech is described by the length of its 16 kHz 16-bit audio.
     */
    private Object speech(String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "/api/asr":
                return result(true, "data", body.length / 32 + " ms of speech");
            case "/api/translate":
                if (p.get("text") == null || p.get("to") == null) {
                    return fail("text or target language missing");
                }
                return result(true, "data", "[" + p.get("to") + "] " + p.get("text"));
            default:
                return null;
        }
    }

    private Object deletePenData(String path, String token) {
        if (!path.startsWith("/api/pen-data/delete/")) {
            return null;
        }
        if (token == null || !tokens.containsKey(token)) {
            return fail("not signed in");
        }
        deletedPenData.add(path.substring("/api/pen-data/delete/".length()));
        return ok("deleted");
    }

    private Object penVendor(String path, Map<String, String> p) {
        switch (path) {
            case "/api/ble/unbind":
                if (p.get("mac") == null) {
                    return fail("mac missing");
                }
                unboundPens.add(p.get("mac"));
                return ok("unbound");
            case "/api/ble/auth":
                // A licence server: it never authorises.
                return fail("pen not authorised");
            default:
                return null;
        }
    }

    private boolean takeCaptcha(String mobile, String code) {
        return mobile != null && code != null && captchas.remove(mobile, code);
    }

    private Object bind(User user, String unionId) {
        if (unionId != null && !unionId.isEmpty()) {
            user.unionIds.add(unionId);
        }
        return signIn(user);
    }

    private Object signIn(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("userUid", user.uid);
        data.put("userName", user.mobile);
        return result(true, "data", data);
    }

    private static String id(String kind, String token) {
        return UUID.nameUUIDFromBytes((kind + token).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }

    private static Map<String, Object> result(boolean success, String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put(key, value);
        return reply;
    }

    private static Map<String, Object> ok(String msg) {
        return result(true, "msg", msg);
    }

    private static Map<String, Object> fail(String msg) {
        return result(false, "msg", msg);
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

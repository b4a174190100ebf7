// A small working stand-in of the remote chat API (the RapidAPI host the app names), for local runs and tests.
// Keeps users and their dialogs in memory and serves the app's six calls on 127.0.0.1 only.
// Run: java stubs/chatapi/chatapi/ChatApiServer.java [port]   (default 8080; 0 = any free port)
package chatapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatApiServer {
    static final String AI_NAME = "Butterfly AI";
    static final Map<String, String> GREETINGS = Map.ofEntries(Map.entry("en", "Hello"), Map.entry("hi", "Namaste"),
            Map.entry("pa", "Sat Sri Akal"), Map.entry("gu", "Kem cho"), Map.entry("mr", "Namaskar"), Map.entry("kn", "Namaskara"),
            Map.entry("ta", "Vanakkam"), Map.entry("bn", "Nomoskar"), Map.entry("te", "Namaskaram"), Map.entry("ur", "Adaab"),
            Map.entry("ml", "Namaskaram"), Map.entry("as", "Nomoskar"), Map.entry("zh", "Ni hao"), Map.entry("es", "Hola"),
            Map.entry("ca", "Bonjour"), Map.entry("ar", "Marhaba"), Map.entry("ru", "Privet"), Map.entry("pt", "Ola"),
            Map.entry("ia", "Halo"), Map.entry("de", "Hallo"));
    private final HttpServer server;
    private final Map<String, List<String>> users = new HashMap<>();

    private ChatApiServer(HttpServer server) { this.server = server; }

    public static ChatApiServer start(int port) throws IOException {
        ChatApiServer s = new ChatApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public synchronized boolean hasUser(String id) { return users.containsKey(id); }

    /** The user's lines and the replies, alternating; null for an unknown user. */
    public synchronized List<String> dialog(String id) { return users.containsKey(id) ? new ArrayList<>(users.get(id)) : null; }

    private synchronized void handle(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String id = q.get("user_id"), route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), type = "application/json", out;
        List<String> dialog = users.get(id);
        int code = 200;
        if (ex.getRequestHeaders().getFirst("X-RapidAPI-Key") == null || ex.getRequestHeaders().getFirst("X-RapidAPI-Host") == null) {
            code = 401;
            out = "{\"error\":\"missing X-RapidAPI-Key or X-RapidAPI-Host\"}";
        } else if (route.equals("GET /status")) {
            out = "{\"status\":\"ok\"}";
        } else if (route.equals("GET /user/exists")) {
            out = "{\"user_id\":" + json(id) + ",\"exists\":" + (dialog != null) + "}";
        } else if (route.equals("POST /user") && id != null) {
            users.putIfAbsent(id, new ArrayList<>());
            out = user(id);
        } else if (dialog != null && route.equals("POST /message")) {
            type = "text/plain";
            out = reply(dialog, q.get("message"), q.get("username"), q.get("language"));
            dialog.add(q.get("message"));
            dialog.add(out);
        } else if (dialog != null && route.equals("POST /user/reset")) {
            dialog.clear();
            out = user(id);
        } else if (dialog != null && route.equals("DELETE /user")) {
            users.remove(id);
            out = user(id);
        } else {
            code = 404;
            out = "{\"error\":\"unknown user or call\"}";
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static String reply(List<String> dialog, String message, String name, String lang) {
        String prev = dialog.isEmpty() ? "" : " Before that you said \"" + dialog.get(dialog.size() - 2) + "\".";
        return GREETINGS.getOrDefault(lang, "Hello") + " " + name + "! I am " + AI_NAME + ". You said \"" + message
                + "\", message " + (dialog.size() / 2 + 1) + " of our chat." + prev;
    }

    static String user(String id) { return "{\"user_id\":" + json(id) + "}"; }

    static String json(String s) { return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    public static void main(String[] args) throws IOException {
        ChatApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Chat API stand-in listening on http://127.0.0.1:" + s.port() + "/");
    }
}

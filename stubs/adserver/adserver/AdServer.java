// Stand-in for the ad server behind AdViewInterstitialActivity.HOST_URL (http://ads.example/adservice/).
// It listens on 127.0.0.1:80, where stubs/hosts sends ads.example, answers getadinterstitial.php
// with the apps it was given and records the clicks posted to updatecount.php.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {
    private final HttpServer server;
    private final JSONArray apps = new JSONArray();
    /** The forms posted to updatecount.php, in order. */
    public final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/adservice/getadinterstitial.php", this::answerApps);
        server.createContext("/adservice/updatecount.php", this::countClick);
        server.start();
    }

    /** Offers an app; an entry whose icon is null goes out without app_icon. */
    public AdServer addApp(String name, String packageName, String icon) throws JSONException {
        apps.put(new JSONObject().put("app_name", name).put("package_name", packageName).put("app_icon", icon));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** success is 1 with the apps in data, or 0 when there are none to offer. */
    private void answerApps(HttpExchange exchange) throws IOException {
        try {
            JSONObject reply = new JSONObject().put("success", apps.length() > 0 ? 1 : 0).put("data", apps);
            send(exchange, reply.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void countClick(HttpExchange exchange) throws IOException {
        clicks.add(form(exchange));
        send(exchange, "{\"success\":1}");
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

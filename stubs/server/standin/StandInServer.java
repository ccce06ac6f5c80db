// Stand-in for the game's own servers, which can't be had here: one HTTP server on 127.0.0.1
// port 80 plays the dynamic configuration server (POST /cross/dynamicCfg.xml answers
// stubs/dynamicCfg.xml), the points server (POST .../getPoints.php and .../updatePoints.php with
// the form fields id and points, kept in memory) and the error log (GET /crossExceptions.php?text=,
// printed). stubs/hosts sends the servers' names here through -Djdk.net.hosts.file.
// Start it by hand with: java stubs/server/standin/StandInServer.java
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private final HttpServer m_server;
    private final Map<String, Integer> m_points = new ConcurrentHashMap<String, Integer>();
    private volatile String m_config;

    public StandInServer() throws IOException {
        m_config = new String(Files.readAllBytes(Paths.get("stubs/dynamicCfg.xml")), StandardCharsets.UTF_8);
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        m_server.createContext("/cross/dynamicCfg.xml", exchange -> answer(exchange, m_config));
        m_server.createContext("/app/", exchange -> {
            Map<String, String> form = form(exchange);
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/getPoints.php")) {
                answer(exchange, String.valueOf(m_points.getOrDefault(form.get("id"), 0)));
            } else if (path.endsWith("/updatePoints.php")) {
                m_points.put(form.get("id"), Integer.parseInt(form.get("points")));
                answer(exchange, "true");
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        });
        m_server.createContext("/crossExceptions.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            System.out.println("log: " + (query == null ? "" : query.replaceFirst("^text=", "")));
            answer(exchange, "");
        });
        m_server.start();
    }

    public static void main(String[] args) throws IOException {
        new StandInServer();
        System.out.println("stand-in servers on 127.0.0.1:80");
    }

    /** Serves another configuration from now on. */
    public void setConfig(String config) {
        m_config = config;
    }

    /** The points stored for a user, or null. */
    public Integer points(String id) {
        return m_points.get(id);
    }

    public void stop() {
        m_server.stop(0);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

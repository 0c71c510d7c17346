// Stand-in for the promotion server behind the more-apps library (an ad service, not rebuilt): a plain
// HTTP server on this machine. Run from the project root: java stubs/promoserver/PromoServer.java [port]
// (default 8080, the library's default CommonArray.ServerURL http://localhost:8080/). It serves
//   GET /apps?package=P&id=N     the promoted-app list, apps.json beside this file (JSON array)
//   GET /images/NAME             the placeholder image images/NAME beside this file
//   GET /click?a_id=A&package=P  counts one click on app A and answers the new count
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PromoServer {
    public final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    public final HttpServer server;
    private final Path dataDir;

    public PromoServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps", exchange -> send(exchange, 200, Files.readAllBytes(dataDir.resolve("apps.json"))));
        server.createContext("/images/", this::image);
        server.createContext("/click", this::click);
        server.start();
    }

    private void image(HttpExchange exchange) throws IOException {
        Path file = dataDir.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void click(HttpExchange exchange) throws IOException {
        String aId = query(exchange).get("a_id");
        if (aId == null) {
            send(exchange, 400, "a_id missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int count = clicks.merge(aId, 1, Integer::sum);
        System.out.println("click a_id=" + aId + " package=" + query(exchange).get("package") + " count=" + count);
        send(exchange, 200, String.valueOf(count).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new PromoServer(port, Paths.get("stubs", "promoserver"));
        System.out.println("Promotion stand-in serving on http://localhost:" + port + "/");
    }
}

// Stand-in for the ad-config server (an ad service): answers POST /addmob_admin/api.php with the
// JSON config stored as <package_name>.json in a folder (404 when there is none) and serves the
// folder's other files by GET, such as the promo image. Listens on 127.0.0.1:80; the app's host
// name reaches it through stubs/hosts.
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdConfigServer {

    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = folder.resolve(path.substring(1));
            if (exchange.getRequestMethod().equals("POST") && path.equals("/addmob_admin/api.php")) {
                file = null;
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : form.split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2 && field[0].equals("package_name")) {
                        file = folder.resolve(URLDecoder.decode(field[1], StandardCharsets.UTF_8) + ".json");
                    }
                }
            }
            boolean found = file != null && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/configs"));
    }
}

// Stand-in for the ad-config server (an ad service): answers POST /addmob_admin/api.php with the
// JSON config stored as <package_name>.json in a folder (404 when there is none) and serves the
// folder's other files by GET, such as the promo image. Listens over HTTPS on 127.0.0.1:443 with the
// self-signed test key in stubs/adconfig.p12, which the test JVM trusts; the app's host name
// reaches it through stubs/hosts.
package adconfig;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AdConfigServer {

    public static HttpsServer start(Path folder) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        char[] password = "adconfig".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get("stubs/adconfig.p12"))) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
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

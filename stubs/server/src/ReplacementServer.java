/*
 * Replacement server: stands in for every remote host the app reads from (the YouTube Data API,
 * the Dailymotion API, the suits and tattoo XML API, and the movies, wallpapers, Six and
 * registration hosts named in the push message). It listens on 127.0.0.1:80 (HTTP) and :443
 * (HTTPS), picks a handler by the Host header as hosts.txt maps it, and each handler computes its
 * answer from the request and the data files under data/. JDK only.
 *
 * Usage: java ReplacementServer <hosts.txt> <data dir> <keystore.p12> <password> [<https port> <http port>]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {

    public static void main(String[] args) throws Exception {
        Http.dataDir = Paths.get(args[1]);
        Map<String, HttpHandler> handlers = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 2 || f[0].startsWith("#")) continue;
            handlers.put(f[0], (HttpHandler) Class.forName(f[1]).getDeclaredConstructor().newInstance());
        }
        HttpHandler byHost = exchange -> {
            try {
                String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
                HttpHandler handler = handlers.get(host);
                if (handler == null) Http.send(exchange, 404, "text/plain", "unknown host " + host);
                else handler.handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                Http.send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        };

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[2])) {
            keyStore.load(in, args[3].toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, args[3].toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", args.length > 5 ? Integer.parseInt(args[4]) : 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 5 ? Integer.parseInt(args[5]) : 80), 0);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", byHost);
            server.setExecutor(Executors.newFixedThreadPool(8));
            server.start();
        }
        System.out.println("replacement server ready for " + handlers.keySet());
    }
}

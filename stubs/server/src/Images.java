/*
 * Part of the replacement server (see ReplacementServer): serves the image files under
 * data/images, for every image URL the data files name (https://images.example.com/<file>).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Images implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Path images = Http.dataDir.resolve("images").normalize();
        Path file = images.resolve(Http.path(exchange).substring(1)).normalize();
        if (!file.startsWith(images) || !Files.isRegularFile(file)) {
            Http.notFound(exchange);
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        Http.send(exchange, 200, type, Files.readAllBytes(file));
    }
}

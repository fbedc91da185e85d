/*
 * Part of the replacement server (see ReplacementServer): stands in for the video site of the
 * Full_Six module. Its list URL comes from the push message (key "second",
 * https://six.example.com/search/sunny/); the app searches by putting the query in place of
 * "sunny" (spaces as +), and plays a video on the page <host>/embed/<sid>.
 *   GET /search/<words>/  XML list, one <video> per match (read by GsonXml into Alupuri[]: every
 *                         child of the root is one item, its child elements are the fields)
 *   GET /embed/<sid>      HTML page with a video player for that video
 * Data: data/six/videos.tsv.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.util.Map;

public class SixApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Http.path(exchange);
        if (path.matches("/search/[^/]+/?")) search(exchange, path.split("/")[2]);
        else if (path.matches("/embed/[^/]+")) embed(exchange, path.split("/")[2]);
        else Http.notFound(exchange);
    }

    /** The videos whose title or keywords contain every word of the query. */
    private static void search(HttpExchange exchange, String query) throws IOException {
        String base = (exchange instanceof HttpsExchange ? "https://" : "http://")
                + exchange.getRequestHeaders().getFirst("Host");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<videos>\n");
        for (Map<String, String> video : Http.table("six/videos.tsv")) {
            if (!Http.matches(query, video.get("title") + " " + video.get("keywords"))) continue;
            xml.append("  <video>\n");
            for (String field : new String[] {"id", "sid", "title", "views", "lenghtmin", "lenghtsec", "keywords",
                    "imgthumb", "imgthumb320x240"}) {
                xml.append("    <").append(field).append('>').append(Http.x(video.get(field)))
                        .append("</").append(field).append(">\n");
            }
            xml.append("    <embed>").append(Http.x(base + "/embed/" + video.get("sid"))).append("</embed>\n");
            xml.append("  </video>\n");
        }
        Http.xml(exchange, xml.append("</videos>\n").toString());
    }

    /** The player page of the video sid: its poster image and video file. */
    private static void embed(HttpExchange exchange, String sid) throws IOException {
        for (Map<String, String> video : Http.table("six/videos.tsv")) {
            if (!video.get("sid").equals(sid)) continue;
            Http.send(exchange, 200, "text/html", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>" + Http.x(video.get("title")) + "</title>"
                    + "<style>body{margin:0;background:#000}video{width:100%;height:auto}</style></head>\n"
                    + "<body><video id=\"player\" controls preload=\"none\" poster=\"" + attribute(video.get("imgthumb320x240"))
                    + "\" src=\"" + attribute(video.get("video")) + "\"></video></body></html>\n");
            return;
        }
        Http.notFound(exchange);
    }

    private static String attribute(String s) {
        return Http.x(s).replace("\"", "&quot;");
    }
}

/*
 * Part of the replacement server (see ReplacementServer): stands in for the wallpaper feeds of the
 * Full_Wall module, whose two start URLs come from the push message (push-message.json):
 *   URL   https://walls.example.com/feed/categories     the categories: title, image, feed url
 *   URL1  https://walls.example.com/feed/latest?page=1  every wallpaper, newest first
 * and each category's feed is https://walls.example.com/feed/<slug>?page=N. The image feeds are
 * the XML that Full_Wall's ImageListParser reads: items with a big_img attribute, and a nextpage
 * URL that is empty on the last page. Data: data/wallpapers/categories.tsv and wallpapers.tsv.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpapersApi implements HttpHandler {

    /** Wallpapers per feed page. */
    private static final int PAGE_SIZE = 3;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Http.path(exchange);
        if (!path.startsWith("/feed/")) {
            Http.notFound(exchange);
            return;
        }
        String feed = path.substring("/feed/".length());
        String base = (exchange instanceof HttpsExchange ? "https://" : "http://")
                + exchange.getRequestHeaders().getFirst("Host") + "/feed/";
        List<Map<String, String>> categories = Http.table("wallpapers/categories.tsv");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss>\n<channel>\n<items>\n");
        if (feed.equals("categories")) {
            for (Map<String, String> category : categories) {
                xml.append("  <item><title>").append(Http.x(category.get("title"))).append("</title><image>")
                        .append(Http.x(category.get("image"))).append("</image><url>")
                        .append(Http.x(base + category.get("slug") + "?page=1")).append("</url></item>\n");
            }
            Http.xml(exchange, xml.append("</items>\n</channel>\n</rss>\n").toString());
            return;
        }

        Map<String, String> titles = new HashMap<>();
        for (Map<String, String> category : categories) titles.put(category.get("slug"), category.get("title"));
        if (!feed.equals("latest") && !titles.containsKey(feed)) {
            Http.notFound(exchange);
            return;
        }
        List<Map<String, String>> wallpapers = new ArrayList<>();
        for (Map<String, String> wallpaper : Http.table("wallpapers/wallpapers.tsv")) {
            if (feed.equals("latest") || wallpaper.get("category").equals(feed)) wallpapers.add(wallpaper);
        }
        if (feed.equals("latest")) Collections.reverse(wallpapers);
        int page = Math.max(1, Http.intParam(Http.query(exchange), "page", 1));
        for (Map<String, String> wallpaper : Http.page(wallpapers, (page - 1) * PAGE_SIZE, PAGE_SIZE)) {
            xml.append("  <item big_img=\"").append(Http.x(wallpaper.get("big_img")).replace("\"", "&quot;"))
                    .append("\"><image>").append(Http.x(wallpaper.get("image")))
                    .append("</image><title>").append(Http.x(titles.get(wallpaper.get("category"))))
                    .append("</title><resolutions>").append(wallpaper.get("resolutions")).append("</resolutions></item>\n");
        }
        String next = page * PAGE_SIZE < wallpapers.size() ? base + feed + "?page=" + (page + 1) : "";
        xml.append("</items>\n<nextpage>").append(Http.x(next)).append("</nextpage>\n</channel>\n</rss>\n");
        Http.xml(exchange, xml.toString());
    }
}

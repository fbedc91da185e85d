/*
 * Part of the replacement server (see ReplacementServer): stands in for the movie service of the
 * Full_Movii module, whose URL templates come from the push message (push-message.json):
 *   BOX       https://movies.example.com/api/v1/chart?key=BangKey&page=1          list, page 1
 *   BOX1      https://movies.example.com/api/v1/chart?key=BangKey&page=Bangpage   list, page N
 *   VIDEO_URL https://movies.example.com/api/v1/video?id=BangId                   one movie
 * The lists answer {"body":{..,"items":[..]}} (the app's Box/Body/Items), the movie answers
 * {"body":{..}} (VideoInfo/Video_Body); a movie's hls URL points at /stream/<id>/index.m3u8 here.
 * Data: data/movies/charts.tsv and movies.tsv.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MoviesApi implements HttpHandler {

    /** Items per list page when the request names no size. */
    private static final int PAGE_SIZE = 3;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Http.path(exchange);
        Map<String, String> query = Http.query(exchange);
        if (path.equals("/api/v1/chart")) chart(exchange, query);
        else if (path.equals("/api/v1/video")) video(exchange, query.get("id"));
        else if (path.matches("/stream/[^/]+/index\\.m3u8")) stream(exchange, path.split("/")[2]);
        else Http.notFound(exchange);
    }

    /** Page page (from 1) of the list key, size items a page. */
    private static void chart(HttpExchange exchange, Map<String, String> query) throws IOException {
        String key = null;
        for (Map<String, String> chart : Http.table("movies/charts.tsv")) {
            if (chart.get("key").equals(query.get("key"))) {
                key = chart.get("sameAs").isEmpty() ? chart.get("key") : chart.get("sameAs");
            }
        }
        if (key == null) {
            Http.notFound(exchange);
            return;
        }
        List<Map<String, String>> movies = new ArrayList<>();
        for (Map<String, String> movie : Http.table("movies/movies.tsv")) {
            if (Arrays.asList(movie.get("charts").split(" ")).contains(key)) movies.add(movie);
        }
        int size = Math.max(1, Http.intParam(query, "size", PAGE_SIZE));
        int page = Math.max(1, Http.intParam(query, "page", 1));
        List<String> items = new ArrayList<>();
        for (Map<String, String> movie : Http.page(movies, (page - 1) * size, size)) {
            items.add("{" + fields(movie, "objectid", "object_title", "description", "language_text", "duration",
                    "duration_second", "genre", "cast", "director", "release_date", "release_year")
                    + ",\"images\":{" + fields(movie, "player", "player_m") + "}}");
        }
        Http.json(exchange, "{\"body\":{\"numfound\":\"" + movies.size() + "\",\"numrequested\":\"" + size
                + "\",\"numreturned\":\"" + items.size() + "\",\"items\":[" + String.join(",", items) + "]}}");
    }

    /** The movie id, with its images and stream. */
    private static void video(HttpExchange exchange, String id) throws IOException {
        Map<String, String> movie = movie(id);
        if (movie == null) {
            Http.notFound(exchange);
            return;
        }
        Http.json(exchange, "{\"body\":{" + fields(movie, "objectid", "object_title", "description", "language_text",
                "duration", "genre", "cast", "director", "release_date", "release_year")
                + ",\"images\":{" + fields(movie, "player") + "}"
                + ",\"streamInfo\":{" + fields(movie, "hls", "media_prefix") + "}}}");
    }

    /** The HLS playlist a movie's hls URL names: a valid, finished playlist with no segments. */
    private static void stream(HttpExchange exchange, String id) throws IOException {
        Map<String, String> movie = movie(id);
        if (movie == null || movie.get("hls").isEmpty()) {
            Http.notFound(exchange);
            return;
        }
        Http.send(exchange, 200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-ENDLIST\n");
    }

    private static Map<String, String> movie(String id) throws IOException {
        for (Map<String, String> movie : Http.table("movies/movies.tsv")) {
            if (movie.get("objectid").equals(id)) return movie;
        }
        return null;
    }

    /** "name":"value" pairs of the given columns, all JSON strings. */
    private static String fields(Map<String, String> row, String... columns) {
        List<String> pairs = new ArrayList<>();
        for (String column : columns) pairs.add(Http.q(column) + ":" + Http.q(row.get(column)));
        return String.join(",", pairs);
    }
}

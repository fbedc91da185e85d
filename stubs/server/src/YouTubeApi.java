/*
 * Part of the replacement server (see ReplacementServer): stands in for the YouTube Data API v3
 * (https://www.googleapis.com/youtube/v3/): search, videos, channels, playlists and playlistItems,
 * answered from the data files under data/youtube/ in the API's JSON shape. Page tokens are
 * "p<start index>"; the key parameter is ignored.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YouTubeApi implements HttpHandler {

    static final String BASE = "/youtube/v3/";
    static final String IMAGES = "https://images.example.com/";
    /** The region the API reports for the caller when the request names none (the real API guesses it from the address). */
    static final String CALLER_REGION = "IN";

    final List<Map<String, String>> channels = Http.table("youtube/channels.tsv");
    final List<Map<String, String>> videos = Http.table("youtube/videos.tsv");
    final List<Map<String, String>> playlists = Http.table("youtube/playlists.tsv");
    final List<Map<String, String>> playlistItems = Http.table("youtube/playlist_items.tsv");

    public YouTubeApi() throws IOException {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Http.path(exchange);
        if (!path.startsWith(BASE)) {
            Http.notFound(exchange);
            return;
        }
        Map<String, String> p = Http.query(exchange);
        try {
            String body;
            switch (path.substring(BASE.length())) {
                case "search": body = search(p); break;
                case "videos": body = videos(p); break;
                case "channels": body = channels(p); break;
                case "playlists": body = playlists(p); break;
                case "playlistItems": body = playlistItems(p); break;
                default:
                    Http.notFound(exchange);
                    return;
            }
            Http.json(exchange, body);
        } catch (Http.ApiError e) {
            Http.send(exchange, e.code, "application/json", "{\"error\":{\"code\":" + e.code + ",\"message\":" + Http.q(e.getMessage())
                    + ",\"errors\":[{\"message\":" + Http.q(e.getMessage()) + ",\"domain\":\"youtube.parameter\",\"reason\":" + Http.q(e.reason) + "}]}}");
        }
    }

    // ---- search ----

    String search(Map<String, String> p) throws Http.ApiError {
        List<String> parts = parts(p);
        // Without a type parameter this searches only videos and playlists. The YouTube API's
        // default type is video, channel and playlist, so it also returns channels.
        List<String> types = p.containsKey("type") ? list(p.get("type")) : Arrays.asList("video", "playlist");
        String q = p.get("q"), channelId = p.get("channelId"), related = p.get("relatedToVideoId");
        // An unknown related video (the app may send the literal "null") has no related videos.
        Map<String, String> relatedTo = related == null ? null : byId(videos, related);

        // Each hit: kind, row, sort key (relatedness for related searches, else the date).
        List<Object[]> hits = new ArrayList<>();
        if (types.contains("video")) {
            for (Map<String, String> v : videos) {
                if (channelId != null && !v.get("channel").equals(channelId)) continue;
                if (q != null && !Http.matches(q, v.get("title") + " " + v.get("description"))) continue;
                if (related != null) {
                    // As the API does, every other video is related; the most related come first.
                    if (relatedTo == null || v == relatedTo) continue;
                    hits.add(new Object[] {"video", v, String.format("%04d%012d", relatedness(relatedTo, v), Long.parseLong(v.get("views")))});
                } else {
                    hits.add(new Object[] {"video", v, v.get("publishedAt")});
                }
            }
        }
        if (types.contains("playlist") && related == null) {
            for (Map<String, String> pl : playlists) {
                if (channelId != null && !pl.get("channel").equals(channelId)) continue;
                if (q != null && !Http.matches(q, pl.get("title") + " " + pl.get("description"))) continue;
                hits.add(new Object[] {"playlist", pl, pl.get("publishedAt")});
            }
        }
        // Hits are always sorted by the sort key, newest or most related first, and the order
        // parameter is ignored. The YouTube API sorts search results by relevance unless order
        // says otherwise.
        hits.sort(Comparator.comparing((Object[] h) -> (String) h[2]).reversed());

        int start = start(p), size = maxResults(p);
        StringBuilder items = new StringBuilder();
        for (Object[] h : Http.page(hits, start, size)) {
            @SuppressWarnings("unchecked") Map<String, String> row = (Map<String, String>) h[1];
            boolean video = h[0].equals("video");
            if (items.length() > 0) items.append(',');
            items.append("{\"kind\":\"youtube#searchResult\",\"id\":{\"kind\":\"youtube#").append(h[0]).append("\",")
                    .append(video ? "\"videoId\":" : "\"playlistId\":").append(Http.q(row.get("id"))).append('}');
            if (parts.contains("snippet")) {
                Map<String, String> channel = byId(channels, row.get("channel"));
                items.append(",\"snippet\":{\"publishedAt\":").append(Http.q(row.get("publishedAt")))
                        .append(",\"channelId\":").append(Http.q(row.get("channel")))
                        .append(",\"title\":").append(Http.q(row.get("title")))
                        .append(",\"description\":").append(Http.q(row.get("description")))
                        .append(",\"thumbnails\":").append(thumbnails(video ? row.get("thumb") : playlistThumb(row.get("id"))))
                        .append(",\"channelTitle\":").append(Http.q(channel.get("title")))
                        .append(",\"liveBroadcastContent\":\"none\",\"publishTime\":").append(Http.q(row.get("publishedAt"))).append('}');
            }
            items.append('}');
        }
        String region = p.getOrDefault("regionCode", CALLER_REGION);
        return "{\"kind\":\"youtube#searchListResponse\"" + tokens(start, size, hits.size()) + ",\"regionCode\":" + Http.q(region)
                + pageInfo(hits.size(), size) + ",\"items\":[" + items + "]}";
    }

    /** How related video v is to video of: shared tags, plus one for the same channel. */
    static int relatedness(Map<String, String> of, Map<String, String> v) {
        int score = of.get("channel").equals(v.get("channel")) ? 1 : 0;
        List<String> tags = list(of.get("tags"));
        for (String tag : list(v.get("tags"))) if (tags.contains(tag)) score++;
        return score;
    }

    // ---- videos ----

    String videos(Map<String, String> p) throws Http.ApiError {
        List<String> parts = parts(p);
        List<Map<String, String>> found = new ArrayList<>();
        int start = 0, size;
        boolean paged = false;
        if (p.containsKey("id")) {
            for (String id : list(p.get("id"))) {
                Map<String, String> v = byId(videos, id);
                if (v != null) found.add(v);
            }
            size = found.size();
        } else if ("mostPopular".equals(p.get("chart"))) {
            // No region, or the literal "null" the app may send: every video, whatever its region.
            String region = p.get("regionCode");
            boolean anyRegion = region == null || region.isEmpty() || region.equals("null");
            // Only regionCode selects the chart, and videoCategoryId is ignored. The YouTube API
            // also limits a mostPopular chart to the category videoCategoryId names.
            for (Map<String, String> v : videos) {
                if (anyRegion || list(v.get("regions")).contains(region.toUpperCase(Locale.ROOT))) found.add(v);
            }
            found.sort(Comparator.comparing((Map<String, String> v) -> Long.parseLong(v.get("views"))).reversed());
            start = start(p);
            size = maxResults(p);
            paged = true;
        } else {
            throw new Http.ApiError(400, "missingRequiredParameter", "No filter selected. Expected one of: chart, id, myRating");
        }
        StringBuilder items = new StringBuilder();
        for (Map<String, String> v : Http.page(found, start, size)) {
            if (items.length() > 0) items.append(',');
            items.append("{\"kind\":\"youtube#video\",\"id\":").append(Http.q(v.get("id")));
            if (parts.contains("snippet")) {
                StringBuilder tags = new StringBuilder();
                for (String tag : list(v.get("tags"))) tags.append(tags.length() > 0 ? "," : "").append(Http.q(tag));
                items.append(",\"snippet\":{\"publishedAt\":").append(Http.q(v.get("publishedAt")))
                        .append(",\"channelId\":").append(Http.q(v.get("channel")))
                        .append(",\"title\":").append(Http.q(v.get("title")))
                        .append(",\"description\":").append(Http.q(v.get("description")))
                        .append(",\"thumbnails\":").append(thumbnails(v.get("thumb")))
                        .append(",\"channelTitle\":").append(Http.q(byId(channels, v.get("channel")).get("title")))
                        .append(",\"tags\":[").append(tags).append("]")
                        .append(",\"categoryId\":").append(Http.q(v.get("category")))
                        .append(",\"liveBroadcastContent\":\"none\"}");
            }
            if (parts.contains("contentDetails")) {
                // Only duration comes from the data. dimension, definition, caption and
                // licensedContent are the same fixed values for every video, where the YouTube API
                // reports each video's own.
                items.append(",\"contentDetails\":{\"duration\":").append(Http.q(v.get("duration")))
                        .append(",\"dimension\":\"2d\",\"definition\":\"hd\",\"caption\":\"false\",\"licensedContent\":true}");
            }
            if (parts.contains("statistics")) {
                items.append(",\"statistics\":{\"viewCount\":").append(Http.q(v.get("views")))
                        .append(",\"likeCount\":").append(Http.q(v.get("likes")))
                        .append(",\"dislikeCount\":").append(Http.q(v.get("dislikes")))
                        .append(",\"favoriteCount\":\"0\",\"commentCount\":").append(Http.q(v.get("comments"))).append('}');
            }
            if (parts.contains("status")) {
                // Every video reports the same fixed status, processed, public and embeddable,
                // where the YouTube API gives each video's real status.
                items.append(",\"status\":{\"uploadStatus\":\"processed\",\"privacyStatus\":\"public\",\"license\":\"youtube\",\"embeddable\":true,\"publicStatsViewable\":true}");
            }
            items.append('}');
        }
        return "{\"kind\":\"youtube#videoListResponse\"" + (paged ? tokens(start, size, found.size()) : "")
                + pageInfo(found.size(), size) + ",\"items\":[" + items + "]}";
    }

    // ---- channels ----

    String channels(Map<String, String> p) throws Http.ApiError {
        List<String> parts = parts(p);
        // Only the id filter is served. A request with forUsername, mine or managedByMe gets this
        // missingRequiredParameter error, although the YouTube API accepts those filters.
        if (!p.containsKey("id")) throw new Http.ApiError(400, "missingRequiredParameter", "No filter selected. Expected one of: forUsername, id, managedByMe, mine");
        List<Map<String, String>> found = new ArrayList<>();
        for (String id : list(p.get("id"))) {
            Map<String, String> c = byId(channels, id);
            if (c != null) found.add(c);
        }
        StringBuilder items = new StringBuilder();
        for (Map<String, String> c : found) {
            if (items.length() > 0) items.append(',');
            items.append("{\"kind\":\"youtube#channel\",\"id\":").append(Http.q(c.get("id")));
            if (parts.contains("snippet")) {
                items.append(",\"snippet\":{\"title\":").append(Http.q(c.get("title")))
                        .append(",\"description\":").append(Http.q(c.get("description")))
                        .append(",\"publishedAt\":").append(Http.q(c.get("publishedAt")))
                        .append(",\"thumbnails\":").append(thumbnails(c.get("thumb")))
                        .append(",\"country\":").append(Http.q(c.get("country"))).append('}');
            }
            if (parts.contains("statistics")) {
                long views = 0;
                int count = 0;
                for (Map<String, String> v : videos) {
                    if (v.get("channel").equals(c.get("id"))) {
                        views += Long.parseLong(v.get("views"));
                        count++;
                    }
                }
                items.append(",\"statistics\":{\"viewCount\":\"").append(views)
                        .append("\",\"subscriberCount\":").append(Http.q(c.get("subscribers")))
                        .append(",\"hiddenSubscriberCount\":false,\"videoCount\":\"").append(count).append("\"}");
            }
            items.append('}');
        }
        return "{\"kind\":\"youtube#channelListResponse\"" + pageInfo(found.size(), found.size()) + ",\"items\":[" + items + "]}";
    }

    // ---- playlists ----

    String playlists(Map<String, String> p) throws Http.ApiError {
        List<String> parts = parts(p);
        List<Map<String, String>> found = new ArrayList<>();
        if (p.containsKey("id")) {
            for (String id : list(p.get("id"))) {
                Map<String, String> pl = byId(playlists, id);
                if (pl != null) found.add(pl);
            }
        } else if (p.containsKey("channelId")) {
            for (Map<String, String> pl : playlists) if (pl.get("channel").equals(p.get("channelId"))) found.add(pl);
        } else {
            throw new Http.ApiError(400, "missingRequiredParameter", "No filter selected. Expected one of: channelId, id, mine");
        }
        int start = start(p), size = maxResults(p);
        StringBuilder items = new StringBuilder();
        for (Map<String, String> pl : Http.page(found, start, size)) {
            if (items.length() > 0) items.append(',');
            items.append("{\"kind\":\"youtube#playlist\",\"id\":").append(Http.q(pl.get("id")));
            if (parts.contains("snippet")) {
                items.append(",\"snippet\":{\"publishedAt\":").append(Http.q(pl.get("publishedAt")))
                        .append(",\"channelId\":").append(Http.q(pl.get("channel")))
                        .append(",\"title\":").append(Http.q(pl.get("title")))
                        .append(",\"description\":").append(Http.q(pl.get("description")))
                        .append(",\"thumbnails\":").append(thumbnails(playlistThumb(pl.get("id"))))
                        .append(",\"channelTitle\":").append(Http.q(byId(channels, pl.get("channel")).get("title"))).append('}');
            }
            if (parts.contains("contentDetails")) {
                items.append(",\"contentDetails\":{\"itemCount\":").append(itemsOf(pl.get("id")).size()).append('}');
            }
            items.append('}');
        }
        return "{\"kind\":\"youtube#playlistListResponse\"" + tokens(start, size, found.size()) + pageInfo(found.size(), size)
                + ",\"items\":[" + items + "]}";
    }

    // ---- playlistItems ----

    String playlistItems(Map<String, String> p) throws Http.ApiError {
        List<String> parts = parts(p);
        String id = p.get("playlistId");
        // Only playlistId is served. A request that filters by id alone gets this error, although
        // the YouTube API accepts id here.
        if (id == null) throw new Http.ApiError(400, "missingRequiredParameter", "No filter selected. Expected one of: id, playlistId");
        Map<String, String> pl = byId(playlists, id);
        if (pl == null) throw new Http.ApiError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        Map<String, String> owner = byId(channels, pl.get("channel"));
        List<Map<String, String>> found = itemsOf(id);
        int start = start(p), size = maxResults(p);
        StringBuilder items = new StringBuilder();
        int position = start;
        for (Map<String, String> v : Http.page(found, start, size)) {
            if (items.length() > 0) items.append(',');
            // A playlist item's id is built as playlist id, a dot and the position, for example
            // PL1.3. The YouTube API gives opaque item ids that do not change as items move.
            items.append("{\"kind\":\"youtube#playlistItem\",\"id\":").append(Http.q(id + "." + position));
            if (parts.contains("snippet")) {
                items.append(",\"snippet\":{\"publishedAt\":").append(Http.q(v.get("publishedAt")))
                        .append(",\"channelId\":").append(Http.q(owner.get("id")))
                        .append(",\"title\":").append(Http.q(v.get("title")))
                        .append(",\"description\":").append(Http.q(v.get("description")))
                        .append(",\"thumbnails\":").append(thumbnails(v.get("thumb")))
                        .append(",\"channelTitle\":").append(Http.q(owner.get("title")))
                        .append(",\"playlistId\":").append(Http.q(id))
                        .append(",\"position\":").append(position)
                        .append(",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":").append(Http.q(v.get("id"))).append('}')
                        .append(",\"videoOwnerChannelTitle\":").append(Http.q(byId(channels, v.get("channel")).get("title")))
                        .append(",\"videoOwnerChannelId\":").append(Http.q(v.get("channel"))).append('}');
            }
            if (parts.contains("contentDetails")) {
                items.append(",\"contentDetails\":{\"videoId\":").append(Http.q(v.get("id")))
                        .append(",\"videoPublishedAt\":").append(Http.q(v.get("publishedAt"))).append('}');
            }
            items.append('}');
            position++;
        }
        return "{\"kind\":\"youtube#playlistItemListResponse\"" + tokens(start, size, found.size()) + pageInfo(found.size(), size)
                + ",\"items\":[" + items + "]}";
    }

    // ---- helpers ----

    /** The videos of a playlist, in playlist order. */
    List<Map<String, String>> itemsOf(String playlistId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> item : playlistItems) {
            if (item.get("playlist").equals(playlistId)) {
                Map<String, String> v = byId(videos, item.get("video"));
                if (v != null) found.add(v);
            }
        }
        return found;
    }

    /** A playlist's thumbnail: its first video's. */
    String playlistThumb(String playlistId) {
        List<Map<String, String>> items = itemsOf(playlistId);
        return items.isEmpty() ? null : items.get(0).get("thumb");
    }

    static Map<String, String> byId(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) if (row.get("id").equals(id)) return row;
        return null;
    }

    static List<String> list(String commaList) {
        List<String> values = new ArrayList<>();
        for (String v : commaList.split(",")) if (!v.trim().isEmpty()) values.add(v.trim());
        return values;
    }

    static List<String> parts(Map<String, String> p) throws Http.ApiError {
        if (p.get("part") == null || p.get("part").isEmpty()) throw new Http.ApiError(400, "missingRequiredParameter", "Required parameter: part");
        return list(p.get("part"));
    }

    /** The start index a pageToken stands for (0 without one). */
    static int start(Map<String, String> p) throws Http.ApiError {
        String token = p.get("pageToken");
        if (token == null || token.isEmpty()) return 0;
        if (!token.matches("p\\d{1,6}")) throw new Http.ApiError(400, "invalidPageToken", "The request specifies an invalid page token.");
        return Integer.parseInt(token.substring(1));
    }

    /** maxResults, 5 by default as in the API, within 0..50. */
    static int maxResults(Map<String, String> p) {
        return Math.max(0, Math.min(50, Http.intParam(p, "maxResults", 5)));
    }

    static String tokens(int start, int size, int total) {
        String s = "";
        if (start + size < total) s += ",\"nextPageToken\":\"p" + (start + size) + "\"";
        if (start > 0) s += ",\"prevPageToken\":\"p" + Math.max(0, start - size) + "\"";
        return s;
    }

    static String pageInfo(int total, int perPage) {
        return ",\"pageInfo\":{\"totalResults\":" + total + ",\"resultsPerPage\":" + perPage + "}";
    }

    static String thumbnails(String file) {
        Map<String, int[]> sizes = new LinkedHashMap<>();
        sizes.put("default", new int[] {120, 90});
        sizes.put("medium", new int[] {320, 180});
        sizes.put("high", new int[] {480, 360});
        StringBuilder b = new StringBuilder("{");
        if (file != null) {
            for (Map.Entry<String, int[]> e : sizes.entrySet()) {
                if (b.length() > 1) b.append(',');
                b.append('"').append(e.getKey()).append("\":{\"url\":").append(Http.q(IMAGES + file))
                        .append(",\"width\":").append(e.getValue()[0]).append(",\"height\":").append(e.getValue()[1]).append('}');
            }
        }
        return b.append('}').toString();
    }
}

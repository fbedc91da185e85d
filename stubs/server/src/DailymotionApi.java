/*
 * Part of the replacement server (see ReplacementServer): stands in for the Dailymotion Data API
 * (https://api.dailymotion.com): /videos, /video/<id>, /video/<id>/related, /user/<id>/videos,
 * /user/<id>/playlists and /playlist/<id>/videos, answered from the data files under
 * data/dailymotion/. Objects carry only the fields the request names in `fields`, under the
 * API's dotted names (e.g. "owner.username"); lists come as
 * {"page","limit","explicit","total","has_more","list"}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DailymotionApi implements HttpHandler {

    /**
     * Every thumbnail and avatar URL here is built on this host from the data files, unlike the
     * Dailymotion API, which answers with its own image URLs.
     */
    static final String IMAGES = "https://images.example.com/";

    final List<Map<String, String>> users = Http.table("dailymotion/users.tsv");
    final List<Map<String, String>> channels = Http.table("dailymotion/channels.tsv");
    final List<Map<String, String>> videos = Http.table("dailymotion/videos.tsv");
    final List<Map<String, String>> playlists = Http.table("dailymotion/playlists.tsv");
    final List<Map<String, String>> playlistVideos = Http.table("dailymotion/playlist_videos.tsv");

    public DailymotionApi() throws IOException {
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = Http.query(exchange);
        String[] path = Http.path(exchange).substring(1).split("/");
        try {
            String body;
            if (path.length == 1 && path[0].equals("videos")) {
                List<Map<String, String>> found = new ArrayList<>();
                String search = p.get("search");
                for (Map<String, String> v : videos) {
                    if (search == null || Http.matches(search, v.get("title") + " " + v.get("description") + " " + v.get("tags"))) found.add(v);
                }
                // Search matches the words against title, description and tags, and relevance, its
                // default sort, keeps data order; the Dailymotion API ranks relevance results by
                // its own scoring.
                sort(found, p.getOrDefault("sort", search == null ? "recent" : "relevance"));
                body = videoList(found, p);
            } else if (path.length == 2 && path[0].equals("video")) {
                body = video(find(videos, path[1], "video"), fields(p, "id,title,channel,owner"));
            } else if (path.length == 3 && path[0].equals("video") && path[2].equals("related")) {
                Map<String, String> of = find(videos, path[1], "video");
                List<Map<String, String>> found = new ArrayList<>();
                // As the API does, every other video is related; the most related come first.
                for (Map<String, String> v : videos) if (v != of) found.add(v);
                // Related videos are ranked by shared tags plus one each for the same channel and
                // the same owner, then by views, both descending; for example, two shared tags and
                // the same owner score 3. The Dailymotion API chooses related videos its own way.
                found.sort(Comparator.comparing((Map<String, String> v) -> relatedness(of, v))
                        .thenComparing(v -> Long.parseLong(v.get("views"))).reversed());
                body = videoList(found, p);
            } else if (path.length == 3 && path[0].equals("user") && path[2].equals("videos")) {
                Map<String, String> user = user(path[1]);
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> v : videos) if (v.get("owner").equals(user.get("id"))) found.add(v);
                sort(found, p.getOrDefault("sort", "recent"));
                body = videoList(found, p);
            } else if (path.length == 3 && path[0].equals("user") && path[2].equals("playlists")) {
                Map<String, String> user = user(path[1]);
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> pl : playlists) if (pl.get("owner").equals(user.get("id"))) found.add(pl);
                found.sort(Comparator.comparing((Map<String, String> pl) -> Long.parseLong(pl.get("created"))).reversed());
                List<String> fields = fields(p, "id,name,owner");
                body = list(found, p, pl -> playlist(pl, fields));
            } else if (path.length == 3 && path[0].equals("playlist") && path[2].equals("videos")) {
                body = videoList(videosOf(find(playlists, path[1], "playlist").get("id")), p);
            } else {
                throw new Http.ApiError(404, "not_found", "The requested URL was not found on this server.");
            }
            Http.json(exchange, body);
        } catch (Http.ApiError e) {
            Http.send(exchange, e.code, "application/json", "{\"error\":{\"code\":" + e.code + ",\"message\":" + Http.q(e.getMessage())
                    + ",\"type\":" + Http.q(e.reason) + "}}");
        }
    }

    interface Item {
        String json(Map<String, String> row) throws Http.ApiError;
    }

    /** One page of rows as a Dailymotion list answer: page from 1, limit 10 by default and at most 100. */
    String list(List<Map<String, String>> rows, Map<String, String> p, Item item) throws Http.ApiError {
        int page = Math.max(1, Http.intParam(p, "page", 1));
        int limit = Math.max(1, Math.min(100, Http.intParam(p, "limit", 10)));
        StringBuilder b = new StringBuilder();
        for (Map<String, String> row : Http.page(rows, (page - 1) * limit, limit)) {
            if (b.length() > 0) b.append(',');
            b.append(item.json(row));
        }
        return "{\"page\":" + page + ",\"limit\":" + limit + ",\"explicit\":false,\"total\":" + rows.size()
                + ",\"has_more\":" + (page * limit < rows.size()) + ",\"list\":[" + b + "]}";
    }

    String videoList(List<Map<String, String>> rows, Map<String, String> p) throws Http.ApiError {
        List<String> fields = fields(p, "id,title,channel,owner");
        return list(rows, p, v -> video(v, fields));
    }

    String video(Map<String, String> v, List<String> fields) throws Http.ApiError {
        Map<String, String> owner = find(users, v.get("owner"), "user");
        StringBuilder b = new StringBuilder("{");
        for (String f : fields) {
            String value;
            switch (f) {
                case "id": value = Http.q(v.get("id")); break;
                case "title": value = Http.q(v.get("title")); break;
                case "description": value = Http.q(v.get("description")); break;
                case "duration": value = v.get("duration"); break;
                case "views_total": value = v.get("views"); break;
                case "created_time":
                // taken_time gives the creation time here, whereas the Dailymotion API keeps it as
                // a separate value.
                case "taken_time": value = v.get("created"); break;
                // published is fixed at true and added_in_playlist_at at null for every video,
                // where the Dailymotion API reports each video's own values.
                case "published": value = "true"; break;
                case "added_in_playlist_at": value = "null"; break;
                case "tags": value = strings(v.get("tags")); break;
                case "url": value = Http.q("https://www.dailymotion.com/video/" + v.get("id")); break;
                case "channel":
                case "channel.id": value = Http.q(v.get("channel")); break;
                case "channel.name": value = Http.q(find(channels, v.get("channel"), "channel").get("name")); break;
                case "thumbnail_url":
                case "thumbnail_240_url":
                case "thumbnail_360_url":
                // All four thumbnail sizes give the same image URL, whereas the Dailymotion API
                // gives a URL per size.
                case "thumbnail_480_url": value = Http.q(IMAGES + v.get("thumb")); break;
                default:
                    value = f.startsWith("owner") ? ownerField(f, owner) : null;
            }
            if (value == null) throw new Http.ApiError(400, "invalid_parameter", "Unrecognized field `" + f + "' for object video");
            b.append(b.length() > 1 ? "," : "").append(Http.q(f)).append(':').append(value);
        }
        return b.append('}').toString();
    }

    String playlist(Map<String, String> pl, List<String> fields) throws Http.ApiError {
        Map<String, String> owner = find(users, pl.get("owner"), "user");
        List<Map<String, String>> items = videosOf(pl.get("id"));
        StringBuilder b = new StringBuilder("{");
        for (String f : fields) {
            String value;
            switch (f) {
                case "id": value = Http.q(pl.get("id")); break;
                case "name": value = Http.q(pl.get("name")); break;
                case "description": value = Http.q(pl.get("description")); break;
                case "created_time": value = pl.get("created"); break;
                case "videos_total": value = String.valueOf(items.size()); break;
                case "thumbnail_url":
                case "thumbnail_240_url":
                case "thumbnail_360_url":
                case "thumbnail_480_url": value = items.isEmpty() ? "null" : Http.q(IMAGES + items.get(0).get("thumb")); break;
                default:
                    value = f.startsWith("owner") ? ownerField(f, owner) : null;
            }
            if (value == null) throw new Http.ApiError(400, "invalid_parameter", "Unrecognized field `" + f + "' for object playlist");
            b.append(b.length() > 1 ? "," : "").append(Http.q(f)).append(':').append(value);
        }
        return b.append('}').toString();
    }

    /** A field of the owner ("owner", "owner.username", ...), or null for an unknown one. */
    String ownerField(String f, Map<String, String> owner) {
        switch (f) {
            case "owner":
            case "owner.id": return Http.q(owner.get("id"));
            case "owner.username": return Http.q(owner.get("username"));
            case "owner.screenname": return Http.q(owner.get("screenname"));
            case "owner.description": return Http.q(owner.get("description"));
            case "owner.avatar_120_url": return Http.q(IMAGES + owner.get("avatar"));
            case "owner.videos_total":
            case "owner.views_total":
                long count = 0, views = 0;
                for (Map<String, String> v : videos) {
                    if (v.get("owner").equals(owner.get("id"))) {
                        count++;
                        views += Long.parseLong(v.get("views"));
                    }
                }
                return String.valueOf(f.equals("owner.videos_total") ? count : views);
            default: return null;
        }
    }

    /** The videos of a playlist, in playlist order. */
    List<Map<String, String>> videosOf(String playlistId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> item : playlistVideos) {
            if (item.get("playlist").equals(playlistId)) {
                for (Map<String, String> v : videos) if (v.get("id").equals(item.get("video"))) found.add(v);
            }
        }
        return found;
    }

    /** A user by id or by username, as the API accepts both. */
    Map<String, String> user(String idOrName) throws Http.ApiError {
        for (Map<String, String> u : users) if (u.get("username").equals(idOrName)) return u;
        return find(users, idOrName, "user");
    }

    static Map<String, String> find(List<Map<String, String>> rows, String id, String kind) throws Http.ApiError {
        for (Map<String, String> row : rows) if (row.get("id").equals(id)) return row;
        throw new Http.ApiError(404, "not_found", "This " + kind + " does not exist or has been deleted.");
    }

    /** The field names asked for (empty names, as from a trailing comma, are skipped). */
    static List<String> fields(Map<String, String> p, String byDefault) {
        List<String> fields = new ArrayList<>();
        for (String f : p.getOrDefault("fields", byDefault).split(",")) if (!f.trim().isEmpty()) fields.add(f.trim());
        return fields;
    }

    /** trending/visited: most viewed first; recent: newest first; relevance: data order. */
    static void sort(List<Map<String, String>> rows, String sort) {
        if (sort.equals("trending") || sort.equals("visited")) {
            rows.sort(Comparator.comparing((Map<String, String> v) -> Long.parseLong(v.get("views"))).reversed());
        } else if (sort.equals("recent")) {
            rows.sort(Comparator.comparing((Map<String, String> v) -> Long.parseLong(v.get("created"))).reversed());
        }
    }

    /** How related video v is to video of: shared tags, plus one each for the same channel and the same owner. */
    static int relatedness(Map<String, String> of, Map<String, String> v) {
        int score = (of.get("channel").equals(v.get("channel")) ? 1 : 0) + (of.get("owner").equals(v.get("owner")) ? 1 : 0);
        List<String> tags = List.of(of.get("tags").split(","));
        for (String tag : v.get("tags").split(",")) if (tags.contains(tag)) score++;
        return score;
    }

    static String strings(String commaList) {
        StringBuilder b = new StringBuilder("[");
        for (String s : commaList.split(",")) b.append(b.length() > 1 ? "," : "").append(Http.q(s));
        return b.append(']').toString();
    }
}

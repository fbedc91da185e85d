/*
 * Part of the replacement server (see ReplacementServer): stands in for the device registration
 * API (a Cloud Endpoints backend) that the com.b client library talks to
 * (ServiceClient: https://registration.example.com/_ah/api/ + registration/v1/).
 *   GET /_ah/api/registration/v1/registrations?maxResults=N&pageToken=T&fields=F
 *   -> {"items":[{"regId":"..."},...],"nextPageToken":"..."}  (ItemListResponse, RegistrationItem)
 * maxResults defaults to 5; the page token is the index of the page's first item; the last page
 * has no nextPageToken; fields keeps only the named top-level members (items, nextPageToken).
 * Data: data/registration/registrations.tsv.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrationApi implements HttpHandler {

    private static final int DEFAULT_MAX_RESULTS = 5;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!Http.path(exchange).equals("/_ah/api/registration/v1/registrations")) {
            Http.notFound(exchange);
            return;
        }
        Map<String, String> query = Http.query(exchange);
        List<Map<String, String>> registrations = Http.table("registration/registrations.tsv");
        int from = Math.max(0, Http.intParam(query, "pageToken", 0));
        int size = Math.max(1, Http.intParam(query, "maxResults", DEFAULT_MAX_RESULTS));
        // The top-level member names in fields, e.g. "items(regId),nextPageToken" or "items/regId".
        Set<String> fields = null;
        if (query.containsKey("fields")) {
            fields = new HashSet<>();
            for (String field : query.get("fields").replaceAll("\\([^)]*\\)|\\s", "").split(",")) {
                fields.add(field.split("/")[0]);
            }
        }

        List<String> members = new ArrayList<>();
        if (fields == null || fields.contains("items")) {
            List<String> items = new ArrayList<>();
            for (Map<String, String> registration : Http.page(registrations, from, size)) {
                items.add("{\"regId\":" + Http.q(registration.get("regId")) + "}");
            }
            members.add("\"items\":[" + String.join(",", items) + "]");
        }
        if (from + size < registrations.size() && (fields == null || fields.contains("nextPageToken"))) {
            members.add("\"nextPageToken\":" + Http.q(String.valueOf(from + size)));
        }
        Http.json(exchange, "{" + String.join(",", members) + "}");
    }
}

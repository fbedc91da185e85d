/*
 * Example for the com.b client library: lists every device registration, page by page.
 * Run it as README.md says (it talks to the replacement server in stubs/server).
 */
import com.b.api.request.ClientRequestInitializer;
import com.b.api.request.CommonQueryRequest;
import com.b.api.request.ServiceClient;
import com.b.api.request.listing.ItemListResponse;
import com.b.api.request.listing.RegistrationItem;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;

public class ListRegistrations {

    /** The API's list method: GET registrations, with a page token for the pages after the first. */
    static class ListRequest extends CommonQueryRequest<ItemListResponse> {
        ListRequest(ServiceClient client, String pageToken) {
            super(client, "GET", "registrations", null, ItemListResponse.class);
            if (pageToken != null) {
                set("pageToken", pageToken);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ServiceClient.Builder builder = new ServiceClient.Builder(new NetHttpTransport(), new JacksonFactory(), null);
        builder.setApplicationName("registrations-example")
                .setGoogleClientRequestInitializer(new ClientRequestInitializer("YOUR_API_KEY"));
        ServiceClient client = builder.build();
        String pageToken = null;
        int page = 0;
        do {
            ListRequest request = new ListRequest(client, pageToken);
            client.getGoogleClientRequestInitializer().initialize(request);
            ItemListResponse response = request.execute();
            page++;
            if (response.getItems() != null) {
                for (RegistrationItem item : response.getItems()) {
                    System.out.println("page " + page + ": " + item.getRegId());
                }
            }
            pageToken = response.getNextPageToken();
        } while (pageToken != null);
    }
}

/*
 * Checks the request layer against a mock HTTP transport, with no network. One helper builds a
 * ServiceClient whose transport logs each request's method and URL and answers with a fixed JSON
 * body; another builds a GET request on the "registrations" path. The tests run two request
 * initializers, send a request with its query options set and parse the returned list, and parse a
 * nested web-app descriptor straight from JSON.
 */
package com.b.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.b.api.common.ApiRequestInitializer;
import com.b.api.request.ClientRequestInitializer;
import com.b.api.request.CommonQueryRequest;
import com.b.api.request.ServiceClient;
import com.b.api.request.listing.ItemListResponse;
import com.b.webapp.descriptor.WebAppDescriptor;
import com.google.api.client.googleapis.services.GoogleClientRequestInitializer;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.json.Json;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ClientLibraryTest {

    /**
     * The transport fills this as each request is built; JUnit makes a new test instance for each
     * test method, so every test starts with it empty.
     */
    private final List<String> sent = new ArrayList<>();

    private ServiceClient client(final String answer) {
        MockHttpTransport transport = new MockHttpTransport() {
            @Override
            public LowLevelHttpRequest buildRequest(String method, String url) {
                // Stored as "METHOD url", with the full query string, which the parameter checks
                // search.
                sent.add(method + " " + url);
                // Every request on this client gets the same answer, marked as JSON so the parser
                // reads it.
                return new MockLowLevelHttpRequest(url).setResponse(
                        new MockLowLevelHttpResponse().setContentType(Json.MEDIA_TYPE).setContent(answer));
            }
        };
        return new ServiceClient.Builder(transport, new JacksonFactory(), null).build();
    }

    private static CommonQueryRequest<ItemListResponse> list(ServiceClient client) {
        return new CommonQueryRequest<ItemListResponse>(client, "GET", "registrations", null, ItemListResponse.class) {
        };
    }

    @Test
    public void initializersApplyKeyAndUserIpBeforeCustomizeRequest() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Each customizeRequest records the key and user IP it finds, then overwrites the key. The
        // expected lists show that the constructor values were already on the request when it ran,
        // and that its new key stays.
        GoogleClientRequestInitializer[] initializers = {
            new ClientRequestInitializer("key1", "10.1.2.3") {
                @Override
                protected void customizeRequest(CommonQueryRequest<?> request) {
                    seen.add(request.getKey() + " " + request.getUserIp());
                    request.setKey("key2");
                }
            },
            new ApiRequestInitializer("key3", "10.4.5.6") {
                @Override
                protected void customizeRequest(CommonQueryRequest<?> request) {
                    seen.add(request.getKey() + " " + request.getUserIp());
                    request.setKey("key4");
                }
            }
        };
        List<String> keys = new ArrayList<>();
        for (GoogleClientRequestInitializer initializer : initializers) {
            // A fresh client and request for each initializer, so nothing from the first run
            // reaches the second.
            CommonQueryRequest<ItemListResponse> request = list(client("{}"));
            initializer.initialize(request);
            keys.add(request.getKey());
        }
        assertEquals("[key1 10.1.2.3, key3 10.4.5.6]", seen.toString());
        assertEquals("[key2, key4]", keys.toString());
    }

    @Test
    public void requestSendsItsQueryParametersAndParsesTheList() throws Exception {
        ItemListResponse response = list(client("{\"items\":[{\"regId\":\"r1\"},{\"regId\":\"r2\"}],\"nextPageToken\":\"t2\"}"))
                .setKey("k").setFields("items,nextPageToken").setOauthToken("tok").setPrettyPrint(false)
                .setUserIp("10.0.0.1").set("pageToken", "t1").execute();

        // Checked before the last line of the test, which builds a second client and sends one
        // more request.
        assertEquals(1, sent.size());
        String url = sent.get(0);
        assertTrue(url, url.startsWith("GET " + ServiceClient.DEFAULT_ROOT_URL + ServiceClient.DEFAULT_SERVICE_PATH + "registrations?"));
        // The test does not fix the order of the parameters, so each one only has to appear
        // somewhere in the URL.
        for (String param : new String[] {"key=k", "fields=items,nextPageToken", "oauth_token=tok", "prettyPrint=false",
                "userIp=10.0.0.1", "pageToken=t1"}) {
            assertTrue(url, url.contains(param));
        }
        assertEquals("r2", response.getItems().get(1).getRegId());
        assertEquals("t2", response.getNextPageToken());
        // With a bare {} answer the items list stays null rather than becoming empty.
        assertNull(list(client("{}")).execute().getItems());
    }

    @Test
    public void webAppDescriptorParsesFromJson() throws Exception {
        WebAppDescriptor descriptor = new JacksonFactory().fromString("{\"servletName\":\"reg\",\"servletInfo\":\"i\","
                + "\"initParameterNames\":{\"a\":1},\"servletConfig\":{\"servletName\":\"cfg\",\"servletContext\":"
                + "{\"contextPath\":\"/app\",\"majorVersion\":3,\"minorVersion\":1,\"servlets\":{\"s\":\"x\"}}}}",
                WebAppDescriptor.class);

        assertEquals("reg", descriptor.getServletName());
        assertEquals("cfg", descriptor.getServletConfig().getServletName());
        assertEquals("/app", descriptor.getServletConfig().getServletContext().getContextPath());
        assertEquals(Integer.valueOf(3), descriptor.getServletConfig().getServletContext().getMajorVersion());
        assertEquals("x", descriptor.getServletConfig().getServletContext().getServlets().get("s"));
        // The test leaves the map value's numeric type to the parser, so it reads the value
        // through Number.
        assertEquals(1, ((Number) descriptor.getInitParameterNames().get("a")).intValue());
        // A key missing from the JSON leaves its getter returning null.
        assertNull(descriptor.getServletContext());
    }
}

package com.b.api.request;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * Client of the device registration API. Each API method is a {@link CommonQueryRequest} made with
 * this client; it sends to the root URL + service path + the method's URI template.
 */
public class ServiceClient extends AbstractGoogleJsonClient {

  public static final String DEFAULT_ROOT_URL = "https://registration.example.com/_ah/api/";

  public static final String DEFAULT_SERVICE_PATH = "registration/v1/";

  ServiceClient(Builder builder) {
    super(builder);
  }

  public static final class Builder extends AbstractGoogleJsonClient.Builder {

    public Builder(HttpTransport transport, JsonFactory jsonFactory,
        HttpRequestInitializer httpRequestInitializer) {
      super(transport, jsonFactory, DEFAULT_ROOT_URL, DEFAULT_SERVICE_PATH, httpRequestInitializer,
          false);
    }

    @Override
    public ServiceClient build() {
      return new ServiceClient(this);
    }
  }

}

package com.b.api.request;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

import java.io.IOException;

/**
 * Request initializer that applies the common key and user IP settings, then passes the request
 * to {@link #customizeRequest(CommonQueryRequest)} for changes made by subclasses.
 */
public class ClientRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  public ClientRequestInitializer() {
  }

  public ClientRequestInitializer(String key) {
    super(key);
  }

  public ClientRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * @param request
   */
  protected void customizeRequest(CommonQueryRequest<?> request) {
    // do nothing, can be overriden
  }

  /**
   * Final, so the common key and user IP step always runs before customizeRequest.
   */
  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request) throws IOException {
    // Applied first so that customizeRequest can see and override the key and user IP.
    super.initializeJsonRequest(request);
    // Throws ClassCastException if a request not derived from CommonQueryRequest reaches this
    // initializer.
    customizeRequest((CommonQueryRequest<?>) request);
  }

}

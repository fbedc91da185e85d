package com.b.api.common;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;
import com.b.api.request.CommonQueryRequest;

import java.io.IOException;

/**
 * Request initializer that applies the common key and user IP settings, then passes the request
 * to {@link #customizeRequest(CommonQueryRequest)} for changes made by subclasses.
 */
public class ApiRequestInitializer extends CommonGoogleJsonClientRequestInitializer {

  public ApiRequestInitializer() {
  }

  public ApiRequestInitializer(String key) {
    super(key);
  }

  public ApiRequestInitializer(String key, String userIp) {
    super(key, userIp);
  }

  /**
   * @param request
   */
  protected void customizeRequest(CommonQueryRequest<?> request) {
    // do nothing, can be overriden
  }

  /**
   * Final, so subclasses cannot skip the key and user IP step. They change requests through
   * customizeRequest instead.
   */
  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request) throws IOException {
    // Runs first so that customizeRequest sees the key and user IP already applied and may
    // override them.
    super.initializeJsonRequest(request);
    // Throws ClassCastException for any request that is not a CommonQueryRequest.
    customizeRequest((CommonQueryRequest<?>) request);
  }

}

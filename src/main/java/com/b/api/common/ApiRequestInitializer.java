package com.b.api.common;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer;

/**
 * Request initializer that applies the common key and user IP settings, then passes the request
 * to {@link #customizeRequest(ApiRequest)} for changes made by subclasses.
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
  protected void customizeRequest(ApiRequest<?> request) {
    // do nothing, can be overriden
  }

  /**
   * Final, so subclasses cannot skip the key and user IP step. They change requests through
   * customizeRequest instead.
   */
  @Override
  public final void initializeJsonRequest(AbstractGoogleJsonClientRequest<?> request) {
    // Runs first so that customizeRequest sees the key and user IP already applied and may
    // override them.
    super.initializeJsonRequest(request);
    // Throws ClassCastException for any request that is not an ApiRequest.
    customizeRequest((ApiRequest<?>) request);
  }

}

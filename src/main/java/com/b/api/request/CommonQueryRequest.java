package com.b.api.request;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

/**
 * Common request for query parameters for an OAuth2 application.
 */
public abstract class CommonQueryRequest<T> extends AbstractGoogleJsonClientRequest<T> {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String alt;

  /**
   * Selector specifying which fields to include in a partial response.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key
  private String fields;

  /**
   * API key.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key
  private String key;

  /**
   * OAuth 2.0 token for the current user.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key("oauth_token")
  private String oauthToken;

  /**
   * Returns response with indentations and line breaks.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key
  private Boolean prettyPrint;

  /**
   * IP address of the site where the request originates.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key
  private String userIp;

  /**
   * Alternative to userIp.
   * 
   * <p>
   * The value may be {@code null}.
   * </p>
   */
  @Key
  private String quotaUser;

  /**
   * @param client Google client
   * @param method HTTP method
   * @param uriTemplate URI template for the path relative to the base URL.
   * @param content A POJO that can be serialized into JSON or {@code null} if there is no content.
   * @param responseClass response class or {@code Void.class} to ignore response content.
   */
  public CommonQueryRequest(ServiceClient client, String method, String uriTemplate,
      Object content, Class<T> responseClass) {
    // Arguments pass straight to the superclass. The client given here is what
    // getAbstractGoogleClient later casts back.
    super(client, method, uriTemplate, content, responseClass);
  }

  @Override
  public CommonQueryRequest<T> setRequestHeaders(HttpHeaders headers) {
    // Each override only narrows the return type so that chained calls keep CommonQueryRequest.
    return (CommonQueryRequest<T>) super.setRequestHeaders(headers);
  }

  @Override
  public CommonQueryRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (CommonQueryRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  /**
   * Null leaves the parameter out of the query. Boolean.FALSE sends an explicit false.
   */
  public CommonQueryRequest<T> setPrettyPrint(Boolean prettyPrint) {
    this.prettyPrint = prettyPrint;
    return this;
  }

  @Override
  public CommonQueryRequest<T> set(String parameterName, Object value) {
    // A name matching a @Key field sets that field. Any other name is added as an extra query
    // parameter.
    return (CommonQueryRequest<T>) super.set(parameterName, value);
  }

  public String getAlt() {
    return alt;
  }

  public String getFields() {
    return fields;
  }

  /** API key. */
  public String getKey() {
    return key;
  }

  /** OAuth 2.0 token for the current user. */
  public String getOauthToken() {
    return oauthToken;
  }

  /**
   * Returns response with indentations and line breaks.
   */
  public Boolean getPrettyPrint() {
    return prettyPrint;
  }

  /**
   * IP address of the site where the request originates.
   */
  public CommonQueryRequest<T> setUserIp(String userIp) {
    // Null omits the parameter. The initializer's user IP may already have filled this field
    // before subclass customization.
    this.userIp = userIp;
    return this;
  }

  /**
   * Alternative to userIp.
   */
  public String getQuotaUser() {
    return quotaUser;
  }

  public CommonQueryRequest<T> setQuotaUser(String quotaUser) {
    // Null omits the parameter, as with userIp.
    this.quotaUser = quotaUser;
    return this;
  }

  /**
   * IP address of the site where the request originates.
   */
  public String getUserIp() {
    return userIp;
  }

  @Override
  public final ServiceClient getAbstractGoogleClient() {
    // The cast holds because the constructor only accepts a ServiceClient. Final, so subclasses
    // cannot return another client type.
    return (ServiceClient) super.getAbstractGoogleClient();
  }

  /** OAuth 2.0 token for the current user. */
  public CommonQueryRequest<T> setOauthToken(String oauthToken) {
    // Sent under the query name oauth_token, taken from the @Key value rather than the field name.
    this.oauthToken = oauthToken;
    return this;
  }

  public CommonQueryRequest<T> setKey(String key) {
    this.key = key;
    return this;
  }

  public CommonQueryRequest<T> setFields(String fields) {
    this.fields = fields;
    return this;
  }

  public CommonQueryRequest<T> setAlt(String alt) {
    this.alt = alt;
    return this;
  }

}

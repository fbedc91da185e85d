package com.b.webapp.descriptor;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ServletContextInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class ServletContextInfo extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap attributeNames;

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer majorVersion;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String contextPath;

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getAttributeNames() {
    return attributeNames;
  }

  /**
   * @param attributeNames
   * @return ServletContextInfo
   */
  public ServletContextInfo setAttributeNames(InitParameterMap attributeNames) {
    // Typed as InitParameterMap, so attribute names arrive as free-form key/value entries with no
    // fixed fields.
    this.attributeNames = attributeNames;
    return this;
  }

  /**
   * @param majorVersion
   * @return ServletContextInfo
   */
  public ServletContextInfo setMajorVersion(Integer majorVersion) {
    // Boxed so that null means the member was absent. Null is distinct from a real 0.
    this.majorVersion = majorVersion;
    return this;
  }

  /**
   * @param contextPath
   * @return ServletContextInfo
   */
  public ServletContextInfo setContextPath(String contextPath) {
    this.contextPath = contextPath;
    return this;
  }

  @Override
  public ServletContextInfo set(String fieldName, Object value) {
    // Narrows the return type so chained set calls keep ServletContextInfo. Unknown names become
    // extra entries.
    return (ServletContextInfo) super.set(fieldName, value);
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap initParameterNames;

  /**
   * @param initParameterNames
   * @return ServletContextInfo
   */
  public ServletContextInfo setInitParameterNames(InitParameterMap initParameterNames) {
    this.initParameterNames = initParameterNames;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private Integer minorVersion;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String serverInfo;

  /**
   * @param minorVersion
   * @return ServletContextInfo
   */
  public ServletContextInfo setMinorVersion(Integer minorVersion) {
    // Boxed like majorVersion. Nothing here checks it against majorVersion or rejects negative
    // numbers.
    this.minorVersion = minorVersion;
    return this;
  }

  /**
   * @param serverInfo
   * @return ServletContextInfo
   */
  public ServletContextInfo setServerInfo(String serverInfo) {
    this.serverInfo = serverInfo;
    return this;
  }

  /**
   * @return String
   */
  public String getContextPath() {
    return contextPath;
  }

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getInitParameterNames() {
    return initParameterNames;
  }

  /**
   * @param servletNames
   * @return ServletContextInfo
   */
  public ServletContextInfo setServletNames(InitParameterMap servletNames) {
    // Also a free-form InitParameterMap. No link to servlets is enforced.
    this.servletNames = servletNames;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap servletNames;

  /**
   * @param servletContextName
   * @return ServletContextInfo
   */
  public ServletContextInfo setServletContextName(String servletContextName) {
    this.servletContextName = servletContextName;
    return this;
  }

  /**
   * @param servlets
   * @return ServletContextInfo
   */
  public ServletContextInfo setServlets(InitParameterMap servlets) {
    // Set independently of servletNames. Entries in the two maps need not match.
    this.servlets = servlets;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private String servletContextName;

  /**
   * @return Integer
   */
  public Integer getMajorVersion() {
    return majorVersion;
  }

  /**
   * @return Integer
   */
  public Integer getMinorVersion() {
    return minorVersion;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap servlets;

  /**
   * @return String
   */
  public String getServerInfo() {
    return serverInfo;
  }

  /**
   * @return String
   */
  public String getServletContextName() {
    return servletContextName;
  }

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getServletNames() {
    return servletNames;
  }

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getServlets() {
    return servlets;
  }

  @Override
  public ServletContextInfo clone() {
    // super.clone() keeps the runtime class, so the cast cannot fail.
    return (ServletContextInfo) super.clone();
  }

}

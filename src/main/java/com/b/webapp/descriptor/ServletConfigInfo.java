package com.b.webapp.descriptor;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for ServletConfigInfo.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class ServletConfigInfo extends GenericJson {

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getInitParameterNames() {
    return initParameterNames;
  }

  /**
   * @param servletContext
   * @return ServletConfigInfo
   */
  public ServletConfigInfo setServletContext(ServletContextInfo servletContext) {
    // This context is separate from the one on WebAppDescriptor. Nothing here keeps the two in
    // step.
    this.servletContext = servletContext;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap initParameterNames;

  /**
   * @param servletName
   * @return ServletConfigInfo
   */
  public ServletConfigInfo setServletName(String servletName) {
    this.servletName = servletName;
    return this;
  }

  /**
   * @param initParameterNames
   * @return ServletConfigInfo
   */
  public ServletConfigInfo setInitParameterNames(InitParameterMap initParameterNames) {
    this.initParameterNames = initParameterNames;
    return this;
  }

  /**
   * @return ServletContextInfo
   */
  public ServletContextInfo getServletContext() {
    return servletContext;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private ServletContextInfo servletContext;

  @Override
  public ServletConfigInfo set(String fieldName, Object value) {
    return (ServletConfigInfo) super.set(fieldName, value);
  }

  /**
   * @return String
   */
  public String getServletName() {
    return servletName;
  }

  @Override
  public ServletConfigInfo clone() {
    // super.clone() keeps the runtime class, so the cast only narrows the return type.
    return (ServletConfigInfo) super.clone();
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private String servletName;

}

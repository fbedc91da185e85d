package com.b.webapp.descriptor;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for WebAppDescriptor.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class WebAppDescriptor extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private InitParameterMap initParameterNames;

  /**
   * The value may be {@code null}.
   */
  @Key
  private ServletConfigInfo servletConfig;

  /**
   * The value may be {@code null}.
   */
  @Key
  private ServletContextInfo servletContext;

  /**
   * The value may be {@code null}.
   */
  @Key
  private String servletInfo;

  /**
   * @param initParameterNames
   * @return WebAppDescriptor
   */
  public WebAppDescriptor setInitParameterNames(InitParameterMap initParameterNames) {
    // Stores the given map itself, not a copy, so later changes to that map show up in this
    // descriptor.
    this.initParameterNames = initParameterNames;
    return this;
  }

  /**
   * @param servletConfig
   * @return WebAppDescriptor
   */
  public WebAppDescriptor setServletConfig(ServletConfigInfo servletConfig) {
    this.servletConfig = servletConfig;
    return this;
  }

  /**
   * @param servletContext
   * @return WebAppDescriptor
   */
  public WebAppDescriptor setServletContext(ServletContextInfo servletContext) {
    this.servletContext = servletContext;
    return this;
  }

  /**
   * @param servletInfo
   * @return WebAppDescriptor
   */
  public WebAppDescriptor setServletInfo(String servletInfo) {
    this.servletInfo = servletInfo;
    return this;
  }

  @Override
  public WebAppDescriptor set(String fieldName, Object value) {
    return (WebAppDescriptor) super.set(fieldName, value);
  }

  /**
   * @return InitParameterMap
   */
  public InitParameterMap getInitParameterNames() {
    return initParameterNames;
  }

  /**
   * @param servletName
   */
  public WebAppDescriptor setServletName(String servletName) {
    // The servletName field is declared further down, but its @Key still maps it. Field order in
    // the class does not affect parsing.
    this.servletName = servletName;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private String servletName;

  /**
   * @return ServletConfigInfo
   */
  public ServletConfigInfo getServletConfig() {
    return servletConfig;
  }

  /**
   * @return ServletContextInfo
   */
  public ServletContextInfo getServletContext() {
    return servletContext;
  }

  /**
   * @return String
   */
  public String getServletInfo() {
    return servletInfo;
  }

  /**
   * @return String
   */
  public String getServletName() {
    return servletName;
  }

  @Override
  public WebAppDescriptor clone() {
    // super.clone() keeps the runtime class, so this cast cannot fail. It only narrows the return
    // type.
    return (WebAppDescriptor) super.clone();
  }

}

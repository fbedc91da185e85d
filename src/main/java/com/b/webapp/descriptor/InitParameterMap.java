package com.b.webapp.descriptor;

import com.google.api.client.json.GenericJson;

/**
 * Model definition for InitParameterMap.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class InitParameterMap extends GenericJson {

  @Override
  public InitParameterMap clone() {
    return (InitParameterMap) super.clone();
  }

  @Override
  public InitParameterMap set(String fieldName, Object value) {
    return (InitParameterMap) super.set(fieldName, value);
  }

}

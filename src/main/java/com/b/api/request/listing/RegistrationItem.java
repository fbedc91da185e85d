package com.b.api.request.listing;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Model definition for RegistrationItem.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class RegistrationItem extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String regId;

  /**
   * @param regId
   * @return RegistrationItem
   */
  public RegistrationItem setRegId(String regId) {
    // Null is allowed and nothing here checks the format of the ID.
    this.regId = regId;
    return this;
  }

  /**
   * Names matching regId set that field. Any other name becomes an extra JSON entry.
   */
  @Override
  public RegistrationItem set(String fieldName, Object value) {
    return (RegistrationItem) super.set(fieldName, value);
  }

  /**
   * @return String
   */
  public String getRegId() {
    return regId;
  }

  @Override
  public RegistrationItem clone() {
    // super.clone() keeps the runtime class, so the cast only narrows the return type.
    return (RegistrationItem) super.clone();
  }

}

package com.b.api.request.listing;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Model definition for ItemListResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into the JSON that is
 * transmitted over HTTP. </p>
 */
public final class ItemListResponse extends GenericJson {

  /**
   * The value may be {@code null}.
   */
  @Key
  private String nextPageToken;

  /**
   * @param nextPageToken
   * @return ItemListResponse
   */
  public ItemListResponse setNextPageToken(String nextPageToken) {
    this.nextPageToken = nextPageToken;
    return this;
  }

  /**
   * The value may be {@code null}.
   */
  @Key
  private List<RegistrationItem> items;

  @Override
  public ItemListResponse set(String fieldName, Object value) {
    // Narrows the return type for chaining. Unknown names become extra entries.
    return (ItemListResponse) super.set(fieldName, value);
  }

  /**
   * @param items
   * @return ItemListResponse
   */
  public ItemListResponse setItems(List<RegistrationItem> items) {
    // Stores the caller's list itself, not a copy. Later edits to that list change this response.
    this.items = items;
    return this;
  }

  /**
   * @return List<RegistrationItem>
   */
  public List<RegistrationItem> getItems() {
    // Returns null when the items member was absent, not an empty list. Callers must check for
    // null before iterating.
    return items;
  }

  /**
   * @return String
   */
  public String getNextPageToken() {
    // Null when the member was absent from the JSON. No default value is supplied.
    return nextPageToken;
  }

  @Override
  public ItemListResponse clone() {
    return (ItemListResponse) super.clone();
  }

}

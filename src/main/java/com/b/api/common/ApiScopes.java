/*
 * Exposes one OAuth 2.0 email scope as a constant and as a read-only set.
 */
package com.b.api.common;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * OAuth 2.0 scopes used by this API.
 */
public class ApiScopes {

  public static final String EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email";

  private ApiScopes() {
  }

  public static Set<String> getScopes() {
    Set<String> scopes = new HashSet<>();
    scopes.add(EMAIL_SCOPE);
    // Adding or removing throws UnsupportedOperationException.
    return Collections.unmodifiableSet(scopes);
  }

}

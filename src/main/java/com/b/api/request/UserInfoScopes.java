/*
 * Offers one email scope as a constant and in a read-only one-element set.
 */
package com.b.api.request;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * OAuth 2.0 scopes used by this API.
 */
public class UserInfoScopes {

    public static final String EMAIL_SCOPE = "https://www.googleapis.com/auth/userinfo.email";

    private UserInfoScopes() {
    }

    public static Set<String> getScopes() {
        // Each call builds a fresh set, so no instance is shared.
        final Set<String> scopes = new HashSet<>();
        scopes.add(EMAIL_SCOPE);
        return Collections.unmodifiableSet(scopes);
    }

}

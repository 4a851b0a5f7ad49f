// Stand-in for the Nest SDK (not served here): an access token and its expiry as the sign-in gave
// them.
package com.caltanix.sdk;

/** A Nest access token and its expiry. */
public class NestToken {
    private final String token;
    private final long expiresIn;

    public NestToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}

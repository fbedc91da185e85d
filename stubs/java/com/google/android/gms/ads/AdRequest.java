package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class AdRequest: an empty request made by its Builder.
 * The stand-in ads never fill, so a request carries nothing.
 */
public class AdRequest {
    /** The error code the stand-in reports for every load: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Mobile Ads' AdRequest (an ad service that no registry here serves): a request
// that no ad answers.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Names a test device; the stand-in fetches no ad for any device. */
        public Builder c(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest d() {
            return new AdRequest();
        }
    }
}

// Stand-in for Google Mobile Ads' AdRequest (an ad service that is not run here): a request
// that no ad answers.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Names a test device; the stand-in fetches no ad for any device. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

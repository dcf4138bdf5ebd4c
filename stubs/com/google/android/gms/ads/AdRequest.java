// Stand-in for Google Mobile Ads' ad request: no network, nothing to carry.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * The id is dropped here, while the library's builder keeps it so that device receives
         * test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

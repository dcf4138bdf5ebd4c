// Stand-in for Google Mobile Ads' interstitial: no network; a load marks it loaded and show()
// consumes that load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // The stub marks the ad loaded at once. The library loads over the network, so isLoaded()
        // stays false until the ad arrives.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}

// Stand-in for Google Mobile Ads (not served by the registry): no ad is ever available.
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load. The stand-in only ever reports a failed load.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

// Stand-in for Google Mobile Ads (not served by the registry): no ad is ever available.
package com.google.android.gms.ads.formats;

/** A native ad; none is ever made. */
public abstract class UnifiedNativeAd {
}

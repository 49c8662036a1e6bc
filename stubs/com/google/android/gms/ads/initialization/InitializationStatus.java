// Stand-in for Google Mobile Ads (not served by the registry): no ad is ever available.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

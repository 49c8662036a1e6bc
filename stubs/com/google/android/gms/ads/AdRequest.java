// Stand-in for Google Mobile Ads (not served by the registry): no ad is ever available.
package com.google.android.gms.ads;

public class AdRequest {
    /** Reported to listeners: the stand-in has no ad to fill any request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /** Test devices only matter to a real ad network. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

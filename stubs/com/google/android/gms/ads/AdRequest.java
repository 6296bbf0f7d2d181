// Stand-in for the Mobile Ads SDK (not served here): a request that no ad ever answers.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

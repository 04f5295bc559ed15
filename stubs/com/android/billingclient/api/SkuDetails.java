// Stand-in for Google Play billing's SkuDetails: the stand-in client never creates one.
package com.android.billingclient.api;

public class SkuDetails {
    private SkuDetails() {
    }
}

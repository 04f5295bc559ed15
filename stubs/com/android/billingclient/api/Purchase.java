// Stand-in for Google Play billing's Purchase: the stand-in client never creates one.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    private Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

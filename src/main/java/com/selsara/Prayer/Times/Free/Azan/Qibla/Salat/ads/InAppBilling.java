/*
 * Sells the ad-removal product through the Play Billing client. The constructor builds the client
 * with this object as its purchase listener. startConnectionWithGooglePlay connects, and only
 * after a successful setup does it query the product and launch the purchase flow in the activity.
 * The result comes back in onPurchasesUpdated, which either records the purchase and hides the
 * button or shows a toast. A failed setup, a missing product or an unmatched result each ends in a
 * toast.
 */
package com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.selsara.Prayer.Times.Free.Azan.Qibla.Salat.dbfile.DBaseFile;

import java.util.Collections;
import java.util.List;

/**
 * Buys the product that removes the ads. Only a purchase of that product reported by Google Play
 * saves DBaseFile.purchaseKey and hides the button; anything else leaves the ads on.
 */
public class InAppBilling implements PurchasesUpdatedListener {
    private final ImageView removeAdButton;
    private final Activity activity;
    private final String productId;
    private final BillingClient billingClient;

    public InAppBilling(ImageView removeAdButton, Activity activity, String productId) {
        this.removeAdButton = removeAdButton;
        this.activity = activity;
        this.productId = productId;
        // Because this object is the listener, the result of every flow this client launches
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    public void startConnectionWithGooglePlay() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup goes on to the product query. Any other code, such as billing
                // unavailable, shows the toast and stops there.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    askToBuy();
                } else {
                    showToast("Purchases are not available, the ads stay");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void askToBuy() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        // The query runs asynchronously and asks for productId alone, so in a non-empty list the
        // first entry is that product.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                billingClient.launchBillingFlow(activity,
                        BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
            } else {
                showToast("This product is not available, the ads stay");
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancel or error code, or a null list, falls through to the toast. So does a list that
        // lacks productId.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(productId)) {
                    // Ads reads this flag when it is constructed, so ads stop from the next Ads
                    // object on. An interstitial already loaded is not affected.
                    new DBaseFile(activity).saveBooleanData(DBaseFile.purchaseKey, true);
                    removeAdButton.setVisibility(View.GONE);
                    // Returning here skips the "no purchase" toast.
                    return;
                }
            }
        }
        showToast("No purchase was made, the ads stay");
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

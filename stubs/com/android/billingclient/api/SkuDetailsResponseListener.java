// Stand-in for Google Play Billing: SkuDetailsResponseListener, written for this project, not the
// vendor's code.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

// Stand-in for Google Play Billing: PurchasesUpdatedListener, written for this project, not the
// vendor's code.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

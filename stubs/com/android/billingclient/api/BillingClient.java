// Stand-in for Google Play Billing: BillingClient, written for this project, not the vendor's code.
// It talks to no store: a process-wide static catalogue and paid set, filled by tests through the
// static hooks below, answer every call. Answers are posted to the main looper, since the real
// client answers asynchronously.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    // The store, shared by all clients. Guarded by the class lock.
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Set<String> paidSkus = new HashSet<>();
    private static final Set<String> consumedTokens = new HashSet<>();
    private static int tokenCounter;

    /** Test hook: adds (or replaces) a product of type "inapp" in the catalogue. */
    public static synchronized void addProduct(String sku, String title, String price,
            long priceAmountMicros) {
        catalogue.put(sku, new SkuDetails(sku, title, price, priceAmountMicros));
    }

    /** Test hook: a paid sku comes back PURCHASED from launchBillingFlow, an unpaid one PENDING. */
    public static synchronized void setPaid(String sku, boolean paid) {
        if (paid) {
            paidSkus.add(sku);
        } else {
            paidSkus.remove(sku);
        }
    }

    /** Test hook: empties the catalogue, the paid set and the consumed tokens. */
    public static synchronized void clearStore() {
        catalogue.clear();
        paidSkus.clear();
        consumedTokens.clear();
    }

    private static synchronized List<SkuDetails> findProducts(List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue.values()) {
            if (skus.contains(details.getSku())) {
                found.add(details);
            }
        }
        return found;
    }

    private static synchronized Purchase newPurchase(String sku) {
        tokenCounter++;
        int state = paidSkus.contains(sku)
                ? Purchase.PurchaseState.PURCHASED : Purchase.PurchaseState.PENDING;
        return new Purchase(sku, "token-" + sku + "-" + tokenCounter, state);
    }

    /** Returns false when the token was consumed before. */
    private static synchronized boolean consumeToken(String token) {
        return consumedTokens.add(token);
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, while the real builder keeps it and its build() rejects a
        // missing one.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // A no-op, and build() here never asks for it, whereas the real builder throws
            // IllegalArgumentException unless pending purchases were enabled.
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                // Setup always succeeds here and onBillingServiceDisconnected is never called,
                // whereas the real client can report errors or a lost connection.
                listener.onBillingSetupFinished(ok());
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params,
            final SkuDetailsResponseListener listener) {
        // Only "inapp" lookups find anything here, and any other type answers OK with an empty
        // list, where the real client would look up subscriptions.
        final List<SkuDetails> found = SkuType.INAPP.equals(params.getSkuType())
                ? findProducts(params.getSkusList()) : new ArrayList<SkuDetails>();
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onSkuDetailsResponse(ok(), found);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen opens here and the activity is ignored, so the purchase arrives
        // without any user step, unlike the real flow.
        final Purchase purchase = newPurchase(params.getSkuDetails().getSku());
        mainHandler.post(new Runnable() {
            @Override public void run() {
                List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
                purchasesListener.onPurchasesUpdated(ok(), purchases);
            }
        });
        return ok();
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final BillingResult result = consumeToken(token)
                ? ok()
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Token already consumed");
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onConsumeResponse(result, token);
            }
        });
    }
}

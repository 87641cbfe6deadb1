/*
 * Wraps a Play Billing client for three one-time products. The constructor connects, and when
 * setup succeeds the product details are queried, sorted and handed to
 * BillingListener.onSkuDetailsLoaded. launchPurchaseFlow opens checkout for one of those
 * SkuDetails. Purchase updates come back through purchaseListener to handlePurchase, which reports
 * completed purchases with onPurchased and then consumes unacknowledged ones so the product can be
 * bought again. The outcomes of the details query and of consumption are written with Logger.
 */
package com.zenvovan.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.network.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingManager {
	/**
	 * The ids sent in the details query once billing setup succeeds.
	 */
	private static String[]  productIds = { "word_search_mini_package",
			"word_search_medium_package",
			"word_search_super_package" };

	public interface BillingListener {

		void onSkuDetailsLoaded(List<SkuDetails> skuDetails);

		void onPurchased(Purchase purchase);
	}

	private BillingClient billingClient;
	/**
	 * Must be non-null, because the details and purchase listeners call it without a check.
	 */
	private BillingListener callback;

	public BillingManager(ActivityHost activity, BillingListener callback) {
		this.callback = callback;
		BillingClient.Builder builder = BillingClient.newBuilder(activity);
		// Field initializers run before the constructor body, so purchaseListener and
		// billingClientListener are already set when they are used here.
		builder.setListener(purchaseListener);
		builder.enablePendingPurchases();
		billingClient = builder.build();
		billingClient.startConnection(billingClientListener);
	}

	private PurchasesUpdatedListener purchaseListener = (billingResult, purchases) -> {

		// Code 0 is the Billing library's OK; only then, with a non-null list, is each purchase
		// handled. Code 1 (user cancel) and other failures handle nothing.
		if (billingResult.getResponseCode() == 0
				&& purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		} else if (billingResult.getResponseCode() != 1) {
			billingResult.getResponseCode();
		}
	};

	private BillingClientStateListener billingClientListener = new BillingClientStateListener() {

		@Override
		public void onBillingSetupFinished(BillingResult billingResult) {
			// Details are queried only after a successful setup; on any other code the callback
			// gets no list from this connection.
			if (billingResult.getResponseCode() == 0) {
				com.android.billingclient.api.SkuDetailsParams.Builder builder = com.android.billingclient.api.SkuDetailsParams
						.newBuilder();
				builder.setSkusList(Arrays.asList(productIds));
				// "inapp" marks one-time products, as opposed to subscriptions.
				builder.setType("inapp");
				com.android.billingclient.api.SkuDetailsParams params = builder.build();
				billingClient.querySkuDetailsAsync(params, skuDetailsListener);
			}
		}

		@Override
		public void onBillingServiceDisconnected() {

		}
	};

	private SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
		@Override
		public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

			Logger.log("hop", "onSkuDetailsResponse'daman");

			// The list is sorted in place before the callback receives it, so the callback gets
			// the same list object, reordered.
			if (billingResult.getResponseCode() == 0
					&& skuDetailsList != null) {

				// sort skuDetailsList by price
				sortSkusByPrice(skuDetailsList);

				Logger.log("hop", "skuDetailsList :" + skuDetailsList.size());

				callback.onSkuDetailsLoaded(skuDetailsList);
			} else if (billingResult.getResponseCode() == 1) {
				Logger.log("hop", "USER CANCELLED");
			} else {
				Logger.log("hop", "Some other error : " + billingResult.getDebugMessage());
			}
		}
	};

	private void handlePurchase(Purchase purchase) {

		// Only purchases whose getPurchaseState() equals 1 reach onPurchased. The callback runs
		// before any consume request is sent.
		if (purchase.getPurchaseState() == 1) {
			callback.onPurchased(purchase);
			// Consumption is requested only when isAcknowledged() is false. The result is logged
			// by consumeListener.
			if (!purchase.isAcknowledged()) {
				// Consume the purchase if it hasn't been
				// acknowledged yet.
				com.android.billingclient.api.ConsumeParams.Builder builder = com.android.billingclient.api.ConsumeParams
						.newBuilder();
				// The token identifies which purchase to consume; consumeListener later receives
				// the same token for its log line.
				builder.setPurchaseToken(purchase.getPurchaseToken());
				com.android.billingclient.api.ConsumeParams consumeParams = builder
						.build();

				billingClient.consumeAsync(consumeParams, consumeListener);
			} else {
				purchase.getPurchaseState();
			}
		}
	}

	/**
	 * Only logs the outcome; a failed consume is not retried here.
	 */
	private ConsumeResponseListener consumeListener = (billingResult, purchaseToken) -> {

		if (billingResult.getResponseCode() == 0) {
			Logger.log("hop", "purchase consumed : " + purchaseToken);
		} else {
			Logger.log("hop",
					"purchase NOT consumed : " + billingResult.getDebugMessage());
		}
	};

	/**
	 * The list passed in is reordered in place. Element i is swapped with element j whenever its
	 * getPriceAmountMicros() is smaller, with j running over all but the last index.
	 */
	private void sortSkusByPrice(List<SkuDetails> list) {

		for (int i = 0; i < list.size(); i++) {
			SkuDetails productDetails1 = list.get(i);
			for (int j = 0; j < list.size() - 1; j++) {
				SkuDetails productDetails2 = list.get(j);
				if (productDetails1.getPriceAmountMicros() < productDetails2.getPriceAmountMicros())
					Collections.swap(list, i, j);
			}
		}
	}

	/**
	 * skuDetails should come from onSkuDetailsLoaded; the outcome arrives later through
	 * purchaseListener, not from this call.
	 */
	public void launchPurchaseFlow(Activity activity, SkuDetails skuDetails) {
		com.android.billingclient.api.BillingFlowParams.Builder builder =
				com.android.billingclient.api.BillingFlowParams.newBuilder();
		builder.setSkuDetails(skuDetails);
		com.android.billingclient.api.BillingFlowParams flowParams = builder
				.build();

		billingClient.launchBillingFlow(activity, flowParams);
	}
}

package com.zenvovan.billing;

import android.app.Activity;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e_2;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.network.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds the billing client and queries the three product ids once setup reports code 0. Loaded
 * details and completed purchases go to the listener.
 */
public class BillingManager {
	/**
	 * These ids are queried with product type "inapp".
	 */
	private static String[]  productIds = { "word_search_mini_package",
			"word_search_medium_package",
			"word_search_super_package" };

	public interface BillingListener {

		void onSkuDetailsLoaded(List<j> skuDetails);

		void onPurchased(h purchase);
	}

	private a_2 billingClient;
	private BillingListener callback;

	public BillingManager(ActivityHost activity, BillingListener callback) {
		this.callback = callback;
		a_2.a_3 builder = a_2.c(activity);
		builder.c(purchaseListener);
		builder.b();
		billingClient = builder.a();
		billingClient.e(billingClientListener);
	}

	private i purchaseListener = (billingResult, purchases) -> {

		// Purchases are handled only for result code 0 with a non-null list.
		if (billingResult.b() == 0
				&& purchases != null) {
			for (h purchase : purchases) {
				handlePurchase(purchase);
			}
		} else if (billingResult.b() != 1) {
			billingResult.b();
		}
	};

	private c_2 billingClientListener = new c_2() {

		@Override
		public void a(e_2 billingResult) {
			if (billingResult.b() == 0) {
				com.android.billingclient.api.k.a_2 builder = com.android.billingclient.api.k
						.c();
				builder.b(Arrays.asList(productIds));
				builder.c("inapp");
				com.android.billingclient.api.k params = builder.a();
				billingClient.d(params, skuDetailsListener);
			}
		}

		@Override
		public void b() {

		}
	};

	private l skuDetailsListener = new l() {
		@Override
		public void a(e_2 billingResult, List<j> skuDetailsList) {

			Logger.log("hop", "onSkuDetailsResponse'daman");

			if (billingResult.b() == 0
					&& skuDetailsList != null) {

				// sort skuDetailsList by price
				sortSkusByPrice(skuDetailsList);

				Logger.log("hop", "skuDetailsList :" + skuDetailsList.size());

				// The listener receives the same list object, already reordered by
				// sortSkusByPrice.
				callback.onSkuDetailsLoaded(skuDetailsList);
			} else if (billingResult.b() == 1) {
				Logger.log("hop", "USER CANCELLED");
			} else {
				Logger.log("hop", "Some other error : " + billingResult.a());
			}
		}
	};

	private void handlePurchase(h purchase) {

		// Only purchases whose b() equals 1 reach onPurchased. The callback runs before any
		// consume request is sent.
		if (purchase.b() == 1) {
			callback.onPurchased(purchase);
			// Consumption is requested only when f() is false. The result is logged by
			// consumeListener.
			if (!purchase.f()) {
				// Consume the purchase if it hasn't been
				// acknowledged yet.
				com.android.billingclient.api.f_2.a_2 builder = com.android.billingclient.api.f_2
						.b();
				builder.b(purchase.c());
				com.android.billingclient.api.f_2 consumeParams = builder
						.a();

				billingClient.a(consumeParams, consumeListener);
			} else {
				purchase.b();
			}
		}
	}

	private g consumeListener = (billingResult, purchaseToken) -> {

		if (billingResult.b() == 0) {
			Logger.log("hop", "purchase consumed : " + purchaseToken);
		} else {
			Logger.log("hop",
					"purchase NOT consumed : " + billingResult.a());
		}
	};

	/**
	 * The list passed in is reordered in place. Element i is swapped with element j whenever its
	 * d() is smaller, with j running over all but the last index.
	 */
	private void sortSkusByPrice(List<j> list) {

		for (int i = 0; i < list.size(); i++) {
			j productDetails1 = list.get(i);
			for (int j = 0; j < list.size() - 1; j++) {
				j productDetails2 = list.get(j);
				if (productDetails1.d() < productDetails2.d())
					Collections.swap(list, i, j);
			}
		}
	}

	/**
	 * Results of the flow arrive in purchaseListener, not as a return value.
	 */
	public void launchPurchaseFlow(Activity activity, j skuDetails) {
		com.android.billingclient.api.d_2.a_2 builder =
				com.android.billingclient.api.d_2.e();
		builder.b(skuDetails);
		com.android.billingclient.api.d_2 flowParams = builder
				.a();

		billingClient.b(activity, flowParams);
	}
}

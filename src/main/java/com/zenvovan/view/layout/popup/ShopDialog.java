/*
 * Shows the shop as an overlay that lists purchasable packages in a horizontal RecyclerView and
 * buys them through a BillingManager. The constructor wires the parts together. The adapter shows
 * the packages list that onSkuDetailsLoaded refills, and a package click starts the purchase flow
 * on the host activity. A finished purchase becomes a Reward sent to the host under
 * packageRequestCode. The view starts GONE. show fades it in, and a tap on the root fades it out
 * and reports the SHOP dialog as dismissed.
 */
package com.zenvovan.view.layout.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.zenvovan.billing.AdManager;
import com.zenvovan.billing.BillingManager;
import com.zenvovan.constant.Reward;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.NavigationActivity;
import com.zenvovan.adapter.ShopPackageAdapter;
import com.zenvovan.view.layout.ShopPackageItemLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDialog extends FrameLayout implements View.OnClickListener {

    /**
     * The code is taken once when the class loads, so every ShopDialog dispatches purchases under
     * the same code.
     */
    public static final int packageRequestCode = NavigationActivity.generateRequestCode();

    @BindView(R.id.rlRoot) RelativeLayout rlRoot;
    @BindView(R.id.rvPackages) RecyclerView rvPackages;

    private ActivityHost host;
    private BillingManager billingFlow;
    private ShopPackageAdapter adapter;
    private List<SkuDetails> packages;
    private AdManager adManager;
    private DialogController.DialogListener dialogListener;

    private AdManager.AdListener adListener = new AdManager.AdListener() {
        @Override
        public void onRewarded(Reward reward) {
            if(reward == Reward.EXTRA_TIME) {

            }
        }

        @Override
        public void onAdLoaded() {

        }
    };

    private ShopPackageItemLayout.OnPackageClickListener packageClickListener = new ShopPackageItemLayout.OnPackageClickListener() {
        @Override
        public void onPackageClick(SkuDetails sku) {
            billingFlow.launchPurchaseFlow(host, sku);
        }
    };

    private BillingManager.BillingListener billingListener = new BillingManager.BillingListener() {
        @Override
        public void onPurchased(com.android.billingclient.api.Purchase purchase) {
            // If no keyword matches, the reward defaults to the super package. The checks run in
            // order, so a sku containing both "super" and "mini" counts as super.
            Reward purchased = Reward.SUPER_PACKAGE;
             if(purchase.getSku().contains("super")) purchased = Reward.SUPER_PACKAGE;
             else if(purchase.getSku().contains("mini")) purchased = Reward.MINI_PACKAGE;
             else if(purchase.getSku().contains("medium")) purchased = Reward.MEDIUM_PACKAGE;
             host.dispatchEvent(packageRequestCode, purchased);
        }

        @Override
        public void onSkuDetailsLoaded(List<SkuDetails> packages) {
            // The list is cleared and refilled, not replaced, so it stays the same instance the
            // constructor handed to the adapter. notifyDataSetChanged then redraws the rows.
            ShopDialog.this.packages.clear();
            ShopDialog.this.packages.addAll(packages);
            adapter.notifyDataSetChanged();
        }
    };


    public ShopDialog(Context context, DialogController.DialogListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_shop, this);
        ButterKnife.bind(this);
        // The context has to implement ActivityHost, or this cast throws ClassCastException.
        host = (ActivityHost) context;
        dialogListener = listener;
        adManager = AdManager.getInstance(context);
        billingFlow = new BillingManager(host, billingListener);
        packages = new ArrayList<>();
        adapter = new ShopPackageAdapter(context, packages, packageClickListener);
        // The ad listener is registered with the shared AdManager here and removed in
        // onDetachedFromWindow.
        adManager.addListener(adListener);
        rvPackages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvPackages.setAdapter(adapter);
        rlRoot.setOnClickListener(this);
        setVisibility(GONE);
    }

    protected void animateHide() {
        animate()
                .setDuration(250)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .alpha(0f)
                .withEndAction(() -> {
                    setVisibility(GONE);
                    // The dismissal is reported only after the fade-out ends and the view is GONE.
                    dialogListener.onDialogDismissed(DialogController.DialogType.SHOP);
                })
                .start();
    }

    public void show() {
        // The start state, 110% scale and fully transparent, is set while the view is not visible.
        // The 250 ms animation then shrinks it to normal size while fading it in.
        setVisibility(INVISIBLE);
        setScaleX(1.1f);
        setScaleY(1.1f);
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate()
                .setDuration(250)
                .scaleY(1f)
                .scaleX(1f)
                .alpha(1f)
                .start();
    }

    @Override
    public void onClick(View v) {
        if(this.rlRoot == v) {
            animateHide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        adManager.removeListener(this.adListener);
    }
}

/*
 * Renders one in-app purchase package from a billing SkuDetails: title, price and a fixed amount
 * chosen by matching the SKU id against keywords. bindProduct must run before a click, since
 * onClick passes the stored product, which is null until then. Both the price frame and the
 * container forward clicks to the OnPackageClickListener.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.zenvovan.wordsearchengriddo.R;

public class ShopPackageItemLayout extends RelativeLayout implements View.OnClickListener {

    public interface OnPackageClickListener {
        void onPackageClick(SkuDetails product);
    }

    /**
     * Maps a SKU id to the amount shown on the card.
     */
    private enum PackageSize {
        MINI("mini", 500),
        MEDIUM("medium", 1200),
        SUPER("super", 5000);

        private String keyword;
        private int amount;

        PackageSize(String keyword, int amount) {
            this.keyword = keyword;
            this.amount = amount;
        }

        /**
         * Checks MINI, MEDIUM, SUPER in declaration order and returns the first whose keyword the
         * id contains. An id containing "medium" gives MEDIUM (1200); an id with none of the
         * keywords gives MINI (500). The argument must not be null, since contains is called on
         * it.
         */
        public static PackageSize fromKeyword(String keyword) {
            for (PackageSize packageSize : PackageSize.values()) {
                if (keyword.contains(packageSize.keyword)) {
                    return packageSize;
                }
            }
            return PackageSize.MINI;
        }
    }

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.flPrice)
    FrameLayout flPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    private SkuDetails product;
    private OnPackageClickListener listener;

    public ShopPackageItemLayout(Context context, OnPackageClickListener listener) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_shop_package_item, this);
        ButterKnife.bind(this);

        this.listener = listener;

        // Both views share this listener, so a click on either reports the same product.
        flPrice.setOnClickListener(this);
        llContainer.setOnClickListener(this);

        // Children may draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void bindProduct(SkuDetails product) {
        this.product = product;

        tvName.setText(product.getTitle());
        tvPrice.setText(product.getPrice());
        PackageSize packageSize = PackageSize.fromKeyword(product.getSku());
        int amount = packageSize.amount;
        // The count comes from PackageSize, not from the billing data.
        tvAmount.setText(amount + "");
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPackageClick(product);
        }
    }
}

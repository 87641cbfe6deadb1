/*
 * Lists purchasable SkuDetails products in a RecyclerView, one ShopPackageItemLayout per row. The
 * click listener given to the constructor is passed into every row layout when it is built, so the
 * layouts report taps themselves. Binding only hands the product at the row's position to its
 * layout.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.zenvovan.view.layout.ShopPackageItemLayout;

import java.util.List;

public class ShopPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SkuDetails> packages;
    private ShopPackageItemLayout.OnPackageClickListener listener;

    public ShopPackageAdapter(Context context, List<SkuDetails> packages, ShopPackageItemLayout.OnPackageClickListener listener) {
        this.context = context;
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the list directly, so the list must not change size without
        // notifying the adapter.
        SkuDetails product = packages.get(position);
        ((ShopPackageViewHolder)holder).itemLayout.bindProduct(product);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share the same listener instance.
        return new ShopPackageViewHolder(new ShopPackageItemLayout(context, listener));
    }

    static class ShopPackageViewHolder extends RecyclerView.ViewHolder {

        private ShopPackageItemLayout itemLayout;

        public ShopPackageViewHolder(View itemView) {
            super(itemView);
            // The cast depends on onCreateViewHolder building a ShopPackageItemLayout.
            this.itemLayout = (ShopPackageItemLayout) itemView;
        }
    }
}

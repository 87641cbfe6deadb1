/*
 * Feeds a RecyclerView a banner carousel that repeats the InfoCard list endlessly. getItemCount
 * reports Integer.MAX_VALUE whenever there is at least one card. onBindViewHolder folds that huge
 * adapter position back onto the list with a modulo before handing the card to the row layout.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.constant.InfoCard;
import com.zenvovan.view.layout.BannerListItemLayout;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private Context context;
    private List<InfoCard> items;

    public BannerAdapter(Context context, List<InfoCard> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder wraps a newly built BannerListItemLayout as its root view; the parent is not
        // used for inflation.
        return new BannerViewHolder(new BannerListItemLayout(context));
    }

    // With an Integer.MAX_VALUE item count, the list feels like it scrolls infinitely
    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    // calculates the index of the item we actually want to show
    private int getRealPosition(int position) {
        // With 3 cards, position 7 gives 7 % 3 = 1, the second card; an empty list yields 0, but
        // getItemCount then reports no rows.
        return items.isEmpty() ? 0 : position % items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        int index = getRealPosition(position);
        InfoCard item = items.get(index);
        holder.itemLayout.bindCard(item);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerListItemLayout itemLayout;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The cast relies on onCreateViewHolder always passing a BannerListItemLayout.
            this.itemLayout = (BannerListItemLayout) itemView;
        }
    }
}

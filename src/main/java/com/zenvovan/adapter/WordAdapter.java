/*
 * Displays a Word list as grid cells in a RecyclerView, each a WordGridItemLayout bound to the
 * word at its position. The adapter keeps the caller's list reference, so callers change words in
 * place and then call reload for a full redraw or updateItem for a single cell.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.model.core.Word;
import com.zenvovan.view.layout.WordGridItemLayout;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    private Context context;
    private List<Word> words;

    public WordAdapter(Context context, List<Word> words) {
        this.context = context;
        this.words = words;
    }

    public void reload() {
        // Rebinds every visible cell; updateItem is enough when only one word changed.
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        // Only the cell at this position is rebound; the position must lie within the list.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
        Word word = words.get(position);
        holder.itemLayout.bindWord(word);
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WordGridItemLayout layout = new WordGridItemLayout(context);
        return new WordViewHolder(layout);
    }

    static class WordViewHolder extends RecyclerView.ViewHolder {

        private WordGridItemLayout itemLayout;

        public WordViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (WordGridItemLayout) itemView;
        }
    }
}

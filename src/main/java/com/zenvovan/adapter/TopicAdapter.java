/*
 * Shows Topic entries in a RecyclerView, one TopicListItemLayout per row. The door number captured
 * at construction is fixed into each row layout when it is built. The topic and its list position
 * are supplied at bind time, and with no setter for the door, a different door needs a new
 * adapter.
 */
package com.zenvovan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.model.core.Topic;
import com.zenvovan.view.layout.TopicListItemLayout;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Topic> topics;
    private int currentDoor;

    public TopicAdapter(Context context, List<Topic> topics, int currentDoor) {
        this.context = context;
        this.topics = topics;
        this.currentDoor = currentDoor;
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's position is passed along with the topic.
        Topic topic = topics.get(position);
        ((TopicViewHolder)holder).itemLayout.bind(topic, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // currentDoor goes to the constructor, not to bind, so recycled rows keep the value they
        // were built with.
        TopicListItemLayout layout = new TopicListItemLayout(context, currentDoor);
        return new TopicViewHolder(layout);
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {

        private TopicListItemLayout itemLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = (TopicListItemLayout) itemView;
        }
    }
}

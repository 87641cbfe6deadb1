package com.zenvovan.controller.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.event.listener.BaseFragment;
import com.zenvovan.event.listener.EventFragment;
import com.zenvovan.model.core.Topic;
import com.zenvovan.network.DisplayUtils;
import com.zenvovan.repository.DatabaseLoader;
import com.zenvovan.adapter.TopicAdapter;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the topics in a vertical RecyclerView with reversed layout, and scrolls to the row of the
 * selected topic when started.
 */
public class TopicFragment extends BaseFragment
{
	public static final int INITIAL_TOPIC = EventFragment.nextRequestCode();

	@BindView(R.id.rvTopics) RecyclerView      rvTopics;
	private   List<Topic>       topics;
	private   TopicAdapter      adapter;
	private   int               selectedTopic;
	private   int               screenWidth;

	private void loadTopics()
	{
		// The list is refilled in place because the adapter holds this same list object. It must
		// run after topics is created in initData.
		List<Topic> musicTopics      = DatabaseLoader.getInstance(context).getTopics();
		topics.clear();
		topics.addAll(musicTopics);
	}

	public static void showIn(ActivityHost activity)
	{
		TopicFragment fragment = new TopicFragment();
		activity.showFragment(fragment, null);
	}

	@Override public void onPostStart()
	{
		super.onPostStart();
		dispatchEvent(INITIAL_TOPIC);

		// move to selected topic
		int row = rowOf(selectedTopic);
		LinearLayoutManager layoutManager = (LinearLayoutManager) rvTopics.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(row, screenWidth / 3);
	}

	@Override public void initViews()
	{
		// reverseLayout is true, so the first item sits at the bottom of the list.
		rvTopics.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true));
		rvTopics.setAdapter(adapter);
		rvTopics.setHasFixedSize(true);
	}

	/**
	 * Rows hold five topics and numbering starts at 1. Topics 1 to 5 give row 0 and topic 6 gives
	 * row 1. Topic 0 also gives row 0, since (0 - 1) / 5 truncates to 0.
	 */
	public int rowOf(int topicNumber)
	{
		return (topicNumber - 1) / 5;
	}

	@Override public void initData()
	{
		selectedTopic = getManager().getSelectedTopic();
		topics        = new ArrayList<>();

		loadTopics();
		adapter       = new TopicAdapter(context, topics, selectedTopic);
		screenWidth   = DisplayUtils.getScreenWidth(requireContext());
	}

	@Override public void onPostPause()
	{
		super.onPostPause();

		// After a pause, rvTopics, adapter and topics stay null until they are set again.
		rvTopics = null;
		adapter = null;
		topics = null;
	}

	@Override public int getLayoutId() { return R.layout.fragment_topic; }
}

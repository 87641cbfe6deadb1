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
 * current door's topic when started.
 */
public class TopicFragment extends BaseFragment
{
	public static final int EVENT_SHOWN = EventFragment.nextRequestCode();

	@BindView(R.id.rvTopics) RecyclerView      rvTopics;
	private   List<Topic>       topics;
	private   TopicAdapter      adapter;
	private   int               currentDoor;
	private   int               screenWidth;

	private void loadTopics()
	{
		// The list is refilled in place because the adapter holds this same list object. It must
		// run after topics is created in initData.
		List<Topic> loadedTopics     = DatabaseLoader.getInstance(context).getTopics();
		topics.clear();
		topics.addAll(loadedTopics);
	}

	public static void showIn(ActivityHost activity)
	{
		TopicFragment fragment = new TopicFragment();
		activity.showFragment(fragment, null);
	}

	@Override public void onPostStart()
	{
		super.onPostStart();
		dispatchEvent(EVENT_SHOWN);

		// move to selected topic
		int row = rowOf(currentDoor);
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
	 * Each topic holds five doors, numbered from 1. Doors 1 to 5 give row 0 and door 6 gives
	 * row 1. Door 0 also gives row 0, since (0 - 1) / 5 truncates to 0.
	 */
	public int rowOf(int doorNumber)
	{
		return (doorNumber - 1) / 5;
	}

	@Override public void initData()
	{
		currentDoor   = getManager().getMaxDoor();
		topics        = new ArrayList<>();

		loadTopics();
		adapter       = new TopicAdapter(context, topics, currentDoor);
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

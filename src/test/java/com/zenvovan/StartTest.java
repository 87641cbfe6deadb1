package com.zenvovan;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.wordsearchengriddo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartFillsTheDatabaseAndListsTheTopics() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        RecyclerView list = activity.findViewById(R.id.rvTopics);
        AppDriver.advance(1000);
        System.out.println(AppDriver.texts(activity.getWindow().getDecorView()));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}

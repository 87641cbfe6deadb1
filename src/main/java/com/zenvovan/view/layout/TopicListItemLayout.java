/*
 * Shows one topic row: the topic icon, its name, and up to five level buttons laid out so rows
 * alternate direction. bind sets the topic and theme, colours the row, then loads the topic's
 * levels from DatabaseLoader. It puts the last level in a side slot and fills level1 to level4
 * with the rest. Every level button shares levelListener, which opens GameFragment for the clicked
 * level. theme must be set before applyTheme and any level bind, which read it.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvovan.constant.Theme;
import com.zenvovan.controller.fragment.GameFragment;
import com.zenvovan.event.listener.ActivityHost;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.network.ImageResolver;
import com.zenvovan.repository.DatabaseLoader;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicListItemLayout extends RelativeLayout {

    @BindView(R.id.rlCollapsed)
    RelativeLayout rlCollapsed;
    @BindView(R.id.tvPunchLine)
    TextView tvPunchLine;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivIconLeft)
    ImageView ivIconLeft;
    @BindView(R.id.ivLastLevelLeft)
    LevelListItemLayout lastLevelLeft;
    @BindView(R.id.ivIconRight)
    ImageView ivIconRight;
    @BindView(R.id.ivLastLevelRight)
    LevelListItemLayout lastLevelRight;
    @BindView(R.id.llLevelsContainer)
    LinearLayout llLevelsContainer;
    @BindView(R.id.level1)
    LevelListItemLayout level1;
    @BindView(R.id.level2)
    LevelListItemLayout level2;
    @BindView(R.id.level3)
    LevelListItemLayout level3;
    @BindView(R.id.level4)
    LevelListItemLayout level4;

    private ActivityHost host;
    private Topic topic;
    private Theme theme;
    /**
     * level1 to level4 in order; bind fills these by index.
     */
    private List<LevelListItemLayout> levelItems;
    private int currentDoor;

    public TopicListItemLayout(Context context, int currentDoor) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_topic_list_item, this);
        ButterKnife.bind(this);

        host = (ActivityHost) context;

        levelItems = new ArrayList<>();
        this.currentDoor = currentDoor;

        // levelListener is a field initializer, so it is already set when this constructor body
        // runs.
        level1.setListener(levelListener);
        level2.setListener(levelListener);
        level3.setListener(levelListener);
        level4.setListener(levelListener);

        levelItems.add(level1);
        levelItems.add(level2);
        levelItems.add(level3);
        levelItems.add(level4);

        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Removes and returns the final level, shortening the caller's list in place; the list must be
     * mutable and non-empty, or get throws IndexOutOfBoundsException.
     */
    private Level takeLastLevel(List<Level> levels) {
        Level level = levels.get(levels.size() - 1);
        levels.remove(level);
        return level;
    }

    private List<Level> loadLevels() {
        return DatabaseLoader.getInstance(host).getLevelsByTopic(topic.getId());
    }

    /**
     * Puts the removed level in the side slot that bind made visible.
     */
    private void bindLastLevel(List<Level> levels, boolean isRight) {
        Level lastLevel = takeLastLevel(levels);

        if (isRight){
            lastLevelRight.bind(lastLevel, theme, currentDoor);
            lastLevelRight.setListener(levelListener);
        }else{
            lastLevelLeft.bind(lastLevel, theme, currentDoor);
            lastLevelLeft.setListener(levelListener);
        }
    }

    private void applyTheme() {
        // The same tint colours both the collapsed header and the levels container.
        ColorStateList colorStateList = ContextCompat.getColorStateList(host, theme.getTopicBackgroundRes());
        ViewCompat.setBackgroundTintList(llLevelsContainer, colorStateList);
        ViewCompat.setBackgroundTintList(rlCollapsed, colorStateList);
        tvName.setTextColor(ContextCompat.getColor(host, R.color.white));
        tvPunchLine.setTextColor(ContextCompat.getColor(host, theme.getTopicTextColorRes()));
    }

    /**
     * Example with levels L1..L5. At an even position L5 goes to lastLevelRight and L1..L4 to
     * level1..level4. At an odd position L5 goes to lastLevelLeft and L4..L1 fill level1..level4.
     * At most four levels may remain after the last is taken, or levelItems.get throws. Slots past
     * the remaining count are not rebound.
     */
    public void bind(Topic topic, int position) {

        this.topic = topic;

        // Even positions show the icon on the left and the last level on the right
        boolean isRight = (position % 2)==0;

        if (isRight){
            ivIconLeft.setImageResource(ImageResolver.getTopicImage(host, this.topic.getId()));
            // INVISIBLE rather than GONE keeps the right icon's space in the layout.
            ivIconRight.setVisibility(INVISIBLE);
            lastLevelRight.setVisibility(VISIBLE);
            ivIconLeft.setVisibility(VISIBLE);
            lastLevelLeft.setVisibility(GONE);
        }else{
            ivIconRight.setImageResource(ImageResolver.getTopicImage(host, this.topic.getId()));
            ivIconRight.setVisibility(VISIBLE);
            lastLevelRight.setVisibility(GONE);
            ivIconLeft.setVisibility(GONE);
            lastLevelLeft.setVisibility(VISIBLE);
        }

        this.theme = Theme.findById(topic.getThemeId());

        tvName.setText(topic.getName());

        tvPunchLine.setVisibility(GONE);

        applyTheme();

        // takeLastLevel shortens this same list, so the loop below only sees the levels left over.
        List<Level> levels = loadLevels();

        bindLastLevel(levels, isRight);

        // Reversing after the last level is removed keeps the slot order mirrored for odd rows.
        if (!isRight){
            Collections.reverse(levels);
        }

        for (int i = 0; i < levels.size(); i++) {
            Level level = levels.get(i);
            LevelListItemLayout levelItem = levelItems.get(i);
            levelItem.bind(level, theme, this.currentDoor);
        }
    }

    /**
     * Opens the game for the tapped level, passing the host, this row's topic and the level.
     */
    private LevelListItemLayout.LevelClickListener levelListener = new LevelListItemLayout.LevelClickListener() {
        @Override
        public void onLevelSelected(Level level) {
            GameFragment.newInstance(host, topic, level);
        }
    };
}

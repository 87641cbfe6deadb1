/*
 * Checks the topic list screen and the database reads beneath it. The first test saves max door 7,
 * compares every row's name, icon, tint and cell states, then taps a locked cell and a completed
 * one. The second inserts seven more topics so the list outgrows the screen, and checks which row
 * a relaunch scrolls to for a saved door. The third compares what DatabaseLoader reads with
 * AssetLoader's parsed assets and round-trips values the assets never use. The helpers find a
 * door's cell, read a row's shown icon and flatten topics and levels into pipe-joined strings so
 * that one equality checks every field.
 */
package com.zenvovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.helper.PreferenceStore;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.model.core.Word;
import com.zenvovan.repository.AssetLoader;
import com.zenvovan.repository.DatabaseLoader;
import com.zenvovan.repository.GameDatabase;
import com.zenvovan.view.layout.LevelListItemLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The topic list and the database reads it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopicListTest {

    // Each row shows its topic's name, icon, theme colour and five levels, completed /
    // unlocked / locked against the saved door; locked cells ignore taps, a completed one opens its
    // level again
    @Test
    public void rowsShowTopicsAndLevelStatesAgainstTheDoor() throws Exception {
        AppDriver.resetApp();
        // The door is saved before the launch so the list is built against it: doors 1 to 6 are
        // completed, 7 is unlocked and 8 to 15 are locked.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setMaxDoor(7);
        MainActivity activity = AppDriver.launch().get();
        RecyclerView list = activity.findViewById(R.id.rvTopics);
        String[] names = {"Animals", "Fruits", "Colours"};
        int[] icons = {R.drawable.img_topic_1, R.drawable.img_topic_2, R.drawable.img_topic_3};
        int[] colours = {R.color.blue_topic_bg_color, R.color.green_topic_bg_color, R.color.orange_topic_bg_color};
        for (int row = 0; row < 3; row++) {
            // findViewByPosition gives null for a row that is not laid out, so this relies on all
            // three rows fitting on the screen.
            View item = list.getLayoutManager().findViewByPosition(row);
            assertEquals(names[row], AppDriver.texts(item).get(0));
            assertEquals(icons[row], topicIcon(item));
            assertEquals(activity.getColor(colours[row]), item.findViewById(R.id.llLevelsContainer).getBackgroundTintList().getDefaultColor());
            if (row > 0) assertTrue("reversed: the first topic at the bottom", item.getBottom() <= list.getLayoutManager().findViewByPosition(row - 1).getTop());
            // Row r holds doors 5r+1 to 5r+5; for example, row 1 (Fruits) holds doors 6 to 10.
            for (int door = row * 5 + 1; door <= row * 5 + 5; door++) {
                LevelListItemLayout cell = cell(activity, door);
                // Below the saved door a cell shows completed, at the door unlocked, and above it
                // locked, e.g. door 6 completed, 7 unlocked, 8 locked.
                int expected = door < 7 ? R.drawable.img_level_completed : door == 7 ? R.drawable.img_level_unlocked : R.drawable.img_level_locked;
                assertEquals("door " + door, expected, shadowOf(((ImageView) cell.findViewById(R.id.ivStatus)).getDrawable()).getCreatedFromResId());
                // Only the unlocked door hides its status background; every other cell keeps it
                // visible.
                assertEquals("door " + door, door == 7, cell.findViewById(R.id.flStatusBg).getVisibility() == View.GONE);
            }
        }

        // Door 8 is locked, so after the click and 500 ms of clock, TopicFragment must still fill
        // the container.
        cell(activity, 8).findViewById(R.id.flLevelContainer).performClick();
        AppDriver.advance(500);
        assertEquals("TopicFragment", activity.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass().getSimpleName());
        // Door 2 is already completed yet still opens, and the game fragment's level carries door
        // number 2.
        assertEquals(2, AppDriver.levelOf(AppDriver.openLevel(activity, 2)).getDoorNumber());
    }

    // The list scrolls to the row of the current door (five doors a row), first and last
    // door of a row alike; a topic without its own image shows img_topic_1
    @Test
    public void listScrollsToTheRowOfTheCurrentDoor() throws Exception {
        ActivityController<MainActivity> controller = AppDriver.launch();
        GameDatabase database = GameDatabase.getInstance(controller.get());
        List<Topic> topics = new ArrayList<>();
        List<Level> levels = new ArrayList<>();
        for (int id = 4; id <= 10; id++) { // seven more topics: ten rows, taller than the screen
            topics.add(topic(id, "Topic " + id));
            // Topic id owns doors id*5-4 to id*5, e.g. topic 4 gets doors 16 to 20, which
            // continues the five-per-topic numbering of the asset doors 1 to 15; each level holds
            // a one-word JSON list.
            for (int door = id * 5 - 4; door <= id * 5; door++) levels.add(level(door, id, "[{\"word\": \"ant\"}]"));
        }
        // Inserted after the first launch, so only the relaunches below read these rows.
        database.getTopicDao().insertAll(topics);
        database.getLevelDao().insertAll(levels);

        // Door 26 is the first door of row 5 and door 50 the last of row 9, which covers both ends
        // of a row.
        for (int door : new int[] {26, 50}) {
            PreferenceStore.getInstance(controller.get()).setMaxDoor(door);
            // The door is saved before the relaunch, so the new activity builds its list against
            // it.
            controller.pause().stop().destroy();
            controller = AppDriver.launch();
            RecyclerView list = controller.get().findViewById(R.id.rvTopics);
            // (door - 1) / 5 maps a door to its row: 26 gives 5 and 50 gives 9.
            View row = list.getLayoutManager().findViewByPosition((door - 1) / 5);
            assertNotNull("row of door " + door + " laid out", row);
            assertTrue("row of door " + door + " on screen", row.getTop() >= 0 && row.getBottom() <= list.getHeight());
            // (door + 4) / 5 gives the topic id, as each topic id owns five doors: 26 gives 6 and
            // 50 gives 10.
            assertEquals("Topic " + ((door + 4) / 5), AppDriver.texts(row).get(0));
            // topic() never sets an icon, so these rows show the fallback image.
            assertEquals(R.drawable.img_topic_1, topicIcon(row));
            if (door == 26) { // a third of the screen width above the list's bottom edge
                // 720 is the screen width in px (360dp at 2 px per dp), so the row's bottom must
                // sit 240 px above the list's padded bottom; door 50 is only required to be on
                // screen.
                assertEquals(list.getHeight() - list.getPaddingBottom() - 720 / 3, row.getBottom());
            }
        }
    }

    // DatabaseLoader and the DAOs: every column read back as stored, topics and a topic's levels in
    // id order with their words parsed, null past the last id; the assets hold topics of exactly
    // five levels with consecutive ids, doors 1..N and square grids the words fit in
    @Test
    public void databaseReadsMapEveryColumnAndParseTheWords() throws Exception {
        MainActivity activity = AppDriver.launch().get();
        DatabaseLoader loader = DatabaseLoader.getInstance(activity);
        List<Topic> assetTopics = AssetLoader.loadTopics();
        List<Level> assetLevels = AssetLoader.loadLevels();

        // describe flattens each topic, so one assertEquals checks every column as well as the
        // order of the list.
        List<String> expected = new ArrayList<>();
        for (Topic topic : assetTopics) expected.add(describe(topic));
        List<String> actual = new ArrayList<>();
        for (Topic topic : loader.getTopics()) actual.add(describe(topic));
        assertEquals(expected, actual);

        // nextId counts levels across all topics in the order getTopics returns them, so ids and
        // doors must run 1, 2, 3 and on with no gaps, five to a topic.
        int nextId = 1;
        for (Topic topic : loader.getTopics()) {
            List<Level> levels = loader.getLevelsByTopic(topic.getId());
            assertEquals(5, levels.size());
            for (Level level : levels) {
                assertEquals(nextId, level.getId());
                assertEquals(nextId, level.getDoorNumber());
                // assetLevels is indexed by id - 1, which holds only because the asset levels run
                // in id order from 1.
                assertEquals(describe(assetLevels.get(nextId - 1)), describe(level));
                assertEquals(level.getRowCount(), level.getColumnCount());
                // No word may be longer than the grid's side, e.g. a five-letter word needs at
                // least five rows.
                for (Word word : level.getWords()) assertTrue(word.getWordAsString(), word.getWordAsString().length() <= level.getRowCount());
                nextId++;
            }
        }
        // The levels reached through the topics must account for every asset level, none left
        // without a topic.
        assertEquals(assetLevels.size(), nextId - 1);

        // By the format words() uses, level 1 holds four plain words and one bonus word, pig.
        assertEquals("cat dog cow hen pig+", words(loader.getLevel(1)));
        assertEquals("Fruits", loader.getTopic(2).getName());
        assertNotNull(loader.getLevel(nextId - 1));
        // One past the last id, the loader gives null rather than throwing.
        assertNull(loader.getLevel(nextId));
        assertNull(loader.getTopic(assetTopics.size() + 1));

        // values the assets never use: nulls, flags that differ, a grid that is not square
        Topic topic = topic(20, null);
        topic.setThemeId(3);
        topic.setUnlocked(false);
        topic.setExpanded(true);
        Level level = level(99, 20, null);
        level.setStatusId(2);
        level.setCurrentLevel(true);
        // Seven rows against the helper's eight columns makes the grid non-square, so swapped
        // vertical and horizontal columns would show up.
        level.setVerticalCellCount(7);
        GameDatabase.getInstance(activity).getTopicDao().insertAll(List.of(topic));
        GameDatabase.getInstance(activity).getLevelDao().insertAll(List.of(level));
        // Reading back through getTopic, getLevel and getLevelsByTopic checks that each query maps
        // every column, not only the ones the assets fill.
        assertEquals(describe(topic), describe(loader.getTopic(20)));
        assertEquals(describe(level), describe(loader.getLevel(99)));
        assertEquals(describe(level), describe(loader.getLevelsByTopic(20).get(0)));
    }

    /**
     * Returns the shown cell whose only text is the door number, skipping cells that are invisible
     * themselves or through a parent; it throws if no such cell is laid out.
     */
    private static LevelListItemLayout cell(MainActivity activity, int door) {
        for (LevelListItemLayout cell : AppDriver.views(activity.findViewById(R.id.rvTopics), LevelListItemLayout.class)) {
            if (cell.isShown() && AppDriver.texts(cell).equals(List.of(String.valueOf(door)))) return cell;
        }
        throw new AssertionError("no cell for door " + door);
    }

    /** The drawable of the row's shown topic icon. */
    private static int topicIcon(View row) {
        ImageView left = row.findViewById(R.id.ivIconLeft);
        // A row shows its icon on one side, so the left icon is taken when shown and the right one
        // otherwise.
        ImageView icon = left.isShown() ? left : row.findViewById(R.id.ivIconRight);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds an unlocked topic with theme 1 and the given id and name; every other field keeps the
     * value Topic's constructor gives it.
     */
    private static Topic topic(int id, String name) {
        Topic topic = new Topic();
        topic.setId(id);
        topic.setThemeId(1);
        topic.setName(name);
        topic.setUnlocked(true);
        return topic;
    }

    /**
     * The door number equals the id and the grid is 8x8; words is the raw JSON text, e.g.
     * [{"word": "ant"}], or null.
     */
    private static Level level(int id, int topicId, String words) {
        Level level = new Level();
        level.setId(id);
        level.setTopicId(topicId);
        level.setDoorNumber(id);
        level.setVerticalCellCount(8);
        level.setHorizontalCellCount(8);
        level.setWordsString(words);
        return level;
    }

    /**
     * Joins every getter with | so two topics compare equal only when each field matches; string
     * concatenation prints a null name as "null".
     */
    private static String describe(Topic t) {
        return t.getId() + "|" + t.getThemeId() + "|" + t.getName() + "|" + t.getPunchLine() + "|" + t.getIconResId()
                + "|" + t.isUnlocked() + "|" + t.isExpanded() + "|" + t.isLetter();
    }

    /**
     * Holds both the raw words string and the parsed words, so a parse difference fails even when
     * the raw text matches.
     */
    private static String describe(Level l) {
        return l.getId() + "|" + l.getTopicId() + "|" + l.getStatusId() + "|" + l.getDoorNumber() + "|" + l.getVerticalCellCount()
                + "|" + l.getHorizontalCellCount() + "|" + l.isCurrentLevel() + "|" + l.getWordsString() + "|" + words(l);
    }

    /**
     * Joins the parsed words with single spaces, appends + to each bonus word, and gives "-" when
     * getWords is null.
     */
    private static String words(Level level) {
        if (level.getWords() == null) return "-";
        StringBuilder text = new StringBuilder();
        // The separator is added only once text is non-empty, so there is no leading space, and an
        // empty word list gives "" rather than "-".
        for (Word word : level.getWords()) text.append(text.length() > 0 ? " " : "").append(word.getWordAsString()).append(word.isBonus() ? "+" : "");
        return text.toString();
    }
}

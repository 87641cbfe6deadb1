/*
 * Robolectric tests of the game's rules. The selection test builds a 6x6 grid of boxes into a
 * WordSelection whose listener rewrites the shared `selected` builder on every change. `select`
 * replays taps on that grid and reads the reported line back. The placement test runs WordPlacer
 * repeatedly on a 5x5 level. The bonus tests open level 1 through GameTest.openLevel1, store it in
 * `activity`, and then fake a caught bonus by dispatching the bonus event with a rocket carrying
 * the chosen reward type.
 */
package com.zenvovan;

import static com.zenvovan.AppDriver.advance;
import static org.junit.Assert.*;

import android.view.View;

import com.google.gson.Gson;
import com.zenvovan.constant.Reward;
import com.zenvovan.constant.RewardType;
import com.zenvovan.constant.Vehicle;
import com.zenvovan.controller.activity.MainActivity;
import com.zenvovan.generator.WordPlacer;
import com.zenvovan.generator.WordSelection;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;
import com.zenvovan.view.layout.FlyingObjectLayout;
import com.zenvovan.wordsearchengriddo.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game's rules: selection lines, word placement, bonus effects, prices, sales and caps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameRulesTest {
    /**
     * Set by each bonus test before `text` or `catchBonus` runs; the selection and placement tests
     * leave it null.
     */
    private MainActivity activity;
    /**
     * Indexed [row][column] and filled by the selection test before any `select` call reads from
     * it.
     */
    private BoxLayout[][] grid = new BoxLayout[6][6];
    /**
     * Holds the latest line the selection listener reported, as "xy " tokens; the listener empties
     * it first, so it never carries an older line.
     */
    private final StringBuilder selected = new StringBuilder();

    /** Toggles the cells (row, column pairs) as a drag does; returns the line reported, as "row+column" cells. */
    private String select(WordSelection selection, int... cells) {
        // Cells come in (row, column) pairs, so an odd count makes `cells[i + 1]` run past the
        // array.
        for (int i = 0; i < cells.length; i += 2) selection.toggleSelection(grid[cells[i]][cells[i + 1]]);
        // Trimming drops the space the listener appends after the last cell.
        String line = selected.toString().trim();
        // Clearing must report an empty selection through the listener, or the next `select` would
        // read a stale line and the check below would fail.
        selection.clearSelection();
        assertEquals("", selected.toString());
        return line;
    }

    @Test
    public void aDragSelectsAStraightLineSnappingItsEndAndFillingSkippedCells() {
        // WordSelection with SelectionHelper and ListHelper
        WordSelection selection = new WordSelection(boxes -> {
            selected.setLength(0);
            // Each box reports its position's x then y. Positions are (row, column) from 0 to 5,
            // so each cell is two digits: row 3, column 2 reads "32".
            for (BoxLayout box : boxes) selected.append(box.getPosition().getX()).append(box.getPosition().getY()).append(' ');
        });
        // Every box is both stored in `grid` and registered with the selection, so toggling
        // `grid[r][c]` acts on a box the selection knows.
        for (int column = 0; column < 6; column++) {
            for (int row = 0; row < 6; row++) {
                selection.addLayout(grid[row][column] = new BoxLayout(RuntimeEnvironment.getApplication(), "x", new Position(row, column), 10));
            }
        }
        assertEquals("00 01 02", select(selection, 0, 0, 0, 1, 0, 2));
        assertEquals("00", select(selection, 0, 0, 0, 1, 0, 2, 0, 1)); // moving back drops that cell and those after it
        assertEquals("00 01 02 03", select(selection, 0, 0, 0, 3)); // a fast finger skips cells: the gap is filled
        // A diagonal drag from (3,3) back to (0,0) fills the two skipped cells and keeps the
        // drag's direction.
        assertEquals("33 22 11 00", select(selection, 3, 3, 0, 0));
        // Going from (5,0) to (3,2) steps one row up and one column right each time, filling 41
        // between the ends.
        assertEquals("50 41 32", select(selection, 5, 0, 3, 2));
        // The last cell, (1,2), is one row off but two columns along, so the end is snapped to
        // (0,2) and the row is filled.
        assertEquals("00 01 02", select(selection, 0, 0, 1, 1, 1, 2)); // mostly along the row: snapped onto it
        assertEquals("00 10 20", select(selection, 0, 0, 2, 1)); // mostly down the column
        assertEquals("00 11 22", select(selection, 0, 0, 2, 3)); // near a diagonal: onto it, within the drag
        // A backwards drag along row 2 yields the cells from the start cell toward column 0.
        assertEquals("22 21 20", select(selection, 2, 2, 1, 0));
    }

    @Test
    public void wordsArePlacedInsideTheGridInAllEightDirections() {
        // WordPlacer puts each word's letters on a straight run of neighbouring cells inside the grid
        Level level = new Level();
        level.setVerticalCellCount(5);
        level.setHorizontalCellCount(5);
        level.setWordsString("[{\"word\": \"horse\"}, {\"word\": \"goat\"}, {\"word\": \"cat\"}]");
        level.prepareList(new Gson());
        Set<String> directions = new HashSet<>();
        // Runs at least 100 times and stops once all eight directions have been seen, with 2000
        // runs as the cap so the loop always ends.
        for (int run = 0; run < 2000 && (run < 100 || directions.size() < 8); run++) {
            String[][] letters = new WordPlacer(level).getGrid();
            for (Word word : level.getWords()) {
                List<Letter> cells = word.getLetters();
                assertEquals(word.getWordAsString().length(), cells.size());
                // The direction comes from the first two cells. Every later cell must continue it,
                // as the position check below enforces.
                int dx = cells.get(1).getX() - cells.get(0).getX();
                int dy = cells.get(1).getY() - cells.get(0).getY();
                assertTrue(Math.abs(dx) <= 1 && Math.abs(dy) <= 1);
                directions.add(dx + "," + dy);
                for (int i = 0; i < cells.size(); i++) {
                    Letter cell = cells.get(i);
                    assertEquals(new Position(cells.get(0).getX() + i * dx, cells.get(0).getY() + i * dy), cell);
                    assertTrue(cell.getX() >= 0 && cell.getX() < 5 && cell.getY() >= 0 && cell.getY() < 5);
                    // The placer's grid is indexed [x][y], so the letter stored at each recorded
                    // cell must be the word's letter at that index.
                    assertEquals(word.getLettersArray()[i], letters[cell.getX()][cell.getY()]);
                }
            }
        }
        // Eight directions means rows, columns and both diagonals, each read forwards and
        // backwards.
        assertEquals(8, directions.size());

        // a word that fits no direction ends the tries: the grid holds the others, it gets no cells
        level.setWordsString("[{\"word\": \"goat\"}, {\"word\": \"giraffe\"}]");
        level.prepareList(new Gson());
        new WordPlacer(level).getGrid();
        // "goat", placed first, keeps all 4 of its cells.
        assertEquals(4, level.getWords().get(0).getLetters().size());
        assertTrue(level.getWords().get(1).getLetters().isEmpty());
    }

    private String text(int id) {
        return GameTest.text(activity, id);
    }

    private void catchBonus(RewardType type) {
        // Sets the type on the shared Reward.CARRIER and attaches it to Vehicle.ROCKET, so each
        // call replaces the previous bonus's type.
        Reward.CARRIER.setType(type);
        Vehicle.ROCKET.setReward(Reward.CARRIER);
        activity.dispatchEvent(FlyingObjectLayout.bonusEventId, Vehicle.ROCKET);
    }

    @Test
    public void bonusesRaiseTheAdRewardBy5UpTo50AddFifteenSecondsOrPayFiveToFourteenDiamonds() throws Exception {
        // Each bonus type's effect, with its prompt (discounts below)
        activity = GameTest.openLevel1().get();
        // From +25, five raises of 5 reach 50. The sixth is held at the cap, which is why only
        // five "raised" prompts follow.
        for (int i = 0; i < 6; i++) catchBonus(RewardType.AD_REWARD_INCREASE);
        assertEquals("+50", text(R.id.tvAdReward));
        int before = GameTest.seconds(activity);
        catchBonus(RewardType.EXTRA_TIME);
        advance(16);
        assertEquals(before + 15, GameTest.seconds(activity), 1);
        catchBonus(RewardType.DIAMOND);
        // The prompts were queued by the bonuses above; 30 s of simulated time lets each one show
        // in turn.
        List<String> prompts = GameTest.promptsDuring(activity, 30_000);
        String raised = activity.getString(R.string.video_ad_reward_increased_info);
        assertEquals(Arrays.asList(raised, raised, raised, raised, raised, "Extra 15 seconds"), prompts.subList(0, 6));
        assertEquals(7, prompts.size());
        // The diamond bonus's prompt is the bare number paid.
        int diamonds = Integer.parseInt(prompts.get(6));
        assertTrue("" + diamonds, diamonds >= 5 && diamonds <= 14);
        // Level 1 starts with a balance of 200.
        assertEquals(200 + diamonds, Integer.parseInt(text(R.id.tvBalance)));
    }

    @Test
    public void aDiscountPutsTheLupaOrEraserOnSaleForOneUseNeverBelow20() throws Exception {
        // Prices 40/100/60, ad +25; a sale takes 2-7% off, is what the next use costs, then ends
        activity = GameTest.openLevel1().get();
        // The starting fees for lupa, lamp and eraser, and the starting ad reward.
        assertEquals("40 100 60 +25", String.join(" ", text(R.id.tvLupaFee), text(R.id.tvLampFee), text(R.id.tvEraserFee), text(R.id.tvAdReward)));
        catchBonus(RewardType.MAGIC_DISCOUNT);
        // A sale falls on either the lupa or the eraser. Which one it hit is read from whether the
        // lupa fee left 40.
        boolean lupa = !text(R.id.tvLupaFee).equals("40");
        int sale = Integer.parseInt(text(lupa ? R.id.tvLupaFee : R.id.tvEraserFee));
        // The bounds allow for a 2-7% cut: 40 gives 37.2 to 39.2, and 60 gives 55.8 to 58.8.
        assertTrue("" + sale, lupa ? sale >= 37 && sale <= 39 : sale >= 55 && sale <= 58);
        assertEquals(View.VISIBLE, activity.findViewById(lupa ? R.id.ivLupaSale : R.id.ivEraserSale).getVisibility());
        activity.findViewById(lupa ? R.id.llLupa : R.id.llEraser).performClick();
        advance(600);
        // The use is charged at the sale price.
        assertEquals(200 - sale, Integer.parseInt(text(R.id.tvBalance)));
        // After that single use, the fee returns to its list price and the sale marker hides.
        assertEquals(lupa ? "40" : "60", text(lupa ? R.id.tvLupaFee : R.id.tvEraserFee));
        assertEquals(View.INVISIBLE, activity.findViewById(lupa ? R.id.ivLupaSale : R.id.ivEraserSale).getVisibility());

        // sales compound down to 20, never below
        for (int i = 0; i < 5000 && !(text(R.id.tvLupaFee) + text(R.id.tvEraserFee)).equals("2020"); i++) {
            catchBonus(RewardType.MAGIC_DISCOUNT);
            assertTrue(Integer.parseInt(text(R.id.tvLupaFee)) >= 20 && Integer.parseInt(text(R.id.tvEraserFee)) >= 20);
        }
        int balance = Integer.parseInt(text(R.id.tvBalance));
        activity.findViewById(R.id.llEraser).performClick();
        advance(600);
        // At the floor, an eraser use costs exactly 20.
        assertEquals(balance - 20, Integer.parseInt(text(R.id.tvBalance)));
    }
}

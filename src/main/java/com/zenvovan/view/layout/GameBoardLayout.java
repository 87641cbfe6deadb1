/*
 * Holds the letter boxes in a grid, turns touch gestures into selections and lets LevelManager
 * find boxes by grid coordinates. Each child added through addView(View) is appended to boxes and
 * handed to the WordSelection. A touch down, and each move onto a different box, toggles that box
 * in the selection; lifting or cancelling clears it. Through boardProvider, LevelManager maps hint
 * and letter (x, y) positions to boxes with the row-major index y*width+x, which requires the
 * children to be added row by row. setWordBuilder must run before any addView, and setLevelManager
 * before any lookup.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.zenvovan.generator.LevelManager;
import com.zenvovan.generator.WordSelection;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Hint;
import com.zenvovan.model.extra.Letter;

import java.util.ArrayList;
import java.util.List;

public class GameBoardLayout extends GridLayout {

    private WordSelection wordBuilder;
    private LevelManager levelManager;

    private BoxLayout pressedBox;
    private List<BoxLayout> boxes;

    public GameBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.boxes = new ArrayList<>();
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * A linear scan where the first match wins. It returns null for a point in a gap or outside
     * every box. The coordinates are relative to this view.
     */
    private BoxLayout boxAt(int x, int y) {
        for (BoxLayout box : boxes) {
            if (box.containsPoint(x, y)) {
                return box;
            }
        }
        return null;
    }

    private BoxLayout boxForHint(Hint hint) {
        int x = hint.getX();
        int y = hint.getY();
        // For example, a width of 8 and a hint at (3,2) give 2*8+3=19. An index outside the list
        // throws IndexOutOfBoundsException.
        int position = y * levelManager.getWidth() + x;
        return boxes.get(position);
    }

    /**
     * Returns one box per letter, in the word's letter order.
     */
    private List<BoxLayout> boxesForWord(Word prototypeWord) {
        List<BoxLayout> boxLayouts = new ArrayList<>();
        for (Letter letter : prototypeWord.getLetters()) {
            int x = letter.getX();
            int y = letter.getY();
            int position = y * levelManager.getWidth() + x;
            boxLayouts.add(boxes.get(position));
        }
        return boxLayouts;
    }

    /**
     * Keeps a move inside the box already pressed from toggling it again. Leaving a box and coming
     * back toggles it once more.
     */
    private boolean isPressedAt(int x, int y) {
        if (pressedBox == null) {
            return false;
        }

        return pressedBox.containsPoint(x, y);
    }

    /**
     * Collects the fake boxes that are not yet completed, in grid order.
     */
    private List<BoxLayout> getUnErasedFakeBoxes() {
        List<BoxLayout> results = new ArrayList<>();
        for (BoxLayout box : boxes) {
            if (box.isFake() && !box.isCompleted()) {
                results.add(box);
            }
        }
        return results;
    }

    /**
     * Only this one-argument overload records the child; the other addView overloads go straight
     * to GridLayout. A child that is not a BoxLayout throws ClassCastException.
     */
    @Override
    public void addView(View child) {
        super.addView(child);

        boxes.add((BoxLayout) child);
        wordBuilder.addLayout((BoxLayout) child);
    }

    /**
     * Forgets the boxes as well as the views, so a new grid added in the same order gets indexes
     * from zero again.
     */
    public void clearBoard() {
        removeAllViews();
        boxes.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // getAction() is not masked, so extra-finger events carry pointer bits, match no case and
        // go to default.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                pressedBox = boxAt((int) event.getX(), (int) event.getY());
                // Returns true even when the down lands on no box, so this view keeps receiving
                // the rest of the gesture.
                if (pressedBox != null) {
                    wordBuilder.toggleSelection(pressedBox);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isPressedAt((int) event.getX(), (int) event.getY())) {
                    pressedBox = boxAt((int) event.getX(), (int) event.getY());
                    if (pressedBox != null) {
                        wordBuilder.toggleSelection(pressedBox);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger, or a parent taking the gesture over, always ends the
                // selection, whether or not it formed a word.
                pressedBox = null;
                wordBuilder.clearSelection();
                break;

            default:
                handled = false;
                break;
        }

        return handled;
    }

    public void setLevelManager(LevelManager levelManager) {
        this.levelManager = levelManager;
        this.levelManager.setBoardProvider(boardProvider);
    }

    public void setWordBuilder(WordSelection wordBuilder) {
        this.wordBuilder = wordBuilder;
    }

    private LevelManager.BoardProvider boardProvider = new LevelManager.BoardProvider() {

        @Override
        public BoxLayout boxForHint(Hint hint) {
            return GameBoardLayout.this.boxForHint(hint);
        }

        @Override
        public List<BoxLayout> boxesForWord(Word prototypeWord) {
            return GameBoardLayout.this.boxesForWord(prototypeWord);
        }

        @Override
        public List<BoxLayout> getUnErasedFakeBoxes() {
            return GameBoardLayout.this.getUnErasedFakeBoxes();
        }
    };
}

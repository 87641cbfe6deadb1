/*
 * Draws stroke lines over the letter grid: one line per found word in that word's color, a dot on
 * each hinted box, and a line for the current drag from the first to the last selected box.
 * Selections arrive through onSelectionChanged. A word is checked only when a selection of two or
 * more boxes is released. If LevelManager accepts it, a FoundWord is stored with the current line
 * color and the color moves on to the next one from ColorManager. LevelManager can also report
 * finished words and hinted boxes through levelListener. setBoard, setColorManager and
 * setLevelManager must run before any drawing or selection, since board, colorManager and
 * levelManager are used without null checks.
 */
package com.zenvovan.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.zenvovan.generator.ColorManager;
import com.zenvovan.generator.LevelManager;
import com.zenvovan.model.extra.FoundWord;
import com.zenvovan.wordsearchengriddo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawLayout extends View {

    /**
     * Holds a color resource id, not an ARGB value; setPaintColor resolves it whenever the paint
     * needs it.
     */
    private int lineColor;
    private Paint paint;
    private Context context;
    private GameBoardLayout board;
    private ColorManager colorManager;
    private LevelManager levelManager;
    private List<BoxLayout> selectedBoxes;
    private List<FoundWord> foundWords;
    private List<BoxLayout> hintedBoxes;

    public DrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        selectedBoxes = new ArrayList<>();
        foundWords = new ArrayList<>();
        hintedBoxes = new ArrayList<>();

        // 创建画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The field gets the resource id here, while the paint is given Color.WHITE directly on
        // the next line.
        lineColor = R.color.white;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Draws with whatever color the paint holds, which onDraw sets to lineColor just before. One
     * box gives a one-pixel segment, like the hint dots. Two or more boxes give a straight line
     * between the centers of the first and last; the boxes in between are not used. An empty list
     * draws nothing.
     */
    private void drawSelectionLine(Canvas canvas) {
        if (selectedBoxes.size() == 1) {
            BoxLayout box = selectedBoxes.get(0);
            // Box center: a box at x=100 with width 44 gives startX=122. Y adds the board's Y
            // position, while X uses the box's X alone.
            int startX = (int) (box.getX() + box.getWidth() / 2.0);
            int startY = (int) (board.getY() + box.getY() + box.getHeight() / 2.0);
            canvas.drawLine(startX, startY, startX + 1, startY + 1, paint);
        } else if (selectedBoxes.size() >= 2) {
            BoxLayout sBox = selectedBoxes.get(0);
            int startX = (int) (sBox.getX() + sBox.getWidth() / 2.0);
            int startY = (int) (board.getY() + sBox.getY() + sBox.getHeight() / 2.0);

            BoxLayout eBox = selectedBoxes.get(selectedBoxes.size() - 1);
            int endX = (int) (eBox.getX() + eBox.getWidth() / 2.0);
            int endY = (int) (board.getY() + eBox.getY() + eBox.getHeight() / 2.0);

            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    private void drawHintLines(Canvas canvas) {
        if (hintedBoxes.isEmpty()) {
            return;
        }
        // This leaves the paint in the hint color, so onDraw resets it to lineColor before it
        // draws the selection.
        setPaintColor(R.color.hint_color);
        for (BoxLayout box : hintedBoxes) {
            int centerX = (int) (box.getX() + box.getWidth() / 2.0);
            int centerY = (int) (board.getY() + box.getY() + box.getHeight() / 2.0);
            // A one-pixel segment, as for a single selected box: the platform skips zero-length
            // lines, and the round cap and stroke width make this one show as a dot.
            canvas.drawLine(centerX, centerY, centerX + 1, centerY + 1, paint);
        }
    }

    /**
     * Endpoints are worked out again from the boxes' current positions on every draw, so each line
     * follows its boxes if they move.
     */
    private void drawFoundLines(Canvas canvas) {
        if (foundWords.isEmpty()) {
            return;
        }

        for (FoundWord foundWord : foundWords) {
            FrameLayout startingLayout = foundWord.getStartingBox();
            FrameLayout endingLayout = foundWord.getEndingBox();

            int startX = (int) (startingLayout.getX() + startingLayout.getWidth() / 2.0);
            int startY = (int) (board.getY() + startingLayout.getY() + startingLayout.getHeight() / 2.0);

            int endX = (int) (endingLayout.getX() + endingLayout.getWidth() / 2.0);
            int endY = (int) (board.getY() + endingLayout.getY() + endingLayout.getHeight() / 2.0);

            setPaintColor(foundWord.getColorResId());
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
    }

    /**
     * Registered with LevelManager in setLevelManager. A word finished on that side takes the same
     * path as a local one. A hinted box is recorded, marked in LevelManager and redrawn; the list
     * does not skip duplicates.
     */
    private LevelManager.WordSelectionListener levelListener = new LevelManager.WordSelectionListener() {
        @Override
        public void onWordCompleted(List<BoxLayout> selectedBoxes) {
            DrawLayout.this.onWordCompleted(selectedBoxes);
        }

        @Override
        public void onBoxHinted(BoxLayout boxLayout) {
            hintedBoxes.add(boxLayout);
            levelManager.markBoxHinted(boxLayout);
            invalidate();
        }
    };

    /**
     * Only updates the field; callers follow it with setPaintColor so the paint matches.
     */
    private void getNewColorForLine() {
        this.lineColor = colorManager.nextColor();
    }

    /**
     * Removing through the iterator avoids a ConcurrentModificationException. Every hinted entry
     * that belongs to the found word is dropped, so its dots disappear under the new line.
     */
    private void removeHintedBoxes(List<BoxLayout> selectedBoxes) {
        Iterator<BoxLayout> iterator = hintedBoxes.iterator();
        while (iterator.hasNext()) {
            BoxLayout hintedBox = iterator.next();
            if (selectedBoxes.contains(hintedBox)) {
                iterator.remove();
            }
        }
    }

    /**
     * The parameter hides the field, so the list that was passed in is checked, not the current
     * drag. An empty or invalid list only triggers a redraw.
     */
    private void onWordCompleted(List<BoxLayout> selectedBoxes) {
        if (!selectedBoxes.isEmpty() && levelManager.isValidWord(selectedBoxes)) {

            levelManager.markWordFound(selectedBoxes);

            FoundWord foundWord = new FoundWord();
            // The color is read before getNewColorForLine runs, so the stored word keeps the color
            // it was drawn in while the next selection gets a new one.
            foundWord.setColorResId(lineColor);
            foundWord.setStartingBox(selectedBoxes.get(0));
            foundWord.setEndingBox(selectedBoxes.get(selectedBoxes.size() - 1));
            foundWords.add(foundWord);

            removeHintedBoxes(selectedBoxes);
            getNewColorForLine();
            setPaintColor(lineColor);
        }

        invalidate();
    }

    /**
     * The argument must be a color resource id; ContextCompat.getColor turns it into the ARGB
     * value the paint uses.
     */
    private void setPaintColor(int lineColor) {
        paint.setColor(ContextCompat.getColor(context, lineColor));
    }

    /**
     * A word is checked only on release: the incoming list is empty and the previous selection had
     * at least two boxes. For example, a previous [A,B,C] followed by [] stores a word from A to C
     * if it is valid. A single-box selection is never checked.
     */
    public void onSelectionChanged(List<BoxLayout> selectedBoxes) {
        if (selectedBoxes.isEmpty() && this.selectedBoxes.size() > 1) {

            if (levelManager.isValidWord(this.selectedBoxes)) {

                // Player found the word. mark in levelManager first.
                levelManager.markWordFound(this.selectedBoxes);

                FoundWord foundWord = new FoundWord();
                foundWord.setColorResId(lineColor);
                foundWord.setStartingBox(this.selectedBoxes.get(0));
                foundWord.setEndingBox(this.selectedBoxes.get(this.selectedBoxes.size() - 1));
                foundWords.add(foundWord);

                removeHintedBoxes(this.selectedBoxes);
                getNewColorForLine();
                setPaintColor(lineColor);
            }
        }

        // Copies the contents into the field's own list instead of keeping the caller's list.
        this.selectedBoxes.clear();
        this.selectedBoxes.addAll(selectedBoxes);
        invalidate();
    }

    public void reset() {
        selectedBoxes.clear();
        foundWords.clear();
        hintedBoxes.clear();
        invalidate();

        // After a reset the next word starts with a fresh color from ColorManager.
        getNewColorForLine();
        setPaintColor(lineColor);
    }

    public void setLineWidth(int boxSize) {
        // For example, boxSize=44 gives sqrt(2)*44/2.2 ≈ 28.28, which becomes 28 px.
        int linePx = (int) (Math.sqrt(2) * boxSize / 2.2);
        paint.setStrokeWidth(linePx);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order sets the layering: found lines at the bottom, hint dots above them, the live
        // selection on top.
        drawFoundLines(canvas);
        drawHintLines(canvas);

        setPaintColor(lineColor);
        drawSelectionLine(canvas);
    }

    public void setBoard(GameBoardLayout board) {
        this.board = board;
    }

    public void setColorManager(ColorManager colorManager) {
        this.colorManager = colorManager;

        // Chooses the first line color as soon as the manager is set, so the first selection
        // already has one.
        getNewColorForLine();
        setPaintColor(lineColor);
    }

    public void setLevelManager(LevelManager levelManager) {
        this.levelManager = levelManager;
        this.levelManager.addListener(levelListener);
    }
}

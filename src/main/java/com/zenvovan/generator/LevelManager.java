/*
 * Holds one level's grid and state and turns board selections into outcomes: findWord matches a
 * selection to an unfound word in either direction, and markWordFound flags it and tells the
 * LevelListeners. The last flag also fires onLevelCleared. Power-ups reach the board through the
 * BoardProvider and report back through WordSelectionListeners for the lupa and lamp, or through
 * LevelListeners for the eraser. Found flags live on the level's Word objects.
 */
package com.zenvovan.generator;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;
import com.zenvovan.model.extra.Hint;
import com.zenvovan.model.extra.Letter;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of one level: its grid, which selections are words, found words and the power-ups.
 * Box lookups go through the BoardProvider, so the board's boxes must be added in the order
 * getWidth describes.
 */
public class LevelManager {

    /**
     * Level-wide outcomes; every method has an empty default, so a listener overrides only what it
     * needs.
     */
    public interface LevelListener {
        default void onLevelCleared() {}

        default void onWordFound(Word word) {}

        default void onWordUpdated(Word word) {}

        default void onWordError(List<BoxLayout> boxes) {}

        default void onBoxesChanged(List<BoxLayout> boxes) {}
    }

    /**
     * Selections made on the board's behalf: a lamp reports a whole word as completed, a lupa a
     * single box.
     */
    public interface WordSelectionListener {
        void onWordCompleted(List<BoxLayout> selectedBoxes);

        void onBoxHinted(BoxLayout boxLayout);
    }

    /**
     * Maps model cells to board boxes; it must be set before any power-up is used, since each one
     * dereferences it.
     */
    public interface BoardProvider {
        BoxLayout boxForHint(Hint hint);

        List<BoxLayout> boxesForWord(Word prototypeWord);

        List<BoxLayout> getUnErasedFakeBoxes();
    }

    private Level level;
    private String[][] grid;
    private BoardProvider boardProvider;
    private List<LevelListener> listeners = new ArrayList<>();
    private List<WordSelectionListener> selectionListeners = new ArrayList<>();
    /**
     * Positions already hinted; a lupa skips letters found here.
     */
    private List<Position> hinted = new ArrayList<>();

    public LevelManager(Level level) {
        this.level = level;
    }

    /**
     * Places the words in a new grid; cells no word uses stay empty.
     */
    public void generateGrid() {
        // Replaces the grid; hasLetterAt and letterAt need this call first and read the new
        // placement afterwards.
        grid = new WordPlacer(level).getGrid();
    }

    public boolean hasLetterAt(int row, int column) {
        String letter = grid[row][column];
        // Null, empty and whitespace-only cells all count as no letter.
        return letter != null && letter.trim().length() > 0;
    }

    public String letterAt(int row, int column) {
        return grid[row][column];
    }

    /**
     * Boxes are added column by column, so a cell's box index is column * getWidth() + row.
     */
    public int getWidth() {
        return level.getRowCount();
    }

    /**
     * The unfound word whose cells the boxes cover, from either end; null if none.
     */
    private Word findWord(List<BoxLayout> boxes) {
        for (Word word : level.getWords()) {
            List<Letter> letters = word.getLetters();
            // Found words and words of another length are skipped early, so a 3-box selection is
            // compared only with unfound 3-letter words.
            if (word.isFound() || letters.size() != boxes.size()) {
                continue;
            }
            boolean forward = true;
            boolean backward = true;
            // Both directions are tested in one pass: for letters at c0, c1, c2 and boxes at c2,
            // c1, c0, forward fails at i = 0 while backward matches at every i.
            for (int i = 0; i < boxes.size(); i++) {
                Position position = boxes.get(i).getPosition();
                forward &= position.equals(letters.get(i));
                backward &= position.equals(letters.get(letters.size() - 1 - i));
            }
            // The first matching word in level order wins.
            if (forward || backward) {
                return word;
            }
        }
        return null;
    }

    /**
     * Listeners hear onWordError when the boxes are not an unfound word.
     */
    public boolean isValidWord(List<BoxLayout> boxes) {
        if (findWord(boxes) != null) {
            return true;
        }
        for (LevelListener listener : listeners) {
            listener.onWordError(boxes);
        }
        return false;
    }

    public void markWordFound(List<BoxLayout> boxes) {
        // The word is looked up again rather than taken from isValidWord, so an invalid or already
        // found selection simply returns.
        Word word = findWord(boxes);
        if (word == null) {
            return;
        }
        word.setFound(true);
        // Each listener hears onWordFound and then onWordUpdated before the next listener is told.
        for (LevelListener listener : listeners) {
            listener.onWordFound(word);
            listener.onWordUpdated(word);
        }
        // Checked after the flag is set, and a found word is never matched again, so
        // onLevelCleared fires once, on the last word.
        if (getFoundCount() == level.getWords().size()) {
            for (LevelListener listener : listeners) {
                listener.onLevelCleared();
            }
        }
    }

    public void markBoxHinted(BoxLayout box) {
        // Hints add up until reset, and the same position can be added more than once.
        hinted.add(box.getPosition());
    }

    private List<Word> unfoundWords() {
        List<Word> words = new ArrayList<>();
        for (Word word : level.getWords()) {
            if (!word.isFound()) {
                words.add(word);
            }
        }
        return words;
    }

    /**
     * Marks the first letter not yet hinted of a random unfound word.
     */
    public void useLupa() {
        List<Word> words = unfoundWords();
        while (!words.isEmpty()) {
            // Removing the chosen word keeps a fully hinted word from being picked twice; once
            // every unfound word is fully hinted, the loop ends without hinting anything.
            Word word = words.remove((int) (Math.random() * words.size()));
            for (Letter letter : word.getLetters()) {
                // A letter counts as hinted only after markBoxHinted has recorded its position.
                if (!hinted.contains(letter)) {
                    BoxLayout box = boardProvider.boxForHint(new Hint(letter.getX(), letter.getY()));
                    for (WordSelectionListener listener : selectionListeners) {
                        listener.onBoxHinted(box);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Reveals a random unfound word.
     */
    public void useLamp() {
        List<Word> words = unfoundWords();
        if (words.isEmpty()) {
            return;
        }
        // The lamp does not flag the word itself; it hands the boxes to selection listeners as if
        // the player had selected them.
        List<BoxLayout> boxes = boardProvider.boxesForWord(words.get((int) (Math.random() * words.size())));
        for (WordSelectionListener listener : selectionListeners) {
            listener.onWordCompleted(boxes);
        }
    }

    /**
     * Clears the letters of every filler box still showing one.
     */
    public void useEraser() {
        List<BoxLayout> boxes = boardProvider.getUnErasedFakeBoxes();
        for (BoxLayout box : boxes) {
            box.clearLetter();
        }
        // Listeners are told once, after every box is cleared, with the same list.
        for (LevelListener listener : listeners) {
            listener.onBoxesChanged(boxes);
        }
    }

    /**
     * Forgets the hints; the next generateGrid places the words again.
     */
    public void reset() {
        // Only the hint list is cleared; the words keep their found flags.
        hinted.clear();
    }

    public List<Word> getWords() {
        return level.getWords();
    }

    public int getFoundCount() {
        // Counted by scanning every word, so the count always matches the current found flags.
        int count = 0;
        for (Word word : level.getWords()) {
            if (word.isFound()) {
                count++;
            }
        }
        return count;
    }

    /**
     * How many of the level's words are bonus words.
     */
    public int getBonusFound() {
        int count = 0;
        for (Word word : level.getWords()) {
            if (word.isBonus()) {
                count++;
            }
        }
        return count;
    }

    /**
     * A new provider replaces the old one; both addListener overloads only append, so a listener
     * added twice is notified twice.
     */
    public void setBoardProvider(BoardProvider boardProvider) {
        this.boardProvider = boardProvider;
    }

    public void addListener(LevelListener listener) {
        listeners.add(listener);
    }

    public void addListener(WordSelectionListener listener) {
        selectionListeners.add(listener);
    }
}

/*
 * Holds one word of a level with two flags and the grid cells of its letters, kept as two parallel
 * index arrays. getLetters zips those arrays into Letter cells in letter order. compareTo lets
 * words be sorted by their text without regard to case.
 */
package com.zenvovan.model.core;

import com.zenvovan.model.extra.BaseEntity;
import com.zenvovan.model.extra.Letter;

import java.util.ArrayList;
import java.util.List;

/**
 * One word of a level, parsed from the level's JSON. WordPlacer records the cell of each letter;
 * found and the cells are not part of the JSON.
 */
public class Word extends BaseEntity implements Comparable<Word> {

    private String word;
    private boolean bonus;
    private boolean found;
    /**
     * Parallel to columnIndexes: index i holds the row of letter i and columnIndexes[i] its
     * column.
     */
    private int[] rowIndexes;
    private int[] columnIndexes;

    /**
     * One string per letter, e.g. "cat" gives "c", "a", "t".
     */
    public String[] getLettersArray() {
        // Splits per char, so "cat" gives three one-letter strings and no leading empty entry.
        return word.split("");
    }

    public String getWordAsString() {
        return word;
    }

    /**
     * The cells in letter order; empty until the word is placed.
     */
    public List<Letter> getLetters() {
        List<Letter> letters = new ArrayList<>();
        // The loop is skipped while rowIndexes is null, but columnIndexes is never checked, so it
        // must be at least as long as rowIndexes once that is set.
        for (int i = 0; rowIndexes != null && i < rowIndexes.length; i++) {
            letters.add(new Letter(rowIndexes[i], columnIndexes[i]));
        }
        return letters;
    }

    public void setRowIndexes(int[] rowIndexes) {
        this.rowIndexes = rowIndexes;
    }

    public void setColumnIndexes(int[] columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    public boolean isBonus() {
        return bonus;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    /**
     * Alphabetical, ignoring case.
     */
    @Override
    public int compareTo(Word other) {
        // Case is ignored, so "Cat" and "cat" compare as 0 and "apple" sorts before "Banana".
        return word.compareToIgnoreCase(other.word);
    }

    @Override
    public String toString() {
        return word;
    }
}

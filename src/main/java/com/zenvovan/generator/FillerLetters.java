/*
 * Builds a letter pool from the level's words and shuffles it, then hands letters out in order. It
 * reshuffles after each full pass, so every pool entry is used once per pass.
 */
package com.zenvovan.generator;

import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Letters for the cells no word uses, drawn from the level's own letters so they blend in. For a
 * letter topic each distinct letter is equally likely; otherwise letters come as often as the
 * words use them.
 */
public class FillerLetters {
    private Level level;
    private boolean isLetter;
    private List<String> pool;
    private int next;

    public FillerLetters(Level level, boolean isLetter) {
        this.level = level;
        this.isLetter = isLetter;
        this.pool = new ArrayList<>();
        prepare();
    }

    /**
     * Refills and shuffles the pool, e.g. for a restarted level.
     */
    public void prepare() {
        pool.clear();
        for (Word word : level.getWords()) {
            for (String letter : word.getLettersArray()) {
                // For the words AB and BA, a letter topic keeps [A, B] while other topics keep [A,
                // B, B, A], making each letter as likely as its use.
                if (!isLetter || !pool.contains(letter)) {
                    pool.add(letter);
                }
            }
        }
        Collections.shuffle(pool);
        next = 0;
    }

    public String nextLetter() {
        // The pool needs at least one letter; with an empty pool get(0) throws.
        if (next == pool.size()) {
            Collections.shuffle(pool);
            next = 0;
        }
        return pool.get(next++);
    }
}

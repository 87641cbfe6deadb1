/*
 * Adds nothing to Position; Word.getLetters builds one per placed letter from its index arrays.
 */
package com.zenvovan.model.extra;

/**
 * The cell of one letter of a placed word.
 */
public class Letter extends Position {
    public Letter(int x, int y) {
        super(x, y);
    }
}

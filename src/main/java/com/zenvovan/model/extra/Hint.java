/*
 * A Hint equals a Letter at the same cell, because Position.equals checks only instanceof
 * Position.
 */
package com.zenvovan.model.extra;

/**
 * The cell the lupa marks.
 */
public class Hint extends Position {
    public Hint(int x, int y) {
        super(x, y);
    }
}

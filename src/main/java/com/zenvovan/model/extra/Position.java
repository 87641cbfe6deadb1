/*
 * An immutable cell with value equality on both coordinates, so it can be used as a map key or
 * matched against a box's position.
 */
package com.zenvovan.model.extra;

/**
 * A grid cell: x is the row index and y the column index, as WordPlacer records them.
 */
public class Position extends BaseEntity {
    private int x;
    private int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof rather than getClass, so any two subclasses at the same cell are equal.
        return o instanceof Position && ((Position) o).x == x && ((Position) o).y == y;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal cells hash alike, e.g. (2,3) gives 65.
        return 31 * x + y;
    }
}

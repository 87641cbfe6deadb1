/*
 * Gives each cell of a BoxLayout grid a staggered fade-in delay so the cells appear in a chosen
 * pattern: reverse spiral, diagonals, row pairs, a snake path or a spiral. Each method walks the
 * cells in its order and calls fadeIn with a counter that grows as the walk advances, so cells
 * with equal counters appear together. applyReverseSpiralOrder, applyRowWaves and applySnakeOrder
 * use the row count as the column count, so they assume a square grid. applyDiagonalOrder stores
 * its size in static fields that isInBounds reads, so those fields must be set before the walk
 * starts.
 */
package com.zenvovan.network;

import com.zenvovan.view.layout.BoxLayout;

import java.util.Stack;

public class GridWaveOrder {

    /**
     * Pushes cells in clockwise spiral order from the top-left corner inward, then pops them, so
     * the centre gets counter 0. Example for 3x3: the push order is
     * (0,0),(0,1),(0,2),(1,2),(2,2),(2,1),(2,0),(1,0),(1,1), so (1,1) gets 0 and (0,0) gets 8.
     */
    public static void applyReverseSpiralOrder(final BoxLayout[][] boxLayouts) {
        int top = 0;
        int bottom = boxLayouts.length - 1;
        int left = 0;
        int right = boxLayouts.length - 1;

        Stack<BoxLayout> boxes = new Stack<>();

        while (top <= bottom && left <= right) {
            for (int i = left; i <= right; i++) {
                boxes.push(boxLayouts[top][i]);
            }
            top++;

            for (int i = top; i <= bottom; i++) {
                boxes.push(boxLayouts[i][right]);
            }
            right--;

            // These guards stop a single remaining row or column from being pushed twice after the
            // top and right sides have shrunk the bounds.
            if (top <= bottom) {
                for (int i = right; i >= left; i--) {
                    boxes.push(boxLayouts[bottom][i]);
                }
                bottom--;
            }

            if (left <= right) {
                for (int i = bottom; i >= top; i--) {
                    boxes.push(boxLayouts[i][left]);
                }
                left++;
            }
        }

        int counter = 0;
        while (!boxes.empty()) {
            BoxLayout box = boxes.peek();
            box.fadeIn(counter);
            boxes.pop();
            counter++;
        }
    }

    private static int rows;
    private static int columns;

    /**
     * Walks anti-diagonals, starting each one down column 0 and then along the bottom row, and
     * steps up and to the right until it leaves the grid. All cells on one diagonal share a
     * counter, which grows by 4 per diagonal. Example for 2 rows by 3 columns: (0,0) gets 0; (1,0)
     * and (0,1) get 4; (1,1) and (0,2) get 8; (1,2) gets 12.
     */
    public static void applyDiagonalOrder(BoxLayout[][] boxLayouts, int rows, int columns) {
        // isInBounds reads these static fields rather than parameters, so they must hold this
        // grid's size before either walk starts.
        GridWaveOrder.rows = rows;
        GridWaveOrder.columns = columns;
        int counter = 0;
        for (int i = 0; i < GridWaveOrder.rows; i++) {
            boxLayouts[i][0].fadeIn(counter);
            int curRow = i - 1;
            int curCol = 1;
            while (isInBounds(curRow, curCol)) {
                boxLayouts[curRow][curCol].fadeIn(counter);
                curRow--;
                curCol++;
            }
            counter += 4;
        }
        for (int j = 1; j < GridWaveOrder.columns; j++) {
            boxLayouts[GridWaveOrder.rows - 1][j].fadeIn(counter);
            int curRow = GridWaveOrder.rows - 2;
            int curCol = j + 1;
            while (isInBounds(curRow, curCol)) {
                boxLayouts[curRow][curCol].fadeIn(counter);
                curRow--;
                curCol++;
            }
            counter += 4;
        }
    }

    private static boolean isInBounds(int curRow, int curCol) {
        return curRow >= 0 && curRow < rows && curCol < columns && curCol >= 0;
    }

    /**
     * Handles rows two at a time: row i left to right and row i+1 right to left, both with the
     * same counter, which rises by 6 per pair. Example: rows 0 and 1 get 0, and rows 2 and 3 get
     * 6.
     */
    public static void applyRowWaves(BoxLayout[][] boxLayouts) {
        int rowCount = boxLayouts.length;
        int colCount = boxLayouts.length;

        int counter = 0;
        int j = 1;
        for (int i = 0; i < rowCount; i+=2) {
            for (int k = 0; k < colCount; k++) {
                boxLayouts[i][k].fadeIn(counter);
            }
            // With an odd row count, the last row has no partner row, and this check skips the
            // missing one.
            if (j < rowCount) {
                for (int k = colCount - 1; k >= 0; k--) {
                    boxLayouts[j][k].fadeIn(counter);
                }
            }
            counter += 6;

            j += 2;
        }
    }

    /**
     * Same row pairing as applyRowWaves, but every cell gets its own counter, giving a
     * back-and-forth path. Example for 3x3: row 0 gets 0 to 2 left to right, row 1 gets 3 at (1,2)
     * down to 5 at (1,0), and row 2 gets 6 to 8.
     */
    public static void applySnakeOrder(BoxLayout[][] boxLayouts) {
        int rowCount = boxLayouts.length;
        int colCount = boxLayouts.length;

        int counter = 0;
        int j = 1;
        for (int i = 0; i < rowCount; i+=2) {
            for (int k = 0; k < colCount; k++) {
                boxLayouts[i][k].fadeIn(counter);
                counter++;
            }
            if (j < rowCount) {
                for (int k = colCount - 1; k >= 0; k--) {
                    boxLayouts[j][k].fadeIn(counter);
                    counter++;
                }
            }

            j += 2;
        }
    }

    /**
     * Clockwise spiral from the top-left inward with counters in walk order, so the corner appears
     * first and the centre last. numberOfRows and numberOfColumns act as exclusive bottom and
     * right bounds and shrink as each side is used up. Unlike the square-only methods, it takes
     * both sizes explicitly.
     */
    public static void applySpiralOrder(BoxLayout[][] grid, int numberOfRows, int numberOfColumns) {
        int row = 0, col = 0;
        int count = 0;

        while (row < numberOfRows && col < numberOfColumns) {
            for (int i = col; i < numberOfColumns; i++) {
                grid[row][i].fadeIn(count);
                count++;
            }
            row++;

            for (int i = row; i < numberOfRows; i++) {
                grid[i][numberOfColumns - 1].fadeIn(count);
                count++;
            }
            numberOfColumns--;

            // These guards skip the bottom and left sides once the remaining band is a single row
            // or column, so no cell is faded twice.
            if (row < numberOfRows) {
                for (int i = numberOfColumns - 1; i >= col; i--) {
                    grid[numberOfRows - 1][i].fadeIn(count);
                    count++;
                }
                numberOfRows--;
            }

            if (col < numberOfColumns) {
                for (int i = numberOfRows - 1; i >= row; i--) {
                    grid[i][col].fadeIn(count);
                    count++;
                }
                col++;
            }
        }
    }
}

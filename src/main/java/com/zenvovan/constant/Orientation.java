/*
 * Names the relation that SelectionHelper.getOrientation reports between the ends of a selection.
 */
package com.zenvovan.constant;

/**
 * The line through two grid cells: same row index, same column index, a diagonal, or none.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL,
    DIAGONAL,
    UNKNOWN
}

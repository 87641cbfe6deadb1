/*
 * Names the fade-in orders, one per constant, with no data attached.
 */
package com.zenvovan.constant;

/**
 * The orders in which the grid's letters fade in.
 */
public enum PatternType {
    SPIRAL,
    ANTI_SPIRAL,
    DIAGONAL,
    LEFT_TO_RIGHT,
    ZIG_ZAG
}

/*
 * Truncates a list in place through a subList view of it.
 */
package com.zenvovan.generator;

import java.util.List;

public class ListHelper {
    /**
     * Drops the element at index and every one after it, e.g. removeFrom([a, b, c], 1) leaves [a].
     */
    public static <T> void removeFrom(List<T> list, int index) {
        // An index equal to the size removes nothing; an index outside 0 to size throws.
        list.subList(index, list.size()).clear();
    }
}

/*
 * Turns a drag over the grid into a line of boxes: alignedEnd snaps the finger's cell onto a line
 * from the start, getOrientation names that line, and getLayoutsBetween collects the boxes along
 * it in order. isAligned checks an existing list step by step. All methods are static and keep no
 * state.
 */
package com.zenvovan.generator;

import com.zenvovan.constant.Orientation;
import com.zenvovan.model.extra.Position;
import com.zenvovan.view.layout.BoxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Straight-line rules for a selection of grid cells.
 */
public class SelectionHelper {

    /**
     * Keeps the boxes' order, so the first position is where the selection began.
     */
    public static List<Position> toPositions(List<BoxLayout> boxes) {
        List<Position> positions = new ArrayList<>();
        for (BoxLayout box : boxes) {
            positions.add(box.getPosition());
        }
        return positions;
    }

    /**
     * True when each cell is the neighbour of the one before it, always in the same direction.
     */
    public static boolean isAligned(List<Position> positions) {
        // Lists of zero or one position pass because the loop never runs; every step must equal
        // the first, so (0,0),(1,1),(2,2) passes and (0,0),(1,1),(2,1) fails on the second step.
        for (int i = 1; i < positions.size(); i++) {
            int dx = positions.get(i).getX() - positions.get(i - 1).getX();
            int dy = positions.get(i).getY() - positions.get(i - 1).getY();
            if (Math.abs(dx) > 1 || Math.abs(dy) > 1 || (dx == 0 && dy == 0)
                    || dx != positions.get(1).getX() - positions.get(0).getX()
                    || dy != positions.get(1).getY() - positions.get(0).getY()) {
                return false;
            }
        }
        return true;
    }

    private static int stepX(Position from, Position to) {
        return Integer.signum(to.getX() - from.getX());
    }

    private static int stepY(Position from, Position to) {
        return Integer.signum(to.getY() - from.getY());
    }

    /**
     * The line from the first cell to the last one, or UNKNOWN when no straight line joins them.
     */
    public static Orientation getOrientation(List<Position> positions) {
        // Needs at least one position; only the two ends are compared, so the cells between them
        // are not checked here.
        Position first = positions.get(0);
        Position last = positions.get(positions.size() - 1);
        int dx = Math.abs(last.getX() - first.getX());
        int dy = Math.abs(last.getY() - first.getY());

        // Both ends on the same cell give no line.
        if (dx == 0 && dy == 0) {
            return Orientation.UNKNOWN;
        } else if (dx == 0) {
            return Orientation.HORIZONTAL;
        } else if (dy == 0) {
            return Orientation.VERTICAL;
        } else if (dx == dy) {
            return Orientation.DIAGONAL;
        }
        return Orientation.UNKNOWN;
    }

    /**
     * Snaps end onto the nearest straight line from start: along an axis when the drag is mostly
     * along it, else onto the diagonal, never past the drag's own rectangle.
     */
    public static Position alignedEnd(Position start, Position end) {
        int dx = end.getX() - start.getX();
        int dy = end.getY() - start.getY();

        // From (0,0), an end of (5,2) snaps to (5,0) since 5 >= 4, (1,4) snaps to (0,4), and (3,2)
        // snaps to (2,2) on a diagonal of length min(3, 2); an end equal to start returns start.
        if (Math.abs(dx) >= 2 * Math.abs(dy)) {
            return new Position(end.getX(), start.getY());
        } else if (Math.abs(dy) >= 2 * Math.abs(dx)) {
            return new Position(start.getX(), end.getY());
        }
        int length = Math.min(Math.abs(dx), Math.abs(dy));
        return new Position(start.getX() + Integer.signum(dx) * length, start.getY() + Integer.signum(dy) * length);
    }

    /**
     * The boxes from start to end inclusive, in that order, taken from boxes; empty when no line
     * joins the two.
     */
    public static List<BoxLayout> getLayoutsBetween(Orientation orientation, Position start, Position end, List<BoxLayout> boxes) {
        List<BoxLayout> result = new ArrayList<>();
        if (orientation == Orientation.UNKNOWN) {
            return result;
        }
        int stepX = stepX(start, end);
        int stepY = stepY(start, end);
        // The longer axis gives the cell count minus one, so (0,0) to (3,3) covers 4 cells.
        int length = Math.max(Math.abs(end.getX() - start.getX()), Math.abs(end.getY() - start.getY()));

        for (int i = 0; i <= length; i++) {
            Position position = new Position(start.getX() + i * stepX, start.getY() + i * stepY);
            // A position with no box is skipped, so the result can be shorter than length + 1.
            for (BoxLayout box : boxes) {
                if (position.equals(box.getPosition())) {
                    result.add(box);
                    break;
                }
            }
        }
        return result;
    }
}

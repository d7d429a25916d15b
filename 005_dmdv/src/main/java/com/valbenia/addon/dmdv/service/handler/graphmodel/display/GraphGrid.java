/*
 * Tracks which cells of a square grid centered on the origin are free while graph nodes are
 * placed, and searches outward in square rings for free room. Coordinates run from -width to width
 * on each axis and are shifted by width to index the cell array, so (0,0) is the center. Placing a
 * cell marks it taken and widens a bounding box whose span gives the occupied width and height.
 * Searches test rectangles of cells from a start point, step along the ring that point lies on,
 * then push the point to outer rings; getClosestPoint picks among candidates by total distance to
 * linked points.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GraphGrid {

    /**
     * Half the side length: each axis has 2*width+1 cells.
     */
    private final int width;
    /**
     * true means free; indexed as [x+width][y+width].
     */
    private final boolean[][] cells;
    /**
     * Bounding box of placed cells; it starts inverted so that the first place call sets all four
     * bounds.
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;

    public GraphGrid(int width) {
        this.width = width;
        int length = 2 * this.width + 1;
        this.cells = new boolean[length][length];

        for (int i = 0; i < length; i++) {
            Arrays.fill(cells[i], true);
        }
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    /**
     * There is no bounds check here; a coordinate outside -width..width throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isAvailable(int x, int y) {
        return cells[x + width][y + width];
    }

    /**
     * Checks the width by height block whose smallest corner is (x,y); a taken cell, or a cell off
     * the grid caught as an exception, gives false. The width parameter shadows the field, so the
     * grid offset is written this.width. With a grid width of 2, a 2x1 block at (2,0) reaches x=3,
     * which is off the grid, so the result is false.
     */
    public boolean isAvailable(int x, int y, int width, int height) {
        try {
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (cells[x + this.width + j][y + this.width + i] == false) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    /**
     * Indexes without bounds checks, so the point must lie on the grid.
     */
    public void place(int x, int y) {
        cells[x + width][y + width] = false;

        if (x < minX) {
            minX = x;
        }
        if (y < minY) {
            minY = y;
        }
        if (x > maxX) {
            maxX = x;
        }
        if (y > maxY) {
            maxY = y;
        }
    }

    public void place(GraphPoint p) {
        place(p, 1, 1);
    }

    /**
     * Marks each cell of the block starting at p's coordinates, truncated to int, and updates the
     * bounding box for each cell.
     */
    public void place(GraphPoint p, int width, int height) {
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                place((int) p.getX() + j, (int) p.getY() + i);
            }
        }
    }

    /**
     * Moves a point from ring currentLayer to ring nextLayer on the same side by pushing whichever
     * coordinate sits at plus or minus currentLayer outward, testing x before y. For example,
     * (3,1) on ring 3 becomes (4,1), and the corner (3,3) moves only its x, to (4,3).
     */
    private void movePointToNextLayer(GraphPoint currentPoint, int currentLayer, int nextLayer) {
        if (currentPoint.getX() == currentLayer) {
            currentPoint.setX(nextLayer);
        } else if (currentPoint.getX() == -currentLayer) {
            currentPoint.setX(-nextLayer);
        } else if (currentPoint.getY() == currentLayer) {
            currentPoint.setY(nextLayer);
        } else if (currentPoint.getY() == -currentLayer) {
            currentPoint.setY(-nextLayer);
        }
    }

    /**
     * On a diagonal it tries the two ring neighbours one step toward the center, horizontal first.
     * On a left or right side it alternates steps of i up and down within the ring, and otherwise
     * left and right. For p=(2,0) at layer 2 the order is (2,1), (2,-1), (2,2), (2,-2). Returns
     * null when no block fits.
     */
    public GraphPoint getAvailableCell(GraphPoint p, int width, int height, int layer) {
        int x = (int) p.getX();
        int y = (int) p.getY();

        if (x == y) {
            int d = x < 0 ? 1 : -1;

            if (isAvailable(x + d, y, width, height)) {
                return new GraphPoint(x + d, y);
            }
            if (isAvailable(x, y + d, width, height)) {
                return new GraphPoint(x, y + d);
            }
        } else if (x == -y) {
            int d = x < 0 ? 1 : -1;

            if (isAvailable(x + d, y, width, height)) {
                return new GraphPoint(x + d, y);
            }
            if (isAvailable(x, y - d, width, height)) {
                return new GraphPoint(x, y - d);
            }
        } else if (Math.abs(x) == layer) {
            for (int i = 1; i <= layer; i++) {
                if (y + i <= layer && isAvailable(x, y + i, width, height)) {
                    /* vertical */
                    return new GraphPoint(x, y + i);
                }
                if (y - i >= -layer && isAvailable(x, y - i, width, height)) {
                    /* vertical */
                    return new GraphPoint(x, y - i);
                }
            }
        } else {
            for (int i = 1; i <= layer; i++) {
                if (x + i <= layer && isAvailable(x + i, y, width, height)) {
                    /* horizontal */
                    return new GraphPoint(x + i, y);
                }
                if (x - i >= -layer && isAvailable(x - i, y, width, height)) {
                    /* horizontal */
                    return new GraphPoint(x - i, y);
                }
            }
        }

        return null;
    }

    public GraphPoint getAvailableCell(GraphPoint p, int width, int height) {
        // The ring is the larger of |x| and |y|; for example, (1,-3) lies on ring 3.
        int layer = (int) Math.max(Math.abs(p.getX()), Math.abs(p.getY()));
        GraphPoint availablePoint = getAvailableCell(p, width, height, layer);
        if (availablePoint != null) {
            return availablePoint;
        }

        while (layer <= this.width) {
            // layer++ passes the old ring as currentLayer and the incremented one as nextLayer; p
            // itself is moved, so the caller's point changes.
            movePointToNextLayer(p, layer++, layer);
            availablePoint = getAvailableCell(p, width, height, layer);
            if (availablePoint != null) {
                return availablePoint;
            }
        }

        return null;
    }

    /**
     * Lists each free placement on the ring: the full top and bottom rows first, then the left and
     * right columns without their corners, which the rows already cover. Ring 1 has 8 positions,
     * and a layer beyond the grid's half width gives an empty list.
     */
    public List<GraphPoint> getAvailableCellsByLayer(int layer, int width, int height) {
        List<GraphPoint> points = new ArrayList<>();
        if (layer > this.width) {
            return points;
        }

        for (int x = -layer; x <= layer; x++) {
            if (isAvailable(x, -layer, width, height)) {
                points.add(new GraphPoint(x, -layer));
            }
            if (isAvailable(x, layer, width, height)) {
                points.add(new GraphPoint(x, layer));
            }
        }

        for (int y = -layer + 1; y < layer; y++) {
            if (isAvailable(-layer, y, width, height)) {
                points.add(new GraphPoint(-layer, y));
            }
            if (isAvailable(layer, y, width, height)) {
                points.add(new GraphPoint(layer, y));
            }
        }

        return points;
    }

    /**
     * Scores each candidate by the sum of Euclidean distances to all linked points and keeps the
     * lowest score; on a tie the candidate with the smaller |y| wins. With linked point (0,0),
     * candidates (0,2) and then (2,0) both score 2, and (2,0) is returned. Empty candidates give
     * null; with no linked points every score is 0 and only the tie rule applies.
     */
    public GraphPoint getClosestPoint(List<GraphPoint> availablePoints, List<GraphPoint> linkedPoints) {
        float minDistance = Integer.MAX_VALUE;
        GraphPoint returnPoint = null;

        for (GraphPoint p : availablePoints) {
            float currentDistance = 0;

            for (GraphPoint linkedPoint : linkedPoints) {
                currentDistance += Math.sqrt(Math.pow(Math.abs(linkedPoint.getX() - p.getX()), 2) + Math.pow(Math.abs(linkedPoint.getY() - p.getY()), 2));
            }

            if (currentDistance < minDistance) {
                minDistance = currentDistance;
                returnPoint = p;
            } else if (currentDistance == minDistance) {
                if (null != returnPoint) {
                    if (Math.abs(returnPoint.getY()) > Math.abs(p.getY())) {
                        minDistance = currentDistance;
                        returnPoint = p;
                    }
                }
            }
        }

        return returnPoint;
    }

    /**
     * Inclusive span of placed x values; cells placed at x=-1 and x=2 give 4. This is meaningful
     * only after at least one place call.
     */
    public int getActualWidth() {
        return Math.abs((maxX - minX)) + 1;
    }

    public int getActualHeight() {
        return Math.abs((maxY - minY)) + 1;
    }
}

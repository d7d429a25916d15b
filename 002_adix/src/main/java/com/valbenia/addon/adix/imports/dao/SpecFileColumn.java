/*
 * Mutable holder of a column range. Both bounds start at 0, and nothing checks that minCol is at
 * most maxCol, so callers must set and keep that order themselves.
 */
package com.valbenia.addon.adix.imports.dao;

/**
 * 
 * The range of columns read in the imported file for one table: the first and the last column
 * index.
 *
 */
public final class SpecFileColumn {

    private int minCol;

    private int maxCol;

    public int getMinCol() {
        return minCol;
    }

    public void setMinCol(int minCol) {
        this.minCol = minCol;
    }

    public int getMaxCol() {
        return maxCol;
    }

    public void setMaxCol(int maxCol) {
        this.maxCol = maxCol;
    }
}

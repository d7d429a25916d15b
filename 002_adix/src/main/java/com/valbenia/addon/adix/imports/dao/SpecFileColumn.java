package com.valbenia.addon.adix.imports.dao;

/**
 * 
 * The range of columns read in the imported file for one table: the first and the last column
 * index.
 *
 */
public final class SpecFileColumn {

    private final int minCol;

    private final int maxCol;

    public SpecFileColumn(int minCol, int maxCol) {
        this.minCol = minCol;
        this.maxCol = maxCol;
    }

    public int getMinCol() {
        return minCol;
    }

    public int getMaxCol() {
        return maxCol;
    }
}

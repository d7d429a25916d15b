/*
 * Holds three header-handling flags as an immutable object made by the nested builder. Every flag
 * defaults to false, because the builder fields have no initializers. The one derived value,
 * getHeaderLineNumber, turns the firstRowHeader flag into a count of leading rows.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public final class HeaderOption {
    private final boolean firstRowHeader;
    private final boolean caseSensitiveWhenCompareHeader;
    private final boolean removeRedundantHeaderCharacter;

    private HeaderOption(HeaderOptionBuilder builder) {
        this.firstRowHeader = builder.firstRowHeader;
        this.caseSensitiveWhenCompareHeader = builder.caseSensitiveWhenCompareHeader;
        this.removeRedundantHeaderCharacter = builder.removeRedundantHeaderCharacter;
    }

    public static final class HeaderOptionBuilder {
        private boolean firstRowHeader;
        private boolean caseSensitiveWhenCompareHeader;
        private boolean removeRedundantHeaderCharacter;

        /**
         * Copies the three flags at call time. Building twice with different flags in between
         * gives two independent options.
         */
        public HeaderOption build() {
            return new HeaderOption(this);
        }

        public HeaderOptionBuilder setFirstRowHeader(boolean firstRowHeader) {
            this.firstRowHeader = firstRowHeader;
            return this;
        }

        public HeaderOptionBuilder setCaseSensitiveWhenCompareHeader(
                boolean caseSensitiveWhenCompareHeader) {
            this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
            return this;
        }

        public HeaderOptionBuilder setRemoveRedundantHeaderCharacter(
                boolean removeRedundantHeaderCharacter) {
            this.removeRedundantHeaderCharacter = removeRedundantHeaderCharacter;
            return this;
        }
    }

    public boolean isFirstRowHeader() {
        return firstRowHeader;
    }

    public boolean isCaseSensitiveWhenCompareHeader() {
        return caseSensitiveWhenCompareHeader;
    }

    public boolean isRemoveRedundantHeaderCharacter() {
        return removeRedundantHeaderCharacter;
    }

    /**
     * Returns how many leading rows the header occupies. With firstRowHeader true this is 1, so
     * data starts after one row; with false it is 0 and every row counts as data.
     */
    public int getHeaderLineNumber() {
        return firstRowHeader ? 1 : 0;
    }
}

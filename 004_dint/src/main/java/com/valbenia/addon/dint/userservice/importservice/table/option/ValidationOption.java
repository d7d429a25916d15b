/*
 * Holds three flags about invalid and empty data as an immutable object. Callers get a builder
 * from getBuilder(), adjust flags and call build(). The builder starts with both empty-value
 * checks switched on and the invalid-data file download off. The two on-values match what
 * ImportExcelOption.createDefaultOption sets for its fields of the same names.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public final class ValidationOption {
    private final boolean downloadFileOfInvalidData;
    private final boolean ignoreEmptyOrNullValue;
    private final boolean checkEmptyOrNullPrimaryKey;

    /**
     * Returns a new builder on each call, so separate callers never share builder state.
     */
    public static ValidationOptionBuilder getBuilder() {
        return new ValidationOptionBuilder();
    }

    private ValidationOption(ValidationOptionBuilder builder) {
        this.downloadFileOfInvalidData = builder.downloadFileOfInvalidData;
        this.ignoreEmptyOrNullValue = builder.ignoreEmptyOrNullValue;
        this.checkEmptyOrNullPrimaryKey = builder.checkEmptyOrNullPrimaryKey;
    }

    public static final class ValidationOptionBuilder {
        private boolean downloadFileOfInvalidData;
        /**
         * Both default to true. An option built without setters therefore ignores empty or null
         * values and checks empty or null primary keys, while downloadFileOfInvalidData stays
         * false.
         */
        private boolean ignoreEmptyOrNullValue = true;
        private boolean checkEmptyOrNullPrimaryKey = true;

        /**
         * Snapshots the three current flags. For example,
         * getBuilder().setIgnoreEmptyOrNullValue(false).build() gives false, true and false for
         * the ignore, check and download flags.
         */
        public ValidationOption build() {
            return new ValidationOption(this);
        }

        public ValidationOptionBuilder setDownloadFileOfInvalidData(
                boolean downloadFileOfInvalidData) {
            this.downloadFileOfInvalidData = downloadFileOfInvalidData;
            return this;
        }

        public ValidationOptionBuilder setIgnoreEmptyOrNullValue(boolean ignoreEmptyOrNullValue) {
            this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
            return this;
        }

        public ValidationOptionBuilder setCheckEmptyOrNullPrimaryKey(
                boolean checkEmptyOrNullPrimaryKey) {
            this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
            return this;
        }
    }


    public boolean isDownloadFileOfInvalidData() {
        return downloadFileOfInvalidData;
    }

    public boolean isIgnoreEmptyOrNullValue() {
        return ignoreEmptyOrNullValue;
    }

    public boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }
}

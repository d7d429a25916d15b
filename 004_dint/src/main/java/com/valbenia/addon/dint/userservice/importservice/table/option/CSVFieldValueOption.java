/*
 * Holds the CSV parsing settings as an immutable value object: callers set values on the nested
 * builder, and build() copies them into final fields. Read them back through the getters. Each
 * build() call takes a snapshot of the builder at that moment, so later setter calls never change
 * an option that was already built. The builder can be reused to produce variants.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public final class CSVFieldValueOption {
    private final char fieldSeparator;
    private final String listSeparator;
    private final char delimiter;
    private final String decimalSymbol;

    private CSVFieldValueOption(CSVFieldValueOptionBuilder builder) {
        this.fieldSeparator = builder.fieldSeparator;
        this.listSeparator = builder.listSeparator;
        this.delimiter = builder.delimiter;
        this.decimalSymbol = builder.decimalSymbol;
    }

    /**
     * Starts with a newline list separator, a double-quote delimiter and "." as the decimal
     * symbol. The field separator has no initializer, so it stays at the char zero value until
     * setFieldSeparator is called.
     */
    public static final class CSVFieldValueOptionBuilder {
        private char fieldSeparator;
        private String listSeparator = String.valueOf('\n');
        private char delimiter = '\"';
        private String decimalSymbol = ".";

        /**
         * Each setter returns this, so a typical use chains the setters, e.g. new
         * CSVFieldValueOptionBuilder().setFieldSeparator(';').build(), which keeps the other three
         * defaults.
         */
        public CSVFieldValueOption build() {
            return new CSVFieldValueOption(this);
        }

        public CSVFieldValueOptionBuilder setFieldSeparator(char fieldSeparator) {
            this.fieldSeparator = fieldSeparator;
            return this;
        }

        public CSVFieldValueOptionBuilder setListSeparator(String listSeparator) {
            this.listSeparator = listSeparator;
            return this;
        }

        public CSVFieldValueOptionBuilder setDelimiter(char delimiter) {
            this.delimiter = delimiter;
            return this;
        }

        public CSVFieldValueOptionBuilder setDecimalSymbol(String decimalSymbol) {
            this.decimalSymbol = decimalSymbol;
            return this;
        }
    }

    public char getFieldSeparator() {
        return fieldSeparator;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public char getDelimiter() {
        return delimiter;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }
}

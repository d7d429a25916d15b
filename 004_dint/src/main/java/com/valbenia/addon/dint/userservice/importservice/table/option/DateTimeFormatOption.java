/*
 * Holds a date format string and a date-time format string as an immutable pair, created from the
 * nested builder's current values.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public final class DateTimeFormatOption {
    private final String dateFormat;
    private final String dateTimeFormat;

    private DateTimeFormatOption(DateTimeFormatOptionBuilder builder) {
        this.dateFormat = builder.dateFormat;
        this.dateTimeFormat = builder.dateTimeFormat;
    }

    /**
     * Unlike the other builders here, its setters return void, so they cannot be chained. Both
     * formats stay null unless set before build().
     */
    public static final class DateTimeFormatOptionBuilder {
        private String dateFormat;
        private String dateTimeFormat;

        public DateTimeFormatOption build() {
            return new DateTimeFormatOption(this);
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public void setDateTimeFormat(String dateTimeFormat) {
            this.dateTimeFormat = dateTimeFormat;
        }
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }
}

/*
 * A JSON-bound bean holding the raw date and time strings. Its two derived getters are excluded
 * from binding, so only date and time travel in JSON.
 */
package com.valbenia.addon.dint.service.transformation.function;

import javax.json.bind.annotation.JsonbTransient;

/**
 * The value of a date, time or date-time constant as the graphical mapping sends it (JSON): the
 * day as "yyyy-MM-dd" and the time of day as "HH:mm:ss". The formatted forms are the XML Schema
 * ones the dynamic constant parses.
 */
public class DateTimeValue {

    private static final String START_OF_DAY = "00:00:00";

    private String date;

    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * "yyyy-MM-dd'T'HH:mm:ss", the time being midnight when none is given; null without a date.
     */
    @JsonbTransient
    public String getFormattedDateTime() {
        if (date == null || date.isEmpty()) {
            return null;
        }
        // A date D with no time yields D followed by "T00:00:00"; a given time is appended as it
        // is, without any check of its form.
        return date + "T" + (time == null || time.isEmpty() ? START_OF_DAY : time);
    }

    /**
     * "HH:mm:ss"; null without a time.
     */
    @JsonbTransient
    public String getFormattedTimeInDay() {
        // An empty time counts as absent, matching the check in getFormattedDateTime.
        return time == null || time.isEmpty() ? null : time;
    }
}

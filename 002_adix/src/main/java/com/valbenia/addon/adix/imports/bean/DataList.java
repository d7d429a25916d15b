package com.valbenia.addon.adix.imports.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class is to keep the values split from a separated string value.<br/>
 *
 */
public final class DataList {

    private final List<Object> data;

    /**
     * Constructor.
     */
    public DataList() {
        data = new ArrayList<>();
    }

    /**
     * Get the data in the list.
     * 
     * @return The data in the list.
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * Set the data.
     * 
     * @param obj
     *            The data.
     */
    private void put(Object obj) {
        data.add(obj);
    }

    /**
     * Get the size of the cache.
     * 
     * @return The size.
     */
    public int getSize() {
        return data.size();
    }

    /**
     * Initialize the list.
     * 
     * @param valuePipe
     *            The string value with pipeline separator.
     * @param REGEX_DATA_AT_DOUBLE_PIPE_LINES
     *            The string value to split via REGEX_DATA_AT_DOUBLE_PIPE_LINES.
     * @return The list.
     */
    public static DataList initialize(String valuePipe, String REGEX_DATA_AT_DOUBLE_PIPE_LINES) {
        DataList data = new DataList();

        // String.split treats the separator as a regular expression and drops trailing empty
        // strings. An empty input gives one empty value, and a null input throws
        // NullPointerException.
        String[] values = valuePipe.split(REGEX_DATA_AT_DOUBLE_PIPE_LINES);

        // Set value to list data
        for (String value : values) {
            data.put(value);
        }

        return data;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int size = getSize();

        // Values are joined with "\n" and no trailing newline, so ["a", "b"] gives "a\nb". An
        // empty list gives "".
        for (int i = 0; i < size; i++) {
            if (i < size - 1) {
                builder.append(getData().get(i)).append("\n");
            } else {
                builder.append(getData().get(i));
            }
        }

        return builder.toString();
    }

}

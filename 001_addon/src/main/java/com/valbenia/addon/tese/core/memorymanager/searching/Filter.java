package com.valbenia.addon.tese.core.memorymanager.searching;

import java.util.Arrays;

/**
 * The Class Filter.
 */
public final class Filter {

    /** The Constant NULL_VALUE. */
    public static final String NULL_VALUE = "RAKROSSEJR" + System.currentTimeMillis();

    /** The Constant EMPTY_FILTER. */
    public static final Filter EMPTY_FILTER = new Filter(new String[] { "" });

    /** The values. */
    private final String[] values;

    /** The hash code. */
    private int hashCode;

    /**
     * Instantiates a new filter.
     *
     * @param values the values
     */
    public Filter(final String[] values) {
        // The array is stored without a copy, and the hash is computed here once. Changing an
        // element afterwards leaves hashCode stale.
        super();
        this.values = values;
        this.hashCode = computeHashCode();
    }

    /**
     * Gets the values.
     *
     * @return the values
     */
    public String[] getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    /**
     * Compute hash code.
     *
     * @return the int
     */
    private int computeHashCode() {
        // Example: values {null} gives Arrays.hashCode 31, so the result is 31 * 1 + 31 = 62.
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(values);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Filter other = (Filter) obj;
        // Compares the values element by element.
        return Arrays.equals(this.values, other.values);
    }

    /**
     * Checks if is equals.
     *
     * @param other the other
     * @return true, if is equals
     */
    public boolean isEquals(final Filter other) {
        final int size = this.values.length;
        for (int i = 0; i < size; i++) {
            if (NULL_VALUE.equals(this.values[i]) || !NULL_VALUE.equals(other.values[i])) {
                if (NULL_VALUE.equals(this.values[i]) && !NULL_VALUE.equals(other.values[i])) {
                    return false;
                }
                if (this.values[i] == null && other.values[i] != null) {
                    return false;
                }
                if (this.values[i] != null && other.values[i] != null && !this.values[i].equals(other.values[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // Values are joined with no separator, so {"ab","c"} and {"a","bc"} both give "abc". A
        // null element appends "null".
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(values[i]);
        }
        return sb.toString();
    }

    /**
     * Convert null value.
     *
     * @param filter the filter
     * @return the filter
     */
    public static Filter convertNullValue(final Filter filter) {
        // The new Filter hashes its all-null array in the constructor, so the hash must be
        // recomputed once the array is filled.
        final Filter result = new Filter(new String[filter.values.length]);
        for (int i = 0; i < result.values.length; i++) {
            if (filter.values[i] == null) {
                // Replaces null with a marker that ends in the class-load time, so the marker
                // changes from one JVM run to the next.
                result.values[i] = NULL_VALUE;
            } else {
                result.values[i] = filter.values[i];
            }
        }
        result.hashCode = result.computeHashCode();
        return result;
    }

}

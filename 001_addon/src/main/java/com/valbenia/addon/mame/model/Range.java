/*
 * Holds an immutable pair of bounds, either of which may be null for an unbounded side. The
 * constructor checks that low is not above high only when both bounds are present, so Range(5, 3)
 * throws while Range(null, 3) is accepted.
 */
package com.valbenia.addon.mame.model;

public final class Range <T extends Comparable> {
    private final T low;
    private final T high;

    public Range(T low,
                 T high) {
        this.low = low;
        this.high = high;
        validate();
    }

    private void validate() {
        if (isOpened()) {
            return;
        }
        if (low.compareTo(high) > 0) {
            throw new IllegalArgumentException("Low > High. Low = " + low + ". High = " + high);
        }
    }

    public T getLow() {
        return this.low;
    }

    public T getHigh() {
        return this.high;
    }

    /**
     * Every empty range is also opened.
     */
    public boolean isEmpty() {
        return (low == null) && (high == null);
    }

    public boolean isOpened() {
        return (low == null) || (high == null);
    }

    public static <U extends Comparable> Range<U> empty() {
        return new Range<>(null, null);
    }
}

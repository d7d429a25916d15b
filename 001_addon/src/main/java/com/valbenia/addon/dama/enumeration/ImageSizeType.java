/*
 * Maps the short type strings "small", "medium", "large" and "original" to enum constants, each
 * carrying a Size, with square bounds for the first three; parse turns a stored or requested
 * string back into a constant.
 */
package com.valbenia.addon.dama.enumeration;

import com.valbenia.addon.dama.ext.bean.Size;

/**
 * Predefined image size types, each linked to its image size
 *
 */
public enum ImageSizeType {

    SMALL("small", new Size(96, 96)),
    MEDIUM("medium", new Size(300, 300)),
    LARGE("large", new Size(600, 600)),
    ORIGINAL("original", new Size()); // Original Size

    // Type
    private final String type;

    // Size used when fetching image
    private final Size size;

    private ImageSizeType(String type, Size size) {
        this.type = type;
        this.size = size;
    }

    /**
     * Case-sensitive linear scan over values(); a null or unmatched string, such as "Small", falls
     * back to ORIGINAL rather than failing.
     */
    public static ImageSizeType parse(final String type) {
        for (ImageSizeType imageSize : ImageSizeType.values()) {
            if (imageSize.getImageSizeType().equals(type))
                return imageSize;
        }
        return ORIGINAL;
    }

    /**
     * Returns the lowercase type string, so toString output round-trips through parse.
     */
    public String toString() {
        return type;
    }

    // Type Identification
    //
    public String getImageSizeType() {
        return this.type;
    }

    public boolean isSmallSize() {
        return this == SMALL;
    }

    public boolean isMediumSize() {
        return this == MEDIUM;
    }

    public boolean isLargeSize() {
        return this == LARGE;
    }

    public boolean isOriginalSize() {
        return this == ORIGINAL;
    }

    // Size
    //
    public Size getSize() {
        return size;
    }
}

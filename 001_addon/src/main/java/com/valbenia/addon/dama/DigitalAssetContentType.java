/*
 * Classifies assets as image, document, video or unknown, each constant carrying the lowercase
 * token that toString returns and parse reads back.
 */
package com.valbenia.addon.dama;

public enum DigitalAssetContentType {

    IMAGE("image"),
    DOCUMENT("document"),
    VIDEO("video"),
    UNKNOWN("unknown");

    private final String assetType;

    DigitalAssetContentType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Matching is case-insensitive against each token, and null or an unmatched string such as
     * "audio" yields UNKNOWN rather than throwing.
     */
    public static DigitalAssetContentType parse(String contentType) {
        for (DigitalAssetContentType configValue : DigitalAssetContentType.values()) {
            if (configValue.assetType.equalsIgnoreCase(contentType)) {
                return configValue;
            }
        }

        return UNKNOWN;
    }

    public boolean isImage() {
        return this == IMAGE;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    public boolean isVideo() {
        return this == VIDEO;
    }

    public boolean isDocument() {
        return this == DOCUMENT;
    }

    public String getAssetType() {
        return this.assetType;
    }

    @Override
    public String toString() {
        return this.assetType;
    }
}

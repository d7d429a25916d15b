/*
 * Names the three ways a node icon can be given and parses a stored string into one of them.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

public enum IconType {
    STANDARD, IMAGE_URL, DAMA_IMAGE;

    public static IconType parse(String iconTypeStr) {
        // Case-sensitive match on the constant name; null, "STANDARD" or any other text gives
        // STANDARD.
        if (iconTypeStr != null && IMAGE_URL.name().equals(iconTypeStr)) {
            return IMAGE_URL;
        } else if (iconTypeStr != null && DAMA_IMAGE.name().equals(iconTypeStr)) {
            return DAMA_IMAGE;
        } else {
            return STANDARD;
        }
    }
}

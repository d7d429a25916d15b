/*
 * Mutable tag bean holding a code and a font size, both strings. The no-argument constructor
 * leaves both null for setter-based filling, while the two-argument constructor sets them
 * together.
 */
package com.valbenia.addon.dama.models;

public final class Tag {

    private String code;
    private String fontSize;

    public Tag() {
    }

    public Tag(String code, String fontSize) {
        this.code = code;
        this.fontSize = fontSize;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}

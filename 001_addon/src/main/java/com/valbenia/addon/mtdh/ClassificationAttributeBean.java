/*
 * Mutable holder for a classification attribute's code, localized name and active flag. Equality
 * and hashing depend on the code alone, so sets such as the one getAttributesValues returns treat
 * same-code beans as one entry.
 */
package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.datatype.NameByLocale;
import com.valbenia.addon.utils.AddonStringUtils;

public final class ClassificationAttributeBean {

    private String code;
    private NameByLocale name;
    private boolean active;

    public ClassificationAttributeBean(String code, NameByLocale name, boolean active) {
        this.code = code;
        this.name = name;
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public NameByLocale getName() {
        return name;
    }

    public void setName(NameByLocale name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object otherBean) {
        if ( !(otherBean instanceof ClassificationAttributeBean) ) {
            return false;
        }
        // Every code that AddonStringUtils.isEmpty accepts matches every other such code. Two
        // beans with empty codes are therefore equal whatever their names or flags.
        if ( AddonStringUtils.isEmpty(this.code) ) {
            if ( AddonStringUtils.isEmpty(((ClassificationAttributeBean) otherBean).getCode()) ) {
                return true;
            } else {
                return false;
            }
        }
        // Name and active flag are ignored. A bean with a non-empty code never equals one whose
        // code is null, because String.equals(null) is false.
        return this.code.equals(((ClassificationAttributeBean) otherBean).getCode());
    }

    @Override
    public int hashCode() {
        // Returning 0 for all empty codes keeps hashCode consistent with equals, which treats
        // those beans as equal.
        if (AddonStringUtils.isEmpty(this.code)) {
            return 0;
        }
        return this.code.hashCode();
    }
}

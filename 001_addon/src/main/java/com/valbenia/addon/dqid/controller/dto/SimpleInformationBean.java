/*
 * Wraps a primary key and an optional label for display, and gives subclasses key-based equality
 * with a hash fixed at construction. Subclasses state which kind of item they are through the four
 * abstract flags.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

public abstract class SimpleInformationBean {

    private final PrimaryKey primaryKey;
    private final String label;

    /**
     * Computed once in the constructor; the key is final, so the value stays valid for the bean's
     * whole life in hash-based collections.
     */
    private final int hashcode;

    public SimpleInformationBean(PrimaryKey pPrimaryKey, String pLabel) {
        super();
        this.primaryKey = pPrimaryKey;
        this.label = pLabel;
        this.hashcode = computeHashCode();
    }

    public final PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Uses the formatted key when AddonStringUtils reports the label empty.
     */
    public final String display() {
        return AddonStringUtils.isEmpty(label) ? this.primaryKey.format() : label;
    }

    @Override
    public int hashCode() {

        return this.hashcode;

    }

    private int computeHashCode() {

        final int prime = 31;
        int result = 1;
        // A null key gives 31 * 1 + 0 = 31; otherwise the hash of the key's formatted text is
        // added to 31.
        result = prime * result + ((primaryKey == null) ? 0 : primaryKey.format().hashCode());
        return result;

    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires the exact same class, so two different subclasses holding the same key are
        // never equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final SimpleInformationBean other = (SimpleInformationBean) obj;
        if (primaryKey == null) {
            return other.primaryKey == null;
        } else {
            return primaryKey.equals(other.primaryKey);
        }
    }

    public abstract boolean isIndicator();

    public abstract boolean isDEC();

    public abstract boolean isSynthesisNature();

    public abstract boolean isDashboard();

}

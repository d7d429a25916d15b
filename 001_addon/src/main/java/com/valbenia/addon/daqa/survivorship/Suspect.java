/*
 * Pairs a candidate record with its BigDecimal score in final fields; the constructor checks
 * neither argument, so both getters may return null.
 */
package com.valbenia.addon.daqa.survivorship;

import com.onwbp.adaptation.Adaptation;

import java.math.BigDecimal;

public final class Suspect {

    private final Adaptation record;

    private final BigDecimal score;

    public Suspect(final Adaptation record, final BigDecimal score) {
        this.record = record;
        this.score = score;
    }

    public Adaptation getRecord() {
        return this.record;
    }

    public BigDecimal getScore() {
        return this.score;
    }
}

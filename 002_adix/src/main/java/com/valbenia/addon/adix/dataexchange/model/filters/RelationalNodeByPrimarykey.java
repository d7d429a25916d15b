/*
 * Accepts only records whose primary key is in a set filled by setAcceptedRecords, so the setter
 * must be called before filtering or nothing matches.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.PrimaryKey;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class RelationalNodeByPrimarykey implements AdaptationFilter {

    private final Set<PrimaryKey> acceptedPKs = new HashSet<>();

    /**
     * Keys are added to the set each time this is called; keys from earlier calls stay, and
     * repeated records collapse into one entry.
     */
    public void setAcceptedRecords(Collection<Adaptation> acceptedRecords) {
        for (Adaptation record : acceptedRecords) {
            acceptedPKs.add(record.getOccurrencePrimaryKey());
        }
    }

    @Override
    public boolean accept(Adaptation record) {
        if (acceptedPKs == null) {
            return false;
        }
        return acceptedPKs.contains(record.getOccurrencePrimaryKey());
    }
}

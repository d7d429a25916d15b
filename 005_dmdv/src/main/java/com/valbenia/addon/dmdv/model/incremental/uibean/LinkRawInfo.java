/*
 * Describes one link between two records: the source record, the target record, a weight and an
 * association type. All four are fixed by the constructor and exposed read-only.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.model.base.DMDVRecord;

public final class LinkRawInfo {

    private final DMDVRecord fromRecord;
    private final DMDVRecord toRecord;
    /**
     * The weight is kept as text exactly as passed in. This class does no parsing, no range check
     * and no null check on it.
     */
    private final String weight;
    private final AssociationType associationType;

    public LinkRawInfo(final DMDVRecord argFromRecord,final DMDVRecord argToRecord, final String argWeigth,
            final AssociationType argAssociationType) {
        super();
        fromRecord = argFromRecord;
        toRecord = argToRecord;
        weight = argWeigth;
        associationType = argAssociationType;
    }

    public DMDVRecord getFromRecord() {
        return fromRecord;
    }

    public DMDVRecord getToRecord() {
        return toRecord;
    }

    public String getWeight() {
        return weight;
    }

    public AssociationType getAssociationType() {
        return associationType;
    }



}

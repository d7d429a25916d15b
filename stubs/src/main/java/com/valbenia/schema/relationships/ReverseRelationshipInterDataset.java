package com.valbenia.schema.relationships;

import com.onwbp.adaptation.Adaptation;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationshipInterDataset. */
public interface ReverseRelationshipInterDataset extends ReverseRelationship
{
    /** The records of other datasets that refer to the record, by dataspace and dataset. */
    ReverseRelationshipResultInRepository getReferringRecords(Adaptation record);

    /** The datasets whose referring table may refer to the dataset. */
    List<Adaptation> getOwnerDatasets(Adaptation dataset);
}

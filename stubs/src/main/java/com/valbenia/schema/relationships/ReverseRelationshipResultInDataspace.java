package com.valbenia.schema.relationships;

import com.onwbp.adaptation.AdaptationName;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationshipResultInDataspace. */
public interface ReverseRelationshipResultInDataspace
{
    List<ReverseRelationshipResult> getResultByDatasets();

    /** The result of the dataset; null when it has no referring records. */
    ReverseRelationshipResult getResultInDataset(AdaptationName datasetName);
}

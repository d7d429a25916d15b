package com.valbenia.schema.relationships;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationshipResult (referring records of one dataset). */
public interface ReverseRelationshipResult
{
    /** The referring table in that dataset; null when it cannot be found. */
    AdaptationTable getReferringTable();

    RequestResult getResult();
}

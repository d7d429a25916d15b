package com.valbenia.schema.relationships;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.schema.relationships.ReverseRelationshipIntraDataset. */
public interface ReverseRelationshipIntraDataset extends ReverseRelationship
{
    /** The records of the same dataset that refer to the record. */
    ReverseRelationshipResult getReferringRecords(Adaptation record);
}

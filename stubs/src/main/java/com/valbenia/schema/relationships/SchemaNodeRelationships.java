package com.valbenia.schema.relationships;

import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.relationships.SchemaNodeRelationships (the links of a table node). */
public interface SchemaNodeRelationships
{
    /** The links from this table to others (foreign keys, links and associations). */
    List<ExplicitRelationship> getExplicitRelationships();

    /** The links from other tables to this one. */
    List<ReverseRelationship> getReverseRelationships();

    List<ReverseRelationshipIntraDataset> getIntraDatasetReverseRelationships();

    List<ReverseRelationshipInterDataset> getInterDatasetReverseRelationships();
}

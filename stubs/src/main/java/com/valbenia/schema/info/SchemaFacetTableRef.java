package com.valbenia.schema.info;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;
import java.util.List;

/** Stands in for the platform's API: com.valbenia.schema.info.SchemaFacetTableRef. */
public interface SchemaFacetTableRef extends SchemaNodeExplicitRelationship
{
    /** The referenced table, as seen from the values around the foreign key. */
    AdaptationTable getTable(ValueContext context);

    Path getTablePath();

    SchemaNode[] getTablePrimaryKeyNodes();

    /** Splits a foreign key's value into the values of the referenced table's primary key fields. */
    Object[] getTablePrimaryKeyValues(String foreignKey);

    /** The records the foreign key's values point to. */
    List<Adaptation> getLinkedRecords(ValueContext context);

    List<Adaptation> getLinkedRecords(Adaptation record);

    /** The record the foreign key's value points to; null when there is none. */
    Adaptation getLinkedRecord(ValueContext context);

    Adaptation getLinkedRecord(Adaptation record);

    /** The fields of the referenced table whose values make a referenced record's label in the locale; empty when a program computes it. */
    List<Path> getPathsUsedForLabeling(java.util.Locale locale);
}

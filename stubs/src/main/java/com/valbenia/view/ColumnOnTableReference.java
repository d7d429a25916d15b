package com.valbenia.view;

import java.util.Iterator;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.info.SchemaFacetTableRef;

/** Stands in for the platform's API: com.valbenia.view.ColumnOnTableReference, a column that holds a foreign key. */
public interface ColumnOnTableReference extends Column
{
    /** The foreign key's reference to its table. */
    SchemaFacetTableRef getTableReference();

    /** The columns of the parts of the referenced primary key. */
    Iterator<Column> getTableReferenceParts();

    /** Whether the foreign key is a list of references. */
    boolean isList();

    /** The record the foreign key of the row refers to, or null. */
    Adaptation getLinkedRecord(Row row);

    /** The records the list of foreign keys of the row refers to. */
    List<Adaptation> getLinkedRecords(Row row);
}

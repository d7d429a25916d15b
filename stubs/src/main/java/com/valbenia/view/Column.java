package com.valbenia.view;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.view.Column, a column of a tabular view. */
public interface Column
{
    SchemaNode getSchemaNode();

    String getHeaderLabel();

    /** The permission of the view's session on the column. */
    AccessPermission getPermission();

    /** Whether the column is a foreign key shown by the parts of the referenced key. */
    boolean isTableReferenceColumn();

    /** The label of the column's value in the row, or its raw text when labels are not asked for. */
    String getLabel(boolean withLabel, Row row, Session session);
}

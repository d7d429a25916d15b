/*
 * Supplies what a mapping column works on: the SQL column specs and schema nodes to pair, the
 * target table and its table/view spec, the session, and lookups by path or column name.
 */
package com.valbenia.addon.dataexchange.sql;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;

public interface SQLMappingColumnContext {

    List<SQLColumnSpec> getSQLColumnSpecs();

    List<SchemaNode> getSchemaNodes();

    AdaptationTable getTable();

    SchemaNode getSchemaNode(Path tableNodePath);
    
    SQLColumnSpec getSQLColumnSpec(String columnName);

    Session getSession();
    
    SQLTableOrViewSpec getSQLTableOrViewSpec();
}

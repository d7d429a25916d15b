/*
 * Holds the inputs for one column-mapping run and offers lookups over them. Both getters return
 * the stored lists themselves, so the removals made by the mapping pass show up in the lists the
 * caller passed in. The two lookups do a linear scan and return the first match, or null.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.sql.SQLColumnSpec;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnContext;
import com.valbenia.addon.dataexchange.sql.SQLTableOrViewSpec;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.List;

public final class SQLMappingColumnContextImpl implements SQLMappingColumnContext {

    private final List<SQLColumnSpec> sqlColumnSpecs;
    private final List<SchemaNode> schemaNodes;
    private final AdaptationTable table;
    private final Session session;
    private final SQLTableOrViewSpec sqlTableOrViewSpec;

    public SQLMappingColumnContextImpl(final List<SQLColumnSpec> sqlColumnSpecs,
                                       final List<SchemaNode> schemaNodes,
                                       final AdaptationTable table,
                                       final Session session,
                                       final SQLTableOrViewSpec sqlTableOrViewSpec) {
        this.sqlColumnSpecs = sqlColumnSpecs;
        this.schemaNodes = schemaNodes;
        this.table = table;
        this.session = session;
        this.sqlTableOrViewSpec = sqlTableOrViewSpec;
    }

    @Override
    public List<SQLColumnSpec> getSQLColumnSpecs() {
        // Returns the stored list itself rather than a copy.
        return this.sqlColumnSpecs;
    }

    @Override
    public List<SchemaNode> getSchemaNodes() {
        return this.schemaNodes;
    }

    public AdaptationTable getTable() {
        return table;
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    public SQLTableOrViewSpec getSQLTableOrViewSpec() {
        return sqlTableOrViewSpec;
    }

 
    /**
     * Returns the first node whose schema path equals the given path; a null path, a null or empty
     * list, or no match gives null, and null entries are skipped.
     */
    public SchemaNode getSchemaNode(Path schemaNodePath) {
    	if(schemaNodePath==null || schemaNodes == null || schemaNodes.isEmpty())
		{
			return null;
		}
		for(final SchemaNode sNode:schemaNodes)
		{
			if(sNode==null)
			{
				continue;
			}
			if(schemaNodePath.equals(sNode.getPathInSchema()))
			{
				return sNode;
			}
		}
		return null;
    }

    /**
     * Finds the first column whose name equals the argument exactly, case included; a null name, a
     * null or empty list, or no match gives null, and null entries are skipped.
     */
    public SQLColumnSpec getSQLColumnSpec(String sqlColumnName) {
    	if(sqlColumnName == null || sqlColumnSpecs == null || sqlColumnSpecs.isEmpty())
		{
			return null;
		}
		for(SQLColumnSpec colSpec: sqlColumnSpecs)
		{
			if(colSpec==null)
			{
				continue;
			}
			if(sqlColumnName.equals(colSpec.getName()))
			{
				return colSpec;
			}
		}
		return null;
    }
    
}

/*
 * Pairs one SQL column spec with the schema node it maps to, forming one entry of a
 * SQLMappingColumnResultList.
 */
package com.valbenia.addon.dataexchange.sql;

import com.valbenia.schema.SchemaNode;

public final class SQLMappingColumnResult {

    private SQLColumnSpec sqlColumnSpec;
    private SchemaNode schemaNode;

    /**
     * Leaves both sides null until the setters are called.
     */
    public SQLMappingColumnResult() {
    }

    public SQLMappingColumnResult(SchemaNode schemaNode, SQLColumnSpec sqlColumnSpec) {
        this.schemaNode = schemaNode;
        this.sqlColumnSpec = sqlColumnSpec;
    }

    public SQLColumnSpec getSQLColumnSpec() {
        return sqlColumnSpec;
    }

    public void setSQLColumnSpec(SQLColumnSpec sqlColumnSpec) {
        this.sqlColumnSpec = sqlColumnSpec;
    }

    public SchemaNode getSchemaNode() {
        return schemaNode;
    }

    public void setSchemaNode(SchemaNode schemaNode) {
        this.schemaNode = schemaNode;
    }

}

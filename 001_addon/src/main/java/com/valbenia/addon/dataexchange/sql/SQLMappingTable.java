/*
 * Ties a table path to the SQL table or view it exchanges with and to the column mapping
 * definition used to pair their columns. For equals and hashCode, identity rests on the path and
 * the table/view spec only.
 */
package com.valbenia.addon.dataexchange.sql;

import com.valbenia.schema.Path;

public final class SQLMappingTable {

    private Path tablePath;
    private SQLTableOrViewSpec sqlTableOrViewSpec;
    /**
     * Not part of equals or hashCode: two instances that differ only here are equal, so a HashSet
     * keeps just the first.
     */
    private SQLMappingColumnDefinition sqlMappingColumnDefinition;

    public Path getTablePath() {
        return tablePath;
    }

    public void setTablePath(Path tablePath) {
        this.tablePath = tablePath;
    }

    public SQLTableOrViewSpec getSQLTableOrViewSpec() {
        return sqlTableOrViewSpec;
    }

    public void setSQLTableOrViewSpec(SQLTableOrViewSpec sqlTableOrViewSpec) {
        this.sqlTableOrViewSpec = sqlTableOrViewSpec;
    }

    public SQLMappingColumnDefinition getSQLMappingColumnDefinition() {
        return sqlMappingColumnDefinition;
    }

    public void setSQLMappingColumnDefinition(SQLMappingColumnDefinition sqlMappingColumnDefinition) {
        this.sqlMappingColumnDefinition = sqlMappingColumnDefinition;
    }

    /**
     * Consistent with equals: it uses the same two fields, with null counted as 0. Changing either
     * field while the object sits in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sqlTableOrViewSpec == null) ? 0 : sqlTableOrViewSpec.hashCode());
        result = prime * result + ((tablePath == null) ? 0 : tablePath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // The spec comparison defers to SQLTableOrViewSpec.equals, which looks at the schema and
        // table/view names only, so specs whose predicates differ still compare equal.
        SQLMappingTable other = (SQLMappingTable) obj;
        if (sqlTableOrViewSpec == null) {
            if (other.sqlTableOrViewSpec != null)
                return false;
        } else if (!sqlTableOrViewSpec.equals(other.sqlTableOrViewSpec))
            return false;
        if (tablePath == null) {
            if (other.tablePath != null)
                return false;
        } else if (!tablePath.equals(other.tablePath))
            return false;
        return true;
    }
}

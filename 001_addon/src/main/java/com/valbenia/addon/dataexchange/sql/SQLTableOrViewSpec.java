/*
 * Names a SQL table or view by schema and object name, together with a predicate string. Equality
 * and hashing use the two names only.
 */
package com.valbenia.addon.dataexchange.sql;

public final class SQLTableOrViewSpec {

    private String sqlTableOrView;
    private String schemaName;
    /**
     * Ignored by equals and hashCode.
     */
    private String sqlPredicate;

    public String getSQLTableOrView() {
        return sqlTableOrView;
    }

    public void setSQLTableOrView(String sqlTableOrView) {
        this.sqlTableOrView = sqlTableOrView;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSQLPredicate() {
        return sqlPredicate;
    }

    public void setSQLPredicate(String sqlPredicate) {
        this.sqlPredicate = sqlPredicate;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((schemaName == null) ? 0 : schemaName.hashCode());
        result = prime * result + ((sqlTableOrView == null) ? 0 : sqlTableOrView.hashCode());
        return result;
    }

    /**
     * Uses case-sensitive String.equals, so "ORDERS" and "orders" differ; two null names count as
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SQLTableOrViewSpec other = (SQLTableOrViewSpec) obj;
        if (schemaName == null) {
            if (other.schemaName != null)
                return false;
        } else if (!schemaName.equals(other.schemaName))
            return false;
        if (sqlTableOrView == null) {
            if (other.sqlTableOrView != null)
                return false;
        } else if (!sqlTableOrView.equals(other.sqlTableOrView))
            return false;
        return true;
    }
}

/*
 * Mutable bean naming an SQL column and its data type, with equality and hash code based on the
 * name alone. Two specs with the same name but different types are equal, so a set keeps only one
 * of them. Set the name before adding a spec to a hash set or map, because changing it afterwards
 * changes its hash code.
 */
package com.valbenia.addon.dataexchange.sql;

public final class SQLColumnSpec {

    private String name;
    private SQLDataType dataType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SQLDataType getDataType() {
        return dataType;
    }

    public void setDataType(SQLDataType dataType) {
        this.dataType = dataType;
    }

    /**
     * Identity is the column name alone.
     */
    @Override
    public int hashCode() {
        // A null name hashes as 0 and is equal only to another spec with a null name.
        return (name == null) ? 0 : name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final SQLColumnSpec other = (SQLColumnSpec) obj;
        return (name == null) ? other.name == null : name.equals(other.name);
    }
}

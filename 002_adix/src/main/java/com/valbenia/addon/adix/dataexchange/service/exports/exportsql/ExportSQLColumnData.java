/*
 * Mutable holder for one column value of an SQL export, filled field by field through setters that
 * check nothing.
 */
package com.valbenia.addon.adix.dataexchange.service.exports.exportsql;

import com.valbenia.addon.dex.mapping.SQLField;

/**
 * A column of the SQL table an export writes to: the column, its JDBC type (java.sql.Types), its
 * size, whether it is mandatory and part of the key, and the value to write.
 */
public final class ExportSQLColumnData {

    private SQLField sqlColumn;

    /**
     * Holds 0 until setType is called.
     */
    private int type;

    /**
     * Holds 0 until set, and this holder never compares the value against it.
     */
    private int length;

    private boolean mandatory;

    /**
     * Both flags start false, so a column is optional and outside the key until it is marked.
     */
    private boolean pkColumn;

    /**
     * Any object or null; nothing here converts it to the column's type.
     */
    private Object value;

    public SQLField getSQLColumn() {
        return sqlColumn;
    }

    public void setSQLColumn(final SQLField sqlColumn) {
        this.sqlColumn = sqlColumn;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(final boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isPkColumn() {
        return pkColumn;
    }

    public void setPkColumn(final boolean pkColumn) {
        this.pkColumn = pkColumn;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }
}

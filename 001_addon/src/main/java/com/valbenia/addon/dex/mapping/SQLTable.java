/*
 * Describes a database table or view by an optional schema and a required name, with a replaceable
 * list of SQLField columns. Identity comes from the schema and name alone, so two instances naming
 * the same object are equal whatever their field lists.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collections;
import java.util.List;

public class SQLTable implements Table<SQLField> {

    private List<SQLField> fields;

    private final String sqlTableOrView;

    private final String schemaName;

    /**
     * Rejects a name that AddonStringUtils.isEmpty flags, throwing DataExchangeException. The
     * schema is stored as given and may be null; hashCode and equals handle that case.
     */
    public SQLTable(final String schemaName, final String sqlTableOrView) throws DataExchangeException {
        if (AddonStringUtils.isEmpty(sqlTableOrView)) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSQLTableOrView());
        }
        this.sqlTableOrView = sqlTableOrView;
        this.schemaName = schemaName;
    }

    public SQLTable(final String schemaName, final String sqlTableOrView, final List<SQLField> fields) throws DataExchangeException {
        this(schemaName, sqlTableOrView);

        this.fields = fields;
    }

    public final String getSQLTableOrView() {
        return sqlTableOrView;
    }

    public final String getSchemaName() {
        return schemaName;
    }

    public final void setFields(final List<SQLField> fields) {
        this.fields = fields;
    }

    /**
     * A null list reads as the immutable empty list from Collections.emptyList, so callers can
     * iterate without a null check but cannot add to it; use setFields to supply columns. When a
     * list was set, that same list is returned.
     */
    @Override
    public final List<SQLField> getFields() {
        if (fields == null) {
            return Collections.emptyList();
        }
        return fields;
    }

    /**
     * A null schema contributes 0, which matches equals, where two null schemas compare equal.
     */
    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((schemaName == null) ? 0 : schemaName.hashCode());
        result = prime * result + sqlTableOrView.hashCode();
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SQLTable other = (SQLTable) obj;
        if (!sqlTableOrView.equals(other.sqlTableOrView)) {
            return false;
        }
        if (schemaName == null) {
            if (other.schemaName != null) {
                return false;
            }
            return true;
        }
        return schemaName.equals(other.schemaName);
    }

}

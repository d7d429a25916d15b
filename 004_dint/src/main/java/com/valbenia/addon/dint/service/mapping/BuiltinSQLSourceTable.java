/*
 * Builds the mapping layer's view of a SQL source table. The constructor resolves a connection
 * from the spec and loads the table schema once. The protected hooks then record which fields are
 * mapped, and readers get them in the order they were first added.
 */
package com.valbenia.addon.dint.service.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.spec.SQLSourceTableSpec;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLSchemaUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinSQLSourceTable extends SQLSourceTable {

    private SQLTable table;
    /**
     * Insertion-ordered set: adding a field twice keeps one entry at its first position, and
     * removing an absent field does nothing.
     */
    private final Set<SQLField> mappedFields = new LinkedHashSet<>();

    public BuiltinSQLSourceTable(SQLSourceTableSpec spec) throws DataIntegrationException {
        super(spec);

        try {
            SQLConnectionWrapper databaseConnection = SQLConnectionWrapper.getSQLDBConnectionBySpec(spec);
            this.table = SQLSchemaUtil.createTable(databaseConnection,spec.getTableName(),spec.getSchemaName());
        } catch(Exception ex){
            // Any failure while connecting or reading the schema is logged, then rethrown with the
            // original message and cause, so no instance exists with an unset table.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
        }
    }

    @Override
    public SQLTable getTable() {
        return this.table;
    }

    @Override
    public Iterator<SQLField> getMappedFields() {
        // The iterator runs over a read-only view, so its remove cannot change the mapped fields.
        return Collections.unmodifiableCollection(this.mappedFields).iterator();
    }

    @Override
    protected void addField(SQLField field) {
        this.mappedFields.add(field);
    }

    @Override
    protected void removeField(SQLField field) {
        this.mappedFields.remove(field);
    }
}

/*
 * Builds the mapping layer's view of a SQL target table. The constructor loads the table schema
 * through a connection resolved from the spec. The add and remove hooks keep an insertion-ordered
 * set of mapped fields. When a writer is requested, those fields are handed as a list, together
 * with the spec, to a SQL table writer.
 */
package com.valbenia.addon.dint.service.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataaccess.sql.SQLConnectionWrapper;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.datasource.DataSource;
import com.valbenia.addon.dint.dataconnector.datasource.WriterDatasourceHolder;
import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.mapping.SQLTargetTable;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.schema.SQLTable;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLSchemaUtil;
import com.valbenia.addon.dint.service.dataconnector.sql.SQLTableWriter;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BuiltinSQLTargetTable extends SQLTargetTable {

    private SQLTable table;
    /**
     * A duplicate add is ignored and keeps the field's first position, which fixes the column
     * order the writer later receives.
     */
    private final Set<SQLField> mappedFields = new LinkedHashSet<>();

    public BuiltinSQLTargetTable(SQLTargetTableSpec spec) throws DataIntegrationException {
        super(spec);

        try {
            SQLConnectionWrapper connection = SQLConnectionWrapper.getSQLDBConnectionBySpec(spec);
            this.table = SQLSchemaUtil.createTable(connection,spec.getTableName(),spec.getSchemaName());
        } catch(Exception ex){
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // Connection or schema errors are logged and wrapped in DataIntegrationException, so
            // construction fails instead of leaving the table unset.
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage(), ex));
        }
    }

    @Override
    protected void addField(SQLField field) {
        this.mappedFields.add(field);
    }

    @Override
    protected void removeField(SQLField field) {
        this.mappedFields.remove(field);
    }

    @Override
    public SQLTable getTable() {
        return this.table;
    }

    @Override
    public Iterator<SQLField> getMappedFields() {
        // Read-only view: removing through this iterator throws UnsupportedOperationException
        // rather than altering the mapping.
        return Collections.unmodifiableCollection(this.mappedFields).iterator();
    }

    protected TableWriter getTableWriter(WriterDatasourceHolder datasourceHolder) {
        // Converts the mapped set to a list in insertion order, so fields added as A, B, then A
        // again reach the writer as [A, B]; the holder argument is not consulted here.
        return new SQLTableWriter(this.getSpec(),CollectionUtils.toList(this.mappedFields));
    }

    protected DataSource getDataSource() {
        return null;
    }
}

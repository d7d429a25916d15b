/*
 * Holds the SQL fields produced by column generation and returns that same list instance from
 * getFields.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SQLField;

import java.util.List;

public final class SQLColumnGenerationResult implements ColumnGenerationResult<SQLField> {

    private final List<SQLField> sqlFields;

    public SQLColumnGenerationResult(List<SQLField> sqlFields) {
        this.sqlFields = sqlFields;
    }

    @Override
    public List<SQLField> getFields() throws DataExchangeException {
        return this.sqlFields;
    }

}

/*
 * Lists the SQL tables that the DEX cache records for one application, each with its fields. The
 * application is found by logical name, and its DEFAULT_SQL tables are read. Each table's stored
 * name is split into schema and table by SQLConnectionUtils. Its fields come from the field
 * reader, keyed by the table's formatted primary key, and each field's DataType is mapped to an
 * SQLDataType through the data type reader. Every lookup goes through
 * DEXCacheFactory.getDEXCache(), so the result reflects the cache contents at call time.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDataTypeTableReader;
import com.valbenia.addon.adix.dataexchange.service.common.SQLConnectionUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.common.generation.SQLTableHelper;
import com.valbenia.addon.dex.common.generation.SQLTableHelperSpec;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SQLTableHelperImpl implements SQLTableHelper {

    @Override
    public List<SQLTable> getTables(SQLTableHelperSpec spec) throws DataExchangeException {
        DEXApplicationBean dexApplicationBean = DEXCacheFactory.getDEXCache()
                .getApplicationTableReader()
                .getDEXApplicationBeanByLogicalName(spec.getApplicationLogicalName());
        // An unknown application, or one without a primary key, ends the call with an exception,
        // because that key is needed to find the application's tables.
        if (dexApplicationBean == null || dexApplicationBean.getPrimaryKey() == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
        }

        Set<DEXTableBean> sqlTableBeans = DEXCacheFactory.getDEXCache().getTableReader()
            .getTablesByApplicationByType(dexApplicationBean.getPrimaryKey().format(),
                ApplicationType.DEFAULT_SQL);

        List<SQLTable> sqlTables = new ArrayList<>();
        // An existing application with no SQL tables yields an empty list, not an error.
        if (sqlTableBeans == null || sqlTableBeans.isEmpty()) {
            return sqlTables;
        }

        DEXPathTableReader cachePath = DEXCacheFactory.getDEXCache().getPathTableReader();
        DEXFieldTableReader cacheField = DEXCacheFactory.getDEXCache().getFieldTableReader();
        DEXDataTypeTableReader cacheDataType = DEXCacheFactory.getDEXCache().getDataTypeTableReader();

        for (DEXTableBean tableBean: sqlTableBeans) {
            // Tables without a primary key are skipped, since their fields are looked up by that
            // key.
            if (tableBean == null || tableBean.getPrimaryKey() == null) {
                continue;
            }

            DEXPathBean tablePathBean = cachePath.getDEXPathBean(tableBean.getPath());
            // A table whose path bean is missing or has an empty path is left out of the result,
            // even though the path is not used again here.
            if (tablePathBean == null || AddonStringUtils.isEmpty(tablePathBean.getPath())) {
                continue;
            }

            Set<DEXFieldBean> fieldBeans = cacheField.getFieldsByFKTable(tableBean.getPrimaryKey().format());
            List<SQLField> sqlFields = new ArrayList<>();

            // The stored name may carry a schema prefix; trimming it first keeps surrounding
            // spaces out of both the schema name and the table name.
            String tableOrViewNameIncludedSchema = tableBean.getName().trim();
            String schemaName = SQLConnectionUtils.getInstance().getSchemaName(tableOrViewNameIncludedSchema);
            String tableName = SQLConnectionUtils.getInstance().getTableName(tableOrViewNameIncludedSchema);

            SQLTable sqlTable = new SQLTable(schemaName, tableName, sqlFields);
            // A table with no fields is still returned, with an empty field list.
            if (fieldBeans == null || fieldBeans.isEmpty()) {
                sqlTables.add(sqlTable);
                continue;
            }

            for (DEXFieldBean fieldBean: fieldBeans) {
                // Null fields, fields with empty names and no-source fields are skipped, so only
                // named source columns reach the result.
                if (fieldBean == null ||
                    AddonStringUtils.isEmpty(fieldBean.getName()) || fieldBean.isNoSourceField()) {
                    continue;
                }

                DataType dataType = fieldBean.getDataType();
                // A field without a DataType gets SQLDataType.UNKNOWN instead of being passed to
                // the data type reader.
                SQLDataType sqlDataType = dataType == null ? SQLDataType.UNKNOWN : cacheDataType.getSQLDataType(dataType);

                // The label is resolved for the session locale in the spec, so different users can
                // get different labels.
                SQLField sqlField = new SQLField(fieldBean.getName(),fieldBean.getLabelOrName(spec.getSession().getLocale()),sqlDataType);
                sqlFields.add(sqlField);
            }

            sqlTables.add(sqlTable);
        }

        return sqlTables;
    }
}

/*
 * Lists the spreadsheet tables that the DEX cache records for one application, each with its
 * fields, sorted by SpreadsheetTableComparator. The application is found by logical name, and its
 * EXCEL tables are read. Each table is built from its table index and a locale label. Its fields
 * come from the field reader, keyed by the table's formatted primary key. Unlike the SQL and XML
 * helpers, no path lookup is made, so a table is kept whether or not it has a path.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.common.SpreadsheetTableComparator;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.SpreadsheetTableHelper;
import com.valbenia.addon.dex.common.generation.SpreadsheetTableHelperSpec;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SpreadsheetTableHelperImpl implements SpreadsheetTableHelper {

    @Override
    public List<SpreadsheetTable> getTables(SpreadsheetTableHelperSpec spec) throws DataExchangeException {
        DEXApplicationBean dexApplicationBean = DEXCacheFactory.getDEXCache()
                .getApplicationTableReader()
                .getDEXApplicationBeanByLogicalName(spec.getApplicationLogicalName());
        // Fails with an exception when the application is unknown or has no primary key, because
        // its tables are found by that key.
        if (dexApplicationBean == null || dexApplicationBean.getPrimaryKey() == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
        }

        Set<DEXTableBean> excelTableBeans = DEXCacheFactory.getDEXCache().getTableReader()
            .getTablesByApplicationByType(dexApplicationBean.getPrimaryKey().format(),
                ApplicationType.EXCEL);

        List<SpreadsheetTable> excelTables = new ArrayList<>();
        if (excelTableBeans == null || excelTableBeans.isEmpty()) {
            return excelTables;
        }

        for (DEXTableBean tableBean: excelTableBeans) {
            // Tables without a primary key are skipped, since their fields are looked up by that
            // key.
            if (tableBean == null || tableBean.getPrimaryKey() == null) {
                continue;
            }


            Set<DEXFieldBean> fieldBeans = DEXCacheFactory.getDEXCache().getFieldTableReader()
                .getFieldsByFKTable(tableBean.getPrimaryKey().format());
            List<SpreadsheetField> excelFields = new ArrayList<>();

            SpreadsheetTable excelTable = new SpreadsheetTable(tableBean.getTableIndex(), tableBean.getLabelOrName(spec.getSession().getLocale()), excelFields);
            // A table with no fields is still added, with an empty field list.
            if (fieldBeans == null || fieldBeans.isEmpty()) {
                excelTables.add(excelTable);
                continue;
            }

            for (DEXFieldBean fieldBean: fieldBeans) {
                // Only null fields and no-source fields are skipped; a field with an empty name is
                // still kept here.
                if (fieldBean == null || fieldBean.isNoSourceField()) {
                    continue;
                }

                // The cache's field order, the field name and the label in the session locale are
                // passed as they stand.
                SpreadsheetField excelField = new SpreadsheetField(fieldBean.getOrder(),fieldBean.getName(),fieldBean.getLabelOrName(spec.getSession().getLocale()));

                excelFields.add(excelField);
            }

            excelTables.add(excelTable);
        }

        // Sorting runs once, after every table, including those without fields, has been
        // collected; the resulting order is whatever SpreadsheetTableComparator defines.
        Collections.sort(excelTables, new SpreadsheetTableComparator());
        return excelTables;
    }
}

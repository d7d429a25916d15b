/*
 * Builds the CSV table descriptions for an application from the DEX cache. It finds the
 * application by its logical name and collects the application's CSV-type tables. For each table
 * it reads the fields linked to that table and turns each field that has a source into a CSVField
 * with its order, name and localized label. If the application or its key cannot be found, a
 * DataExchangeException is thrown. An application with no CSV tables yields an empty list.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.CSVTableHelper;
import com.valbenia.addon.dex.common.generation.CSVTableHelperSpec;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CSVTableHelperImpl implements CSVTableHelper {

    @Override
    public List<CSVTable> getTables(CSVTableHelperSpec spec) throws DataExchangeException {
        final DEXApplicationBean dexApplicationBean = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBeanByLogicalName(spec.getApplicationLogicalName());
        // Both the bean and its primary key are required, because the formatted key is what the
        // table lookup uses.
        if (dexApplicationBean != null && dexApplicationBean.getPrimaryKey() != null) {
            Set<DEXTableBean> csvTableBeans = DEXCacheFactory.getDEXCache().getTableReader().getTablesByApplicationByType(dexApplicationBean.getPrimaryKey().format(), ApplicationType.CSV);
            List<CSVTable> csvTables = new ArrayList<>();
            if (csvTableBeans != null && !csvTableBeans.isEmpty()) {
                for (final DEXTableBean tableBean : csvTableBeans) {
                    // Null beans and beans without a key are skipped silently, so the result can
                    // hold fewer tables than the set.
                    if (tableBean != null && tableBean.getPrimaryKey() != null) {
                        // Fields are found through their foreign key to this table's formatted
                        // primary key.
                        final Set<DEXFieldBean> fieldBeans = DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByFKTable(tableBean.getPrimaryKey().format());
                        final List<CSVField> csvFields = new ArrayList<>();
                        final CSVTable csvTable = new CSVTable(tableBean.getLabelOrName(spec.getSession().getLocale()), csvFields);
                        if (fieldBeans != null && !fieldBeans.isEmpty()) {
                            for (final DEXFieldBean fieldBean : fieldBeans) {
                                // Fields flagged as having no source are left out. Only order,
                                // name and label are kept from each field.
                                if (fieldBean != null && !fieldBean.isNoSourceField()) {
                                    final CSVField csvField = new CSVField(fieldBean.getOrder(), 
                                            fieldBean.getName(), 
                                            fieldBean.getLabelOrName(spec.getSession().getLocale()));
                                    csvFields.add(csvField);
                                }
                            }
                            // Both branches add the table, so a table without fields still
                            // appears, with an empty field list. Tables and fields follow the
                            // iteration order of the sets the readers return and are not sorted
                            // here.
                            csvTables.add(csvTable);
                        } else {
                            csvTables.add(csvTable);
                        }
                        
                    }
                }
            }
            return csvTables;
        } else {
            // Reached when the application bean or its primary key is missing.
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
        }
    }

}

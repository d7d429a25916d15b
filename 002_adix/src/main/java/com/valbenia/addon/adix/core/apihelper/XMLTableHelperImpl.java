/*
 * Lists the XML tables that the DEX cache records for one application, each with its fields, as
 * paths. getTables picks DEFAULT_XML or XML from the spec and passes that type, with the logical
 * name, to getXMLTables. That method finds the application and reads its tables of the chosen
 * type. It resolves each table's and each field's path through the path reader and keeps only
 * entries with a non-empty path. Unlike the SQL and spreadsheet helpers, no-source fields are kept
 * and marked with a FieldAttribute instead of being dropped.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.XMLTableHelper;
import com.valbenia.addon.dex.common.generation.XMLTableHelperSpec;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class XMLTableHelperImpl implements XMLTableHelper {

    /**
     * Serves both XML application types; only the type passed in differs.
     */
    private List<XMLTable> getXMLTables(String applicationLogicalName, ApplicationType applicationType) throws DataExchangeException {
        DEXApplicationBean dexApplicationBean = DEXCacheFactory.getDEXCache()
                .getApplicationTableReader()
                .getDEXApplicationBeanByLogicalName(applicationLogicalName);
        // Throws when the application is unknown or has no primary key, because its tables are
        // found by that key.
        if (dexApplicationBean == null || dexApplicationBean.getPrimaryKey() == null) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_CannotFindApplication());
        }

        List<XMLTable> xmlTables = new ArrayList<>();

        Set<DEXTableBean> xmlTableBeans = DEXCacheFactory.getDEXCache().getTableReader()
            .getTablesByApplicationByType(dexApplicationBean.getPrimaryKey().format(),
                applicationType);
        // An existing application with no tables of this type yields an empty list.
        if (xmlTableBeans == null || xmlTableBeans.isEmpty()) {
            return xmlTables;
        }

        for (DEXTableBean tableBean: xmlTableBeans) {
            if (tableBean == null || tableBean.getPrimaryKey() == null) {
                continue;
            }

            DEXPathBean tablePathBean = DEXCacheFactory.getDEXCache()
                    .getPathTableReader()
                    .getDEXPathBean(tableBean.getPath());
            // A null path bean becomes a null path, so one emptiness check covers both a missing
            // bean and an empty path; such a table is skipped along with all its fields.
            String xmlTablePath = tablePathBean == null ? null : tablePathBean.getPath();
            if (AddonStringUtils.isEmpty(xmlTablePath)) {
                continue;
            }

            Set<DEXFieldBean> fieldBeans = DEXCacheFactory.getDEXCache().getFieldTableReader()
                .getFieldsByFKTable(tableBean.getPrimaryKey().format());
            List<XMLField> xmlFields = new ArrayList<>();

            XMLTable xmlTable = new XMLTable(xmlTablePath, xmlFields);
            // A table with no fields is still added, with an empty field list.
            if (fieldBeans == null || fieldBeans.isEmpty()) {
                xmlTables.add(xmlTable);
                continue;
            }

            for (DEXFieldBean fieldBean: fieldBeans) {
                if (fieldBean == null) {
                    continue;
                }

                DEXPathBean fieldPathBean = DEXCacheFactory.getDEXCache()
                        .getPathTableReader()
                        .getDEXPathBean(fieldBean.getPath());
                // The same check runs per field: a field whose path cannot be resolved is left
                // out, while its table is still kept.
                String xmlFieldPath = fieldPathBean == null ? null : fieldPathBean.getPath();
                if (AddonStringUtils.isEmpty(xmlFieldPath)) {
                    continue;
                }

                // No-source fields stay in the list marked NO_SOURCE_FIELD; all other fields carry
                // a null attribute.
                FieldAttribute fieldAttribute = fieldBean.isNoSourceField() ? FieldAttribute.NO_SOURCE_FIELD : null;

                XMLField xmlField = new XMLField(xmlFieldPath, fieldAttribute);
                // The cache's field order is set as the index through FieldBridge, since the
                // XMLField constructor takes only the path and the attribute.
                FieldBridge.setIndex(xmlField, fieldBean.getOrder());
                xmlFields.add(xmlField);
            }

            xmlTables.add(xmlTable);
        }

        return xmlTables;
    }

    @Override
    public List<XMLTable> getTables(XMLTableHelperSpec spec) throws DataExchangeException {
        // When spec.isDefaultXML() returns true, DEFAULT_XML is used; otherwise XML is used.
        ApplicationType applicationType = spec.isDefaultXML() ? ApplicationType.DEFAULT_XML : ApplicationType.XML;
        return getXMLTables(spec.getApplicationLogicalName(), applicationType);
    }
}

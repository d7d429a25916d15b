/*
 * Accepts a table as the source of a table mapping only when it resolves in the DEX cache. Its
 * application type must be known, it must have a non-empty path, and it needs an
 * application-by-type entry. At least one interface must use that entry as its source. EBX tables
 * must also pass the inherited isValidEBXTablePath check against the application's root path. The
 * inherited cache readers are loaded on the first accept call and reused afterwards.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;

public final class TableMapping_SourceFilter extends TableMappingFilter {

    @Override
    public boolean accept(Adaptation srcTableRecord, ValueContext vContext) {
        // Each reader is fetched only while still null, so later accept calls on the same instance
        // reuse the first reader obtained.
        if (tableIndex == null) {
            tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
        }
        if (pathTableIndex == null) {
            pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        }
        if (applicationByTypeTableIndex == null) {
            applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        }
        if (interfaceTableIndex == null) {
            interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        }

        // The candidate table is looked up by its formatted primary key.
        DEXTableBean srcTableBean = tableIndex.getDEXTableBean(srcTableRecord.getOccurrencePrimaryKey().format());
        if (srcTableBean == null) {
            return false;
        }
        if (srcTableBean.getApplicationType().isUnknown()) {
            return false;
        }

        DEXPathBean pathOfSrcTableBean = pathTableIndex.getDEXPathBean(srcTableBean.getPath());
        if (pathOfSrcTableBean == null || AddonStringUtils.isEmpty(pathOfSrcTableBean.getPath())) {
            return false;
        }
        // The application-by-type entry is keyed by both the table's application and its
        // application type; a missing entry rejects the table.
        DEXApplicationByTypeBean srcAppByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(srcTableBean.getApplication(),
                srcTableBean.getApplicationType());
        if (srcAppByTypeBean == null) {
            return false;
        }
        // True when some interface uses this application-by-type entry, identified by its
        // formatted key, as its source.
        boolean existedApplicationInterfaces = interfaceTableIndex.isSourceApplicationByTypeExisted(srcAppByTypeBean.getPrimaryKey().format());

        // For EBX tables the interface check is evaluated first, so the dataset is only opened
        // when an interface exists; other types need only the interface.
        if (srcTableBean.getApplicationType().isEBX()) {
            return existedApplicationInterfaces && isValidEBXTablePath(pathTableIndex.getDEXPathBean(srcAppByTypeBean.getRootPath()),
                    pathOfSrcTableBean);
        }
        return existedApplicationInterfaces;
    }

    @Override
    protected UserMessage getInvalidMessage() {
        return DataExchangeErrorMessages.get_Validation_Filter_InvalidSourceTable();
    }
}

/*
 * Restricts the object class choices of a data-model table to the classes registered for that
 * table's application. The Undefined class is always allowed. Otherwise the table's application
 * type must be known and must not be XML or default XML, the table must name an application, and
 * the cache must link that application to the class. setup adds the localized rejection message
 * for each schema locale.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.List;
import java.util.Locale;

public final class TableConcept_ObjectClassFilter implements TableRefFilter {

    @Override
    public boolean accept(Adaptation objectClassRecord, ValueContext vContext) {
        String pkObjectClass = objectClassRecord.getOccurrencePrimaryKey().format();
        // Undefined is checked first, so it stays selectable even while the table's application
        // type or application is still empty.
        if ("[ON] Undefined".equals(pkObjectClass)) {
            return true;
        }
        String appTypeValue = AdministrationItemUtils.getValueByPathForFilter(vContext,
                DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
        ApplicationType appType = ApplicationType.parse(appTypeValue);
        if (appType.isUnknown()) {
            return false;
        }
        // XML and default XML tables accept no object class other than Undefined.
        if (appType.isXML() || appType.isDefaultXML()) {
            return false;
        }
        String fkApplication = AdministrationItemUtils.getValueByPathForFilter(vContext,
                DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
        // Without an application key there is nothing to look up in the cache, so the class is
        // rejected.
        if (AddonStringUtils.isEmpty(fkApplication)) {
            return false;
        }
        DEXApplicationObjectClassTableReader applicationObjectClassTableIndex = DEXCacheFactory.getDEXCache()
                .getApplicationObjectClassTableReader();
        // Accepted only when the cache holds the (application, object class) pair.
        return applicationObjectClassTableIndex.isExist(fkApplication, pkObjectClass);
    }

    @Override
    public void setup(TableRefFilterContext aContext) {
        List<Locale> locales = aContext.getSchemaNode().getSchemaLocales();
        for (Locale locale : locales) {
            String msg = DataExchangeErrorMessages.get_Validation_Filter_InvalidObject().formatMessage(locale);
            if (AddonStringUtils.isEmpty(msg)) {
                continue;
            }
            aContext.addFilterErrorMessage(msg, locale);
        }
    }

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        return "";
    }
}

/*
 * Filters the property records offered to a field by the object class of the field's table. accept
 * passes the "[ON] Undefined" property outright. It then finds the field's table in the DEX cache
 * and rejects every property for XML and default-XML tables. It passes any property when the
 * table's object class is "[ON] Undefined", and otherwise asks the cache whether the property
 * belongs to that object class. The object-class property reader is fetched on first need and kept
 * in a field for later calls.
 */
package com.valbenia.addon.adix.dataexchange.model.filters;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.semanticmodel.DEXObjectClassPropertyTableReader;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

public final class FieldConcept_PropertyFilter implements TableRefFilter {

    /**
     * Left null until the first accept call that reaches the membership check, then reused for
     * every later call on this instance.
     */
    private DEXObjectClassPropertyTableReader objectClassPropertyTableIndex;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#accept(com.onwbp.adaptation .Adaptation, com.valbenia.instance.ValueContext)
     */
    @Override
    public boolean accept(Adaptation propertyRecord, ValueContext vContext) {
        final String pkProperty = propertyRecord.getOccurrencePrimaryKey().format();

        if ("[ON] Undefined".equals(pkProperty)) {
            // The property whose formatted key is the literal "[ON] Undefined" passes before the
            // table is read, so it is offered even when the field has no table.
            return true;
        }

        final String fkTable = AdministrationItemUtils
                .getValueByPathForFilter(vContext,
                        DataExchangePaths._DataExchange_DataModel_Field._FKTable);
        if (AddonStringUtils.isEmpty(fkTable)) {
            // Any other property is rejected while the field has no table set.
            return false;
        }

        final DEXTableReader tableTblInd = DEXCacheFactory
                .getDEXCache()
                .getTableReader();
        final DEXTableBean tabelOfParentFieldBean = tableTblInd
                .getDEXTableBean(fkTable);
        if (tabelOfParentFieldBean == null) {
            // A table key that is missing from the DEX cache rejects the candidate.
            return false;
        }

        /* No property is accepted for fields of XML tables */
        if (tabelOfParentFieldBean.getApplicationType().isXML() || tabelOfParentFieldBean.getApplicationType().isDefaultXML()) {
            // Both the XML and the default-XML application types reject every property except the
            // one accepted above.
            return false;
        }

        final String fkObjectClass = tabelOfParentFieldBean
                .getObjectClass();
        if (AddonStringUtils.isEmpty(fkObjectClass)) {
            // A table with no object class offers no properties.
            return false;
        }

        if ("[ON] Undefined".equals(fkObjectClass)) {
            // When the table's object class key is "[ON] Undefined", the membership check is
            // skipped and every property passes.
            return true;
        }

        if (objectClassPropertyTableIndex == null) {
            // The reader is fetched lazily from the shared DEX cache and stays the same object for
            // the rest of this instance's life.
            objectClassPropertyTableIndex = DEXCacheFactory
                    .getDEXCache()
                    .getObjectClassPropertyTableReader();
        }
        // The answer comes from the cache, keyed by the object class key and the candidate's
        // formatted primary key.
        return objectClassPropertyTableIndex
                .existedObjectClassProperty(fkObjectClass, propertyRecord.getOccurrencePrimaryKey().format());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.valbenia.schema.TableRefFilter#setup(com.valbenia. schema.TableRefFilterContext)
     */
    @Override
    public void setup(TableRefFilterContext aContext) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.valbenia.schema.TableRefFilter#toUserDocumentation(java .util.Locale, com.valbenia.instance.ValueContext)
     */
    @Override
    public String toUserDocumentation(Locale locale, ValueContext vContext)
            throws InvalidSchemaException {
        return "";
    }

}

/*
 * Supplies the field mapping key that the base field mapping transformation constraint works on,
 * for additional field mapping transformation records. getFKFieldMapping reads the record's
 * additional field mapping key and looks up its bean in the shared DEX cache. It then returns that
 * bean's field mapping.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;

/**
 * Field mapping selected in an additional field mapping transformation.
 * 
 */
public final class AdditionalFieldMappingTransformationConstraint extends FieldMappingTransformationConstraint {

	/** 
	 * @see com.valbenia.addon.adix.dataexchange.model.constraints.FieldMappingTransformationConstraint#getFKFieldMapping(com.valbenia.instance.ValueContextForValidationOnRecord)
	 */
	@Override
	protected String getFKFieldMapping(ValueContextForValidationOnRecord context) {
		// The key is read from the whole record under validation through its value context.
		final ValueContext vContext = context.getRecord();
		final String fkAdditionalFieldMapping = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation._FKAdditionalFieldMapping);
		DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
        final DEXAdditionalFieldMappingBean additionalFMBean = additionalFieldMappingTableIndex.getDEXAdditionalFieldMappingBean(fkAdditionalFieldMapping);
        // When the cache holds no bean for the key, null is returned instead of a field mapping.
        if (additionalFMBean == null) {
            return null;
        }
        return additionalFMBean.getFieldMapping();
	}

}

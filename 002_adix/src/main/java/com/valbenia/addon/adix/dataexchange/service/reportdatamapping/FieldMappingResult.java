/*
 * Pairs one field mapping with the set of additional field mappings looked up for it. The report
 * procedure builds one of these for each fetched field mapping and stores the list in a table
 * result.
 */
package com.valbenia.addon.adix.dataexchange.service.reportdatamapping;

import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;

import java.util.Set;

public final class FieldMappingResult {

	private DEXFieldMappingBean fieldMapping;
	/**
	 * Holds the set exactly as the additional field mapping reader returned it, because the setter
	 * stores the reference it is given.
	 */
	private Set<DEXAdditionalFieldMappingBean> additionalFieldMapping;

	public DEXFieldMappingBean getFieldMapping() {
		return this.fieldMapping;
	}

	public void setFieldMapping(DEXFieldMappingBean fieldMapping) {
		this.fieldMapping = fieldMapping;
	}

	public Set<DEXAdditionalFieldMappingBean> getAdditionalFieldMapping() {
		return this.additionalFieldMapping;
	}

	public void setAdditionalFieldMapping(Set<DEXAdditionalFieldMappingBean> additionalFieldMapping) {
		this.additionalFieldMapping = additionalFieldMapping;
	}
}

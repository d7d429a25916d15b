/*
 * Pairs one table mapping with the field mapping results gathered for its source and target
 * tables. The report procedure builds these only when the configuration asks for field mapping
 * detail.
 */
package com.valbenia.addon.adix.dataexchange.service.reportdatamapping;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;

import java.util.List;

public final class TableMappingResult {

	private DEXTableMappingBean tableMapping;
	private List<FieldMappingResult> fieldMappings;

	public DEXTableMappingBean getTableMapping() {
		return this.tableMapping;
	}

	public void setTableMapping(DEXTableMappingBean tableMapping) {
		this.tableMapping = tableMapping;
	}

	public List<FieldMappingResult> getFieldMappings() {
		return this.fieldMappings;
	}

	public void setFieldMappings(List<FieldMappingResult> fieldMappings) {
		this.fieldMappings = fieldMappings;
	}

}

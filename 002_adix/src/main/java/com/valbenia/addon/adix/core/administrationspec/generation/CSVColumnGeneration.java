/*
 * Builds one CSVField per schema node of a table. Each field is named after the last step of the
 * node's schema path, and a date format pattern is preset for xs:date, xs:dateTime and xs:time
 * nodes. Date and datetime patterns come from the CSV defaults in the cached import/export option
 * table. When that default is empty they fall back to the cached date-time pattern table. Time
 * patterns always come from the pattern table. Fields under a list group are excluded.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DefaultOptionValueBean;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

import java.util.List;

public final class CSVColumnGeneration extends SpreadsheetAndCSVColumnGenerationImpl<CSVField, CSVColumnGenerationSpec> {

	public CSVColumnGeneration(CSVColumnGenerationSpec columnSpec) throws DataExchangeException {
		super(columnSpec);
	}

	@Override
	protected CSVField generateField(SchemaNode node, String label, int index) throws DataExchangeException {
		Path fieldPath = node.getPathInSchema(); 
		
		// Only the last path step is used, so a node whose path ends in birthDate gets the name
		// birthDate however deeply it is nested.
		String name = fieldPath.getLastStep().format();
		CSVField csvField = new CSVField(index, name, label);
		
		// default datetime pattern based on Dex setting for exporting CSV
		if (SchemaTypeName.XS_DATE.equals(node.getXsTypeName())) {
			// The pattern is looked up again for every date node, so a change in the cached option
			// table shows up in the next generated column.
			String datePattern = this.getDatePattern();
			csvField.setDateFormatPattern(datePattern);
		} else if (SchemaTypeName.XS_DATETIME.equals(node.getXsTypeName())) {
			String dateTimePattern = this.getDatetimePattern();
			csvField.setDateFormatPattern(dateTimePattern);
		} else if (SchemaTypeName.XS_TIME.equals(node.getXsTypeName())) {
			String timePattern = this.getTimePattern();
			csvField.setDateFormatPattern(timePattern);
		}
		
		return csvField;
	}
	
	/**
	 * Returns the user-set CSV date format when it is not empty; otherwise it returns the CSV
	 * DATE_PATTERN from the pattern table. For example, an empty option value yields the pattern
	 * table's entry. The bean is re-read from the cache on each call.
	 */
	private String getDatePattern() {
		// find default option import/export table 
		DefaultOptionValueBean defaultBean = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader().getDefaultOptionValue();
		if (AddonStringUtils.isEmpty(defaultBean.getCSVDefaultOptionValue().getDateFormat())) {
			// fall back to the default CSV date pattern
			return DEXCacheFactory.getDEXCache().getDateTimePatternTableReader().getCSVPattern(DatePatternType.DATE_PATTERN);
		} else {
			return defaultBean.getCSVDefaultOptionValue().getDateFormat();
		}
	}
	
	/**
	 * Same fallback as getDatePattern, but it uses the CSV datetime option and DATE_TIME_PATTERN.
	 */
	private String getDatetimePattern() {
		// find default option import/export table 
		DefaultOptionValueBean defaultBean = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader().getDefaultOptionValue();
		if (AddonStringUtils.isEmpty(defaultBean.getCSVDefaultOptionValue().getDateTimeFormat())) {
			// fall back to the default CSV datetime pattern
			return DEXCacheFactory.getDEXCache().getDateTimePatternTableReader().getCSVPattern(DatePatternType.DATE_TIME_PATTERN);
		} else {
			return defaultBean.getCSVDefaultOptionValue().getDateTimeFormat();
		}
	}
	
	/**
	 * Unlike date and datetime, no user option is consulted here: the time pattern always comes
	 * from the pattern table.
	 */
	private String getTimePattern() {
		// default CSV time pattern
		return DEXCacheFactory.getDEXCache().getDateTimePatternTableReader().getCSVPattern(DatePatternType.TIME_PATTERN);
	}
	
	@Override
	protected ColumnGenerationResult<CSVField> getColumnGenerationResult(List<CSVField> columns) {
		
		return new CSVColumnGenerationResultImpl(columns);
	}

	// always ignore the fields under a list group
	@Override
	protected boolean isListGroupIgnored() {
		return true;
	}

}

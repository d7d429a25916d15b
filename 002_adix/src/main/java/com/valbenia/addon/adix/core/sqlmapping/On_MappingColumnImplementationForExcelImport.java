/*
 * Configures the shared column mapper for spreadsheet import: EBX fields and their adaptation
 * table come from the context's target table, which must be an EBXTable, candidate columns come
 * from the source SpreadsheetTable, and each mapping runs from spreadsheet column to EBX field.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

import java.util.ArrayList;
import java.util.List;

public final class On_MappingColumnImplementationForExcelImport
		extends
		On_MappingColumnImplementation<SpreadsheetField, EBXField, SpreadsheetField> {

	public On_MappingColumnImplementationForExcelImport() {
	}

	@Override
	public List<EBXField> getEBXFields(final FieldMapperContext context) {
		return ((EBXTable) context.getTargetTable())
				.getFields();
	}

	@Override
	public FieldMapping<SpreadsheetField, EBXField> createFieldMapping(
			final EBXField ebxField, final SpreadsheetField nonEBXField)
			throws DataExchangeException {
		return new FieldMapping<>(nonEBXField, ebxField);
	}

	@Override
	protected AdaptationTable getAdaptationTable(final FieldMapperContext context) {
		return ((EBXTable) context.getTargetTable()).getAdaptationTable();
	}

	@Override
	public List<SpreadsheetField> getNonEBXFields(final FieldMapperContext context) {
		// Copied because matched columns are removed from this list during mapping.
		final List<SpreadsheetField> spreadsheetFields = new ArrayList<>();
		spreadsheetFields.addAll(((SpreadsheetTable) context.getSourceTable())
				.getFields());
		return spreadsheetFields;
	}

	/**
	 * Unlike the CSV mappers, list groups are expanded, so each child leaf of a multi-valued group
	 * can take its own spreadsheet column.
	 */
	@Override
	protected boolean isFieldMappingOfListGroupSupported() {
		return true;
	}
}

/*
 * Configures the shared column mapper for spreadsheet export: EBX fields and their adaptation
 * table come from the context's source table, which must be an EBXTable, candidate columns come
 * from the target SpreadsheetTable, and each mapping runs from EBX field to spreadsheet column.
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

public final class On_MappingColumnImplementationForExcelExport
		extends
		On_MappingColumnImplementation<EBXField, SpreadsheetField, SpreadsheetField> {

	@Override
	public List<EBXField> getEBXFields(final FieldMapperContext context) {
		return ((EBXTable) context.getSourceTable()).getFields();
	}

	@Override
	public FieldMapping<EBXField, SpreadsheetField> createFieldMapping(
			final EBXField ebxField, final SpreadsheetField nonEBXField)
			throws DataExchangeException {
		return new FieldMapping<>(ebxField, nonEBXField);
	}

	@Override
	protected AdaptationTable getAdaptationTable(final FieldMapperContext context) {
		return ((EBXTable) context.getSourceTable()).getAdaptationTable();
	}

	@Override
	public List<SpreadsheetField> getNonEBXFields(final FieldMapperContext context) {
		// Copied because matched columns are removed from this list during mapping.
		final List<SpreadsheetField> spreadsheetFields = new ArrayList<>();
		spreadsheetFields.addAll(((SpreadsheetTable) context.getTargetTable())
				.getFields());
		return spreadsheetFields;
	}

	/**
	 * Unlike the CSV mappers, list groups are expanded, each child leaf seeking its own column
	 * under a label built from the group's label.
	 */
	@Override
	protected boolean isFieldMappingOfListGroupSupported() {
		return true;
	}
}

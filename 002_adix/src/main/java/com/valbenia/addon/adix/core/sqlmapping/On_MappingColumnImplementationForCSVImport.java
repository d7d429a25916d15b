/*
 * Configures the shared column mapper for CSV import: EBX fields and their adaptation table come
 * from the context's target table, which must be an EBXTable, candidate columns come from the
 * source CSVTable, and each mapping runs from CSV column to EBX field.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;

import java.util.ArrayList;
import java.util.List;

public final class On_MappingColumnImplementationForCSVImport
		extends
		On_MappingColumnImplementation<CSVField, EBXField, CSVField> {

	@Override
	public List<EBXField> getEBXFields(final FieldMapperContext context) {
		return ((EBXTable) context.getTargetTable()).getFields();
	}

	@Override
	public FieldMapping<CSVField, EBXField> createFieldMapping(
			final EBXField ebxField, final CSVField nonEBXField)
			throws DataExchangeException {
		return new FieldMapping<>(nonEBXField, ebxField);
	}

	@Override
	protected AdaptationTable getAdaptationTable(final FieldMapperContext context) {
		return ((EBXTable) context.getTargetTable()).getAdaptationTable();
	}

	@Override
	public List<CSVField> getNonEBXFields(final FieldMapperContext context) {
		// Copied because matched columns are removed from this list during mapping.
		final List<CSVField> csvFields = new ArrayList<>();
		csvFields.addAll(((CSVTable) context.getSourceTable()).getFields());
		return csvFields;
	}
	/**
	 * List groups are skipped, so their children get no CSV column on import.
	 */
	@Override
	protected boolean isFieldMappingOfListGroupSupported() {
		return false;
	}
}

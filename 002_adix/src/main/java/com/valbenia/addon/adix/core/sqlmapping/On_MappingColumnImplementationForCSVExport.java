/*
 * Configures the shared column mapper for CSV export: EBX fields and their adaptation table come
 * from the context's source table, which must be an EBXTable, candidate columns come from the
 * target CSVTable, and each mapping runs from EBX field to CSV column.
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

public final class On_MappingColumnImplementationForCSVExport
		extends
		On_MappingColumnImplementation<EBXField, CSVField, CSVField> {

	@Override
	public FieldMapping<EBXField, CSVField> createFieldMapping(
			final EBXField ebxField, final CSVField nonEBXField)
			throws DataExchangeException {
		return new FieldMapping<>(ebxField, nonEBXField);
	}

	@Override
 public List<EBXField> getEBXFields(final FieldMapperContext context) {
		return ((EBXTable) context.getSourceTable()).getFields();
	}

	@Override
	protected AdaptationTable getAdaptationTable(final FieldMapperContext context) {
		return ((EBXTable) context.getSourceTable()).getAdaptationTable();
 }

	@Override
	public List<CSVField> getNonEBXFields(final FieldMapperContext context) {
		// Copied because matched columns are removed from this list during mapping.
		final List<CSVField> csvFields = new ArrayList<>();
		csvFields.addAll(((CSVTable) context.getTargetTable()).getFields());
		return csvFields;
	}

	/**
	 * List groups are skipped, so no CSV column is matched to a multi-valued group's children.
	 */
	@Override
	protected boolean isFieldMappingOfListGroupSupported() {
		return false;
	}
}

/*
 * Builds the source and target table specs for exporting one dataset to Excel. Every target spec
 * points at the single temporary .xlsx file created in the constructor, so all sheets produced
 * through one handler land in the same workbook and differ only by sheet name. A source table
 * reads all records from table.createRequest(), with computed values included and label and
 * enumeration flags taken from the options. The column headers of a target table are the labels of
 * source fields accepted by the source field checker. Date and time patterns come from the
 * reference configuration, not from the options.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.exportservice.dataset.ExportDatasetCommonHandler;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.service.Session;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

public final class ExportExcelDatasetBaseHandler extends ExportDatasetCommonHandler {
	
	private final Session session;
	/**
	 * Created once, with suffix .xlsx, when the handler is built, and returned unchanged by
	 * getExportFile.
	 */
	private final File exportFile;

	public ExportExcelDatasetBaseHandler(Session session, Adaptation dataset) {
		super(dataset);
		this.session = session;
		this.exportFile = FileUtil.createTempFileOrThrowException(".xlsx");
	}
	public File getExportFile() {
		return exportFile;
	}

	/**
	 * Takes the dataset label as localized for the session, then normalizes it as a file name with
	 * the .xlsx extension.
	 */
	public String getDefaultFileName() {
		return com.valbenia.addon.dint.common.FileUtil.normalizeFileName(EBXLabelUtil.getDatasetLabel(getDataset(), session),".xlsx");
	}

	/**
	 * Variant for callers that already know the sheet name and header labels; the header flag and
	 * list separator still come from the option.
	 */
	public ExcelTargetTable createTargetTable(String sheetName, List<String> fieldLabels, ExportExcelDatasetOption option) throws DataIntegrationException {
		ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(sheetName, fieldLabels, option);
		return ExcelTargetTable.newInstance(targetTableSpec);
		
	}
	private ExcelTargetTableSpec createExcelTargetTableSpec(String sheetName, List<String> fieldLabels, ExportExcelDatasetOption option) {
		return ExcelTargetTableSpec.newBuilder(exportFile)
																							.setColumnHeaders(fieldLabels)
																							.setSheetName(sheetName)
																							.setColumnHeaderIncluded(option.isIncludeColumnHeader())
																							.setListSeparator(option.getListSeparator())
																							.build();
	}

	/**
	 * Builds a complete source table only to read its fields. Fields the checker rejects are
	 * dropped, e.g. fields A, B, C with B rejected give headers [A, C]. Every field must be an
	 * EBXBaseField, or the cast fails.
	 */
	public ExcelTargetTable createTargetTable(AdaptationTable table, ExportExcelDatasetOption option) throws DataIntegrationException {
		List<String> fieldLabels = createSourceTable(table, option).getTable().getFields().stream()
																																												.filter(field -> getSourceFieldChecker().isCanLink((EBXBaseField)field))
																																												.map(Field::getLabel)
																																												.collect(Collectors.toList());

		ExcelTargetTableSpec targetTableSpec = ExcelTargetTableSpec.newBuilder(exportFile)
																																														 .setColumnHeaders(fieldLabels)
																																														 .setSheetName(EBXLabelUtil.getLabel(table, session))
																																														 .setColumnHeaderIncluded(option.isIncludeColumnHeader())
																																														 .setListSeparator(option.getListSeparator())
																																														 .build();
		return ExcelTargetTable.newInstance(targetTableSpec);
	}

	/**
	 * Called for header derivation, DTO creation and export, so the option flags set here decide
	 * which label and enumeration columns appear in each of them.
	 */
	public EBXSourceTable createSourceTable(AdaptationTable table, ExportExcelDatasetOption option) throws DataIntegrationException {
		EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(table, session)
				.setComputedValueIncluded(true)
				.addUnsupportedDataTypes(getUnsupportedDataTypes())
				.setRequest(table.createRequest())
				.setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
				.setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
				.setEnumLabelIncluded(option.isExportEnumKeyLabel())
				.setStaticEnumerationIncluded(option.isExportStaticEnum())
				.build();
		return EBXSourceTable.newInstance(ebxSourceTableSpec);


	}

	/**
	 * Returns a new DataFormatOptions on every call, filled with the default Excel time, date and
	 * date-time patterns read from the ReferenceConfigurationReader singleton.
	 */
	public DataFormatOptions getDataFormatOptions() {
		ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
		DataFormatOptions formatOptions = new DataFormatOptions();
		formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
		formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
		formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
		return formatOptions;
	}

}

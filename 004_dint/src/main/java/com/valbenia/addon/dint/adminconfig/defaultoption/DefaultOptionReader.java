/*
 * Reads default import, export and transfer option values from the add-on's configuration dataset
 * and packs them into Excel, CSV, SQL and transfer beans. Each public getDefault...Value call
 * fetches the configuration dataset, opens the matching table and takes one record through
 * getDefaultAdaptation. When that yields null, the caller gets the untouched initial bean from
 * DefaultValue. Otherwise a create... method starts from that same initial bean and overwrites the
 * fields it reads from the record. Excel, CSV and SQL share one import/export table, while
 * transfer options live in a separate table, and nothing is cached, so every call reads the
 * dataset again.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.DataTableStartsAtBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelCSVBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportRelatedDataBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.SQLBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.TransferBean;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;

import java.util.Locale;
import java.util.Objects;

/**
 * Static-only holder; the private constructor at the end prevents instances.
 */
public final class DefaultOptionReader
{
	/**
	 * Resolves the import/export default-options table inside the configuration dataset; the
	 * Excel, CSV and SQL readers and isImportExportHasData all read from it.
	 */
	public static AdaptationTable getImportExportTable()
	{
		Adaptation dataset = EBXContainerReader.getConfigurationDataset();
		return dataset
				.getTable(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport.getPathInSchema());
	}

	/**
	 * Returns Excel defaults from the stored record, or DefaultValue's initial Excel bean when no
	 * record comes back from the import/export table.
	 */
	public static ExcelBean getDefaultExcelValue()
	{
		Adaptation defaultAdaptation = getDefaultAdaptation(getImportExportTable());
		if (defaultAdaptation == null)
		{
			return DefaultValue.getInitialDefaultExcelValue();
		}
		return createExcelBean(defaultAdaptation);
	}

	/**
	 * Uses the same table as the Excel and SQL readers; only the Csv-prefixed fields of the chosen
	 * record are read.
	 */
	public static CSVBean getDefaultCSVValue()
	{
		Adaptation defaultAdaptation = getDefaultAdaptation(getImportExportTable());
		if (defaultAdaptation == null)
		{
			return DefaultValue.getInitialDefaultCsvValue();
		}
		return createCSVBean(defaultAdaptation);
	}

	/**
	 * SQL variant: falls back to DefaultValue's initial SQL bean when no record is found,
	 * otherwise reads the Sql-prefixed fields.
	 */
	public static SQLBean getDefaultSQLValue()
	{
		Adaptation defaultAdaptation = getDefaultAdaptation(getImportExportTable());
		if (defaultAdaptation == null)
		{
			return DefaultValue.getInitialDefaultSQLValue();
		}
		return createSQLBean(defaultAdaptation);
	}

	/**
	 * Unlike the other three readers, looks up the record in the separate transfer table returned
	 * by getTransferTable.
	 */
	public static TransferBean getDefaultTransferValue()
	{
		Adaptation defaultAdaptation = getDefaultAdaptation(getTransferTable());
		if (defaultAdaptation == null)
		{
			return DefaultValue.getInitialDefaultTransferValue();
		}
		return createTransferBean(defaultAdaptation);
	}

	/**
	 * Copies the import mode and three flags from a transfer-table record onto a fresh initial
	 * transfer bean; fields not set here keep their DefaultValue settings.
	 */
	private static TransferBean createTransferBean(Adaptation defaultAdaptation)
	{
		TransferBean defaultOptionalBean = DefaultValue.getInitialDefaultTransferValue();

		defaultOptionalBean.setImportMode(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_ImportMode));
		defaultOptionalBean
				.setCheckEmptyOrNullPrimaryKey(defaultAdaptation.get_boolean(
						DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_CheckEmptyOrNullPrimaryKey));
		defaultOptionalBean.setIgnoreTheEmptyOrNullValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IgnoreTheEmptyOrNullValues));

		defaultOptionalBean.setIncludeComputedValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IncludeComputedValues));
		return defaultOptionalBean;
	}

	/**
	 * Resolves the transfer default-options table; used by getDefaultTransferValue and
	 * isTransferHasData.
	 */
	public static AdaptationTable getTransferTable()
	{
		Adaptation dataset = EBXContainerReader.getConfigurationDataset();
		return dataset
				.getTable(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer.getPathInSchema());
	}

	/**
	 * Runs a request with a null predicate, so no filter is applied to the table, and lets
	 * DataAccessUtils pick the record from that result. A null return sends every caller to its
	 * DefaultValue fallback.
	 */
	public static Adaptation getDefaultAdaptation(AdaptationTable table)
	{
		Adaptation adaptation = DataAccessUtils.getInstance().getAdaptation(table.createRequestResult(null));
		if (Objects.isNull(adaptation))
		{
			return null;
		}
		return adaptation;
	}

	/**
	 * Builds the Excel bean by starting from the initial Excel defaults and replacing each field
	 * with the stored value, so any field not read here stays at its initial value. Flags are read
	 * with get_boolean, while the export label, related-data and table-start settings are cast
	 * from the stored group values.
	 */
	private static ExcelBean createExcelBean(Adaptation defaultAdaptation)
	{
		ExcelBean defaultOptionalBean = DefaultValue.getInitialDefaultExcelValue();

		defaultOptionalBean.setIncludeColumnHeaders(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IncludeColumnHeaders));
		defaultOptionalBean.setImportMode(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ImportMode));
		defaultOptionalBean.setListSeparator(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ListSeparator));
		defaultOptionalBean.setCaseSensitiveCompareHeader(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_CaseSensitiveCompareHeader));
		defaultOptionalBean.setIgnoreTheEmptyOrNullValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IgnoreTheEmptyOrNullValues));
		defaultOptionalBean.setCheckEmptyOrNullPrimaryKey(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_CheckEmptyOrNullPrimaryKey));
		defaultOptionalBean.setIgnoreTableFailure(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IgnoreTableFailure));
		defaultOptionalBean.setDownloadFileOfInvalidData(
				defaultAdaptation.get_boolean(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DownloadFileOfInvalidData));
		defaultOptionalBean.setExportLabel((ExportLabelBean) defaultAdaptation.get(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportLabel));

		// The related-data group is dereferenced directly, so the record must hold a value for it.
		// A null snapshot flag becomes TRUE before the group is attached: a stored group whose
		// flag is null reaches the bean with TRUE, while a stored FALSE is kept.
		ExportRelatedDataBean exportRelatedDataBean = (ExportRelatedDataBean) defaultAdaptation.get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportRelatedData);
		if (exportRelatedDataBean.getIncludeSnapshotReferencingTable() == null)
		{
			exportRelatedDataBean.setIncludeSnapshotReferencingTable(Boolean.TRUE);
		}
		defaultOptionalBean.setExportRelatedData(exportRelatedDataBean);
		defaultOptionalBean.setDataTableStartsAt((DataTableStartsAtBean) defaultAdaptation.get(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt));

		return defaultOptionalBean;
	}

	/**
	 * Builds the CSV bean the same way as the Excel one, starting from the initial CSV defaults.
	 * It reads more fields: separators, delimiter, encoding, language, decimal symbol and two date
	 * formats.
	 */
	private static CSVBean createCSVBean(Adaptation defaultAdaptation)
	{
		CSVBean defaultOptionalBean = DefaultValue.getInitialDefaultCsvValue();

		defaultOptionalBean.setIncludeColumnHeaders(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IncludeColumnHeaders));
		defaultOptionalBean.setImportMode(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ImportMode));
		defaultOptionalBean.setListSeparator(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ListSeparatorCSV));
		defaultOptionalBean.setFieldSeparator(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator));
		defaultOptionalBean.setDelimiter(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_Delimiter));
		defaultOptionalBean.setIgnoreTableFailure(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IgnoreTableFailure));
		defaultOptionalBean.setCaseSensitiveCompareHeader(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_CaseSensitiveCompareHeader));
		defaultOptionalBean.setFileEncoding(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FileEncoding));
		defaultOptionalBean.setUseLanguage(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_UseLanguage));
		// The language option is stored as a Locale and cast directly into the bean.
		defaultOptionalBean.setLanguageOptions((Locale) defaultAdaptation.get(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_LanguageOptions));
		defaultOptionalBean.setExportLabel((ExportLabelCSVBean) defaultAdaptation.get(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel));

		// Same rule as for Excel: the stored related-data group must not be null, and a null
		// snapshot flag in it is set to TRUE.
		ExportRelatedDataBean exportRelatedDataBean = (ExportRelatedDataBean) defaultAdaptation.get(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportRelatedData);
		if (exportRelatedDataBean.getIncludeSnapshotReferencingTable() == null)
		{
			exportRelatedDataBean.setIncludeSnapshotReferencingTable(Boolean.TRUE);
		}
		defaultOptionalBean.setExportRelatedData(exportRelatedDataBean);
		
		defaultOptionalBean.setIncludeComputedValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IncludeComputedValues));
		defaultOptionalBean.setIgnoreTheEmptyOrNullValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IgnoreTheEmptyOrNullValues));
		defaultOptionalBean.setCheckEmptyOrNullPrimaryKey(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_CheckEmptyOrNullPrimaryKey));

		defaultOptionalBean.setDownloadFileOfInvalidData(
				defaultAdaptation.get_boolean(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DownloadFileOfInvalidData));

		defaultOptionalBean.setDecimalSymbol(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DecimalSymbol));

		// The stored date format is a primary key into the date-time pattern reference table, not
		// a pattern itself. It is resolved to the pattern text while the key is kept as the format
		// id, so the bean carries both.
		String dateFormatPK = defaultAdaptation
				.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateFormat);
		defaultOptionalBean.setDateFormat(getDateTimePatternByPK(dateFormatPK));
		defaultOptionalBean.setDateFormatId(dateFormatPK);
		
		// The date-time format goes through the same key-to-pattern resolution as the date format
		// above.
		String dateTimeFormatPK = defaultAdaptation
				.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateTimeFormat);
		defaultOptionalBean.setDateTimeFormat(getDateTimePatternByPK(dateTimeFormatPK));
		defaultOptionalBean.setDateTimeFormatId(dateTimeFormatPK);
		return defaultOptionalBean;
	}

	/**
	 * Looks up the reference date-time pattern record by key through ReferenceConfigurationReader
	 * and returns its Pattern field. The record is dereferenced without a null check, so the key
	 * must match an existing record.
	 */
	public static String getDateTimePatternByPK(String datePK)
	{
		Adaptation datePatternAdaptation = ReferenceConfigurationReader.getInstance().getDefaultDateTimePatternByPK(datePK);
		return datePatternAdaptation.getString(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Pattern);
	}

	/**
	 * SQL defaults read only the import and export modes, the export label and three flags from
	 * the Sql fields; everything else stays as in DefaultValue's initial SQL bean. The export
	 * label is cast to the CSV label type.
	 */
	private static SQLBean createSQLBean(Adaptation defaultAdaptation)
	{
		SQLBean defaultOptionalBean = DefaultValue.getInitialDefaultSQLValue();

		defaultOptionalBean.setImportMode(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ImportMode));
		defaultOptionalBean.setExportMode(
				defaultAdaptation.getString(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportMode));

		defaultOptionalBean.setExportLabel((ExportLabelCSVBean) defaultAdaptation.get(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel));
		defaultOptionalBean.setIncludeComputedValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_IncludeComputedValues));
		defaultOptionalBean.setIgnoreTheEmptyOrNullValues(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_IgnoreTheEmptyOrNullValues));
		defaultOptionalBean.setCheckEmptyOrNullPrimaryKey(defaultAdaptation.get_boolean(
				DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_CheckEmptyOrNullPrimaryKey));

		return defaultOptionalBean;
	}

	/**
	 * True when an unfiltered request on the import/export table returns at least one record;
	 * try-with-resources closes the result before returning.
	 */
	public static boolean isImportExportHasData()
	{
		var importExportTable = getImportExportTable();
		try (RequestResult result = importExportTable.createRequest().execute())
		{
			return result.getSize() > 0;
		}
	}

	/**
	 * Transfer-table counterpart of isImportExportHasData, with the same closing of the request
	 * result.
	 */
	public static boolean isTransferHasData()
	{
		var importTransferTable = getTransferTable();
		try (RequestResult result = importTransferTable.createRequest().execute())
		{
			return result.getSize() > 0;
		}
	}

	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private DefaultOptionReader()
	{

	}
}
